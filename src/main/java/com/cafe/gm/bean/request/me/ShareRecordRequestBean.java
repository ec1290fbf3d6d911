package com.cafe.gm.bean.request.me;

/**
 * One page of the history of one share, named by its model id and content id.
 */
public class ShareRecordRequestBean {
    private String uid;
    private String ukey;
    private String model;
    private String modelid;
    private String contentid;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModelId(String modelid) {
        this.modelid = modelid;
    }

    public void setContentId(String contentid) {
        this.contentid = contentid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

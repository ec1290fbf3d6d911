/*
 * Request body with five string fields. Only page can be read back, through getPage.
 */
package com.cafe.gm.bean.request.weishuo;

/**
 * One page of the exp posts of queryuid, asked by uid/ukey.
 */
public class WeishuoExpRequest {
    private String method;
    private String uid;
    private String ukey;
    private String queryuid;
    private String page;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    /**
     * queryuid names the user whose posts are wanted; uid and ukey name the user asking.
     */
    public void setQueryUid(String queryuid) {
        this.queryuid = queryuid;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

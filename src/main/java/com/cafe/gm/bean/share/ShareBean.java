package com.cafe.gm.bean.share;

/**
 * One share as reported to the server by ForwardHelper: who shared what, where and when.
 * setPlatform and setShareWay name the same field.
 */
public class ShareBean {
    private String uid;
    private String ukey;
    private String shareTypeId;
    private String contentId;
    private String platform;
    private String shareTime;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setShareTypeId(String shareTypeId) {
        this.shareTypeId = shareTypeId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareWay(String shareWay) {
        this.platform = shareWay;
    }

    public void setShareTime(String shareTime) {
        this.shareTime = shareTime;
    }
}

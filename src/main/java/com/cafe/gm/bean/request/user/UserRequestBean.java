package com.cafe.gm.bean.request.user;

/**
 * Asks for another user's profile: userid names that user, uid and ukey the one asking.
 */
public class UserRequestBean {
    private String userid;
    private String uid;
    private String ukey;

    public void setUserId(String userid) {
        this.userid = userid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }
}

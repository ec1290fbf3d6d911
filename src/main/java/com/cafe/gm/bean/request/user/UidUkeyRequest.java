package com.cafe.gm.bean.request.user;

/** Body of the requests that name the user by uid and ukey. */
public class UidUkeyRequest {
    private String uid;
    private String ukey;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }
}

/*
 * Request body whose five string fields are set only. No field has a getter, and each stays null
 * until set.
 */
package com.cafe.gm.bean.request.me;

/**
 * One page of the user's shares in a sort rule.
 */
public class ShareRequestBean {
    private String uid;
    private String ukey;
    private String model;
    private String sort;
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

    /**
     * The setter is named setSortRule but fills the field called sort.
     */
    public void setSortRule(String sort) {
        this.sort = sort;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

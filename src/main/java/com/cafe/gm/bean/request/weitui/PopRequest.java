package com.cafe.gm.bean.request.weitui;

/**
 * Body of the news list request (POP_LIST_URL): the kind ("rm"), the app key and the page, from 1.
 */
public class PopRequest {
    private String type;
    private String appKey;
    private String page;

    public void setType(String type) {
        this.type = type;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}

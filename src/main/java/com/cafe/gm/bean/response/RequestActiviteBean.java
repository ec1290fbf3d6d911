package com.cafe.gm.bean.response;

/**
 * Body of the marketing activity list request: the kind ("yx") and the page (from 1) of pagesize
 * activities.
 */
public class RequestActiviteBean {
    private String type;
    private String page;
    private String pagesize;

    public void setType(String type) {
        this.type = type;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }
}

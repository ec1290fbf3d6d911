package com.cafe.gm.bean.request.strategy;

/**
 * Body of the strategy list request: the user, the sort (empty for the newest first), and the
 * page (from 1) of pagesize articles.
 */
public class RequestStrategyBean {
    private String type;
    private String uid;
    private String ukey;
    private String sort;
    private String page;
    private String pagesize;

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setSort(String sort) {
        this.sort = sort;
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

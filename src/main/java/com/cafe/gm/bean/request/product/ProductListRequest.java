/*
 * Request body for one page of the product list. It carries who asks (uid, ukey, tp), the sort, a
 * filter, a search keyword and the page. Each setter fills one string field, and none has a
 * getter.
 */
package com.cafe.gm.bean.request.product;

/**
 * 产品列表请求体
 */
public class ProductListRequest {

    private String uid;
    private String ukey;
    private String tp;
    private String sortField; //排序项
    private String sortOrder; //升序或者降序
    private String filter;
    private String keyword;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Like every field here, page is a string, so the number is passed as text, for example "1".
     */
    public void setPage(String page) {
        this.page = page;
    }
}

/*
 * Holds six string fields for an order request. Each setter fills one field, there are no getters,
 * and any field not set stays null.
 */
package com.cafe.gm.bean.request.order;

/**
 * 订单请求体：orderId 为空时按 orderState 列出订单
 */
public class OrderRequest {

    private String uid;
    private String ukey;
    private String tp;
    private String appType;
    private String orderState;
    private String orderId;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

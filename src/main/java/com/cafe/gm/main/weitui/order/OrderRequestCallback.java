/*
 * Handles the order detail answer for OrderDetails. It closes the progress dialog and copies the
 * first order row into the activity's fields and views. Only when the order has a tracking number
 * does the status row open RouteInfo, through this class's own onClick. OrderListAdapter also uses
 * stateText to label its rows.
 */
package com.cafe.gm.main.weitui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cafe.gm.R;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.response.weitui.ResponseOrderBean;
import com.cafe.gm.bean.response.weitui.ResponseOrderListBean;
import com.cafe.gm.util.JsonUtil;

/**
 * 订单详情的回答：填好各栏，物流一栏点开物流详情
 */
class OrderRequestCallback extends BaseCallback implements View.OnClickListener {

    private final OrderDetails activity;

    OrderRequestCallback(OrderDetails activity) {
        this.activity = activity;
    }

    /** 订单状态码对应的文字："1" 待付款，"2" 处理中，"3" 已完成，"4" 已关闭 */
    static String stateText(Context context, String status) {
        // The constant comes first in each equals, so a null status falls through to the empty
        // string instead of throwing: "3" gives order_completed, and "5" gives "".
        if ("1".equals(status)) {
            return context.getString(R.string.order_pending_payment);
        } else if ("2".equals(status)) {
            return context.getString(R.string.order_processing);
        } else if ("3".equals(status)) {
            return context.getString(R.string.order_completed);
        } else if ("4".equals(status)) {
            return context.getString(R.string.order_closed);
        }
        return "";
    }

    @Override
    public void onSuccess(Object obj) {
        // Dismissed before any check, so every answer, good or bad, closes the dialog.
        activity.dialogFragment.dismiss();
        ResponseOrderBean response = JsonUtil.fromJson((String) obj, ResponseOrderBean.class);
        // A failed parse, a non-"1" result and an empty or missing data list all end here with a
        // toast; after a failed parse the toast text is empty.
        if (response == null || !"1".equals(response.getResult()) || response.getData() == null
                || response.getData().isEmpty()) {
            Toast.makeText(activity, response == null ? "" : response.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept so that onClick can read the order again after this callback returns.
        activity.orderBean = response;
        ResponseOrderListBean order = response.getData().get(0);
        activity.productName = order.getTitle();
        activity.productSku = order.getSku();
        activity.productPrice = order.getProductjg();
        activity.productImageUrl = order.getThumb();
        activity.orderCreateTime = order.getTime();
        activity.orderPayTime = order.getDeliverytime();
        activity.logisticsCompany = order.getExpressName();
        activity.trackingNumber = order.getExpressnum();
        // expressNo and trackingNumber both hold the express number.
        activity.expressNo = order.getExpressnum();
        activity.receiverName = order.getBuyer();
        activity.receiverPhone = order.getBuyertel();
        activity.remark = order.getRemark();
        // The status is stored as display text, not as its code.
        activity.orderStatus = stateText(activity, order.getStatus());

        activity.productImage.setImageUrl(order.getThumb(), activity.imageLoader);
        activity.productTitleView.setText(order.getTitle());
        activity.productPriceView.setText("￥" + order.getProductjg());
        activity.productCountView.setText(order.getSku());
        activity.orderNumberView.setText(order.getOrderNum());
        activity.orderTimeView.setText(order.getTime());
        activity.orderStateView.setText(activity.orderStatus);
        activity.orderTotalView.setText("￥" + order.getJg());
        activity.orderCreateTimeView.setText(order.getTime());
        activity.orderPayTimeView.setText(order.getDeliverytime());
        activity.logisticsView.setText(order.getExpressName());
        activity.trackingNumberView.setText(order.getExpressnum());
        activity.receiverNameView.setText(order.getBuyer());
        activity.receiverPhoneView.setText(order.getBuyertel());
        activity.remarkView.setText(order.getRemark());
        activity.commissionView.setText("￥" + order.getFc());

        // An order counts as shipped only with a non-empty express number; null or "" hides the
        // logistics icon.
        boolean shipped = order.getExpressnum() != null && order.getExpressnum().length() != 0;
        activity.logisticsIcon.setVisibility(shipped ? View.VISIBLE : View.GONE);
        // Passing null removes any earlier listener, so the status row of an unshipped order does
        // nothing. onClick can rely on orderBean having a row, because orderBean is set before the
        // listener.
        activity.statusLayout.setOnClickListener(shipped ? this : null);
    }

    @Override
    public void onFailure(String s) {
        activity.dialogFragment.dismiss();
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
    }

    /** 物流一栏：打开物流详情 */
    @Override
    public void onClick(View v) {
        ResponseOrderListBean order = activity.orderBean.getData().get(0);
        Intent intent = new Intent(activity, RouteInfo.class);
        intent.putExtra(activity.getString(R.string.intent_route_image), order.getThumb());
        intent.putExtra(activity.getString(R.string.intent_product_title), order.getTitle());
        intent.putExtra(activity.getString(R.string.intent_route_price), order.getProductjg());
        // RouteInfo gets getProductjg and getProductfc rather than getJg or getFc, under keys read
        // from string resources; the reading side must use the same resource strings.
        intent.putExtra(activity.getString(R.string.intent_route_commission), order.getProductfc());
        intent.putExtra(activity.getString(R.string.intent_company_code), order.getExpressName());
        intent.putExtra(activity.getString(R.string.intent_company_number), order.getExpressnum());
        activity.startActivity(intent);
    }
}

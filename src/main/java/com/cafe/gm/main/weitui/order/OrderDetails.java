/*
 * Shows one order's details. onCreate reads the order id and state from the Intent and packs them
 * with the logged-in user's uid and ukey into an OrderRequest. It then looks up every detail view
 * and posts the request, and OrderRequestCallback receives the reply. The screen also listens on
 * the default EventBus and closes itself when an OrderCloseEvent or OrderDoneEvent is posted; it
 * registers in onCreate and unregisters in onDestroy.
 */
package com.cafe.gm.main.weitui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.request.order.OrderRequest;
import com.cafe.gm.bean.response.weitui.ResponseOrderBean;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.RequestQueueHolder;

import de.greenrobot.event.EventBus;

/*
 * 订单详情
 */
public class OrderDetails extends BaseActivity {

    TextView orderNumberView;
    TextView orderTimeView;
    TextView orderStateView;
    TextView orderTotalView;

    TextView orderCreateTimeView;
    TextView orderPayTimeView;
    TextView logisticsView;
    TextView trackingNumberView;
    TextView receiverNameView;
    TextView receiverPhoneView;
    TextView receiverAddressView;
    TextView remarkView;

    TextView commissionView;

    RelativeLayout statusLayout;
    private RelativeLayout addressLayout;

    ImageView logisticsIcon;

    /**
     * Built in onCreate over the shared request queue and the DiskBitmapCache instance.
     */
    ImageLoader imageLoader;

    private String orderId; //订单id
    private String orderState; //订单状态

    private OrderRequest orderRequest;
    ResponseOrderBean orderBean; //订单返回的一条bean


    String shopName;
    String orderCreateTime, orderPayTime;
    String logisticsCompany, trackingNumber;
    String receiverName, receiverPhone, receiverAddress;
    String remark;
    String orderStatus;
    String productName, productSku;
    String productPrice, productCount;
    String productImageUrl;
    String orderUrl, shareUrl;
    String expressNo;

    NetworkImageView productImage;
    TextView productTitleView;
    TextView productPriceView;
    TextView productCountView;

    private void readIntentExtras() {
        // Both extras are keyed by string resources, so the caller must use the same resource
        // strings; a missing extra leaves the field null, and the null goes into the request
        // unchanged.
        orderId = getIntent().getStringExtra(getString(R.string.intent_orderid));
        orderState = getIntent().getStringExtra(getString(R.string.intent_orderstate));
    }

    //发起订单详情请求
    private void requestOrderDetail(OrderRequest orderRequest) {
        // Posts orderRequest to ApiUrls.BASE_URL with a loading message; OrderRequestCallback,
        // which holds this activity, receives the reply.
        HttpHelper.request(this,getString(R.string.progress_message_loading),
                ApiUrls.BASE_URL,orderRequest,new OrderRequestCallback(this));
    }

    //构建订单请求体
    private void buildOrderRequest() {
        // Builds a new request on each call; it reads orderId and orderState, so readIntentExtras
        // must run first.
        orderRequest = new OrderRequest();
        orderRequest.setUid(App.getInstance().getUserInfo().getUid());
        orderRequest.setUkey(App.getInstance().getUserInfo().getUkey());
        orderRequest.setTp(getString(R.string.request_tp));
        orderRequest.setAppType(getString(R.string.request_app_type));
        orderRequest.setOrderState(orderState);
        orderRequest.setOrderId(orderId);
    }

    private void bindViews() {

        productImage = (NetworkImageView) findViewById(R.id.productImage);
        productTitleView = (TextView) findViewById(R.id.productTitle);
        productPriceView = (TextView) findViewById(R.id.productPrice);
        productCountView = (TextView) findViewById(R.id.productCount);

        orderNumberView = (TextView) findViewById(R.id.orderNumber);
        orderTimeView = (TextView) findViewById(R.id.orderTime);
        orderStateView = (TextView) findViewById(R.id.orderState);
        orderTotalView = (TextView) findViewById(R.id.orderTotal);

        orderCreateTimeView = (TextView) findViewById(R.id.orderCreateTime);
        orderPayTimeView = (TextView) findViewById(R.id.orderPayTime);
        logisticsView = (TextView) findViewById(R.id.orderLogistics);
        trackingNumberView = (TextView) findViewById(R.id.orderTrackingNumber);
        receiverNameView = (TextView) findViewById(R.id.orderReceiver);
        receiverPhoneView = (TextView) findViewById(R.id.orderReceiverMobile);
        receiverAddressView = (TextView) findViewById(R.id.orderReceiverAddress);

        remarkView = (TextView) findViewById(R.id.remark);

        commissionView = (TextView) findViewById(R.id.orderEstimateCommission);

        statusLayout = (RelativeLayout) findViewById(R.id.orderStatusLayout);
        addressLayout = (RelativeLayout) findViewById(R.id.orderAddressLayout);
        logisticsIcon = (ImageView) findViewById(R.id.expressStateIcon);

        // Sent only after every findViewById above, so all detail views are assigned before the
        // request leaves.
        requestOrderDetail(orderRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        setHeaderTitle(R.string.header_order_details);

        imageLoader = new ImageLoader(RequestQueueHolder.getRequestQueue(), DiskBitmapCache.getInstance());

        // Registration lets the two onEventMainThread methods below receive order events.
        EventBus.getDefault().register(this);

        // The isAdded check keeps the shared progress dialog from being shown a second time while
        // it is already attached.
        if(!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(),getString(R.string.progress_tag));
        }

        // Order matters: the extras feed buildOrderRequest, and bindViews ends by sending the
        // request that buildOrderRequest creates.
        readIntentExtras();
        buildOrderRequest();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches the activity once it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Either event, posted from anywhere in the app, closes this screen on the main thread.
     */
    public void onEventMainThread(OrderCloseEvent event) {
        finish();
    }

    public void onEventMainThread(OrderDoneEvent event) {
        finish();
    }
}

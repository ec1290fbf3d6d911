/*
 * Lists the user's orders for one status, given by the state argument that OrderListPagerAdapter
 * passes in. Creating the view connects the list to an OrderListAdapter over the fragment's own
 * orders list and sends the request. The answer refills that same list in place and notifies the
 * adapter, and a tap opens OrderDetails for the tapped order.
 */
package com.cafe.gm.main.weitui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseCallback;
import com.cafe.gm.bean.request.order.OrderRequest;
import com.cafe.gm.bean.response.weitui.ResponseOrderBean;
import com.cafe.gm.bean.response.weitui.ResponseOrderListBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.JsonUtil;

import java.util.ArrayList;

/**
 * 订单列表的一页：列出用户某一状态的订单，点一条打开订单详情
 */
public class OrderStateFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String ARG_STATE = "state";

    ListView orderList;
    TextView emptyView;
    /**
     * Final and shared with the adapter, so it is cleared and refilled but never replaced.
     */
    final ArrayList<ResponseOrderListBean> orders = new ArrayList<ResponseOrderListBean>();

    static OrderStateFragment newInstance(String state) {
        OrderStateFragment fragment = new OrderStateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_state_list, container, false);
        orderList = (ListView) view.findViewById(R.id.order_state_list);
        emptyView = (TextView) view.findViewById(R.id.order_state_empty);
        // The empty view shows whenever the adapter has no rows, including before the first
        // answer.
        orderList.setEmptyView(emptyView);
        orderList.setAdapter(new OrderListAdapter(getActivity(), orders));
        orderList.setOnItemClickListener(this);
        // Runs on every onCreateView, so the orders are fetched again each time this page's view
        // is recreated.
        requestOrders();
        return view;
    }

    private void requestOrders() {
        OrderRequest request = new OrderRequest();
        // The user id and key come from the app's current user, and the order state is the one set
        // by newInstance, e.g. "0" for the last tab.
        request.setUid(App.getInstance().getUserInfo().getUid());
        request.setUkey(App.getInstance().getUserInfo().getUkey());
        request.setTp(getString(R.string.request_tp));
        request.setAppType(getString(R.string.request_app_type));
        request.setOrderState(getArguments().getString(ARG_STATE));
        HttpHelper.request(getActivity(), getString(R.string.progress_message_loading), ApiUrls.BASE_URL, request,
                new BaseCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        ResponseOrderBean response = JsonUtil.fromJson((String) obj, ResponseOrderBean.class);
                        // The answer can arrive after the fragment is detached; with no activity
                        // or no parsed response it is dropped without a message.
                        if (getActivity() == null || response == null) {
                            return;
                        }
                        if (!"1".equals(response.getResult())) {
                            Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Replaces rather than appends, so a repeated request doesn't duplicate
                        // rows.
                        orders.clear();
                        orders.addAll(response.getData());
                        ((OrderListAdapter) orderList.getAdapter()).notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes orders directly, since this list adds no header rows; the order
        // number and status go to OrderDetails under keys from string resources.
        ResponseOrderListBean order = orders.get(position);
        Intent intent = new Intent(getActivity(), OrderDetails.class);
        intent.putExtra(getString(R.string.intent_orderid), order.getOrderNum());
        intent.putExtra(getString(R.string.intent_orderstate), order.getStatus());
        startActivity(intent);
    }
}

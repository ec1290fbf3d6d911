/*
 * Lists the personal menu entries and opens the screen for the one tapped. initList sends a
 * uid/ukey request whose response goes to MeInfoRequestCallback. It then fills two index-aligned
 * lists of title and icon resources and binds them through MeInfoAdapter. onItemClick maps the
 * tapped position back to that same order, so adding or moving an entry means changing both lists
 * and the switch together.
 */
package com.cafe.gm.main.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cafe.gm.R;
import com.cafe.gm.adapter.MeInfoAdapter;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.request.user.UidUkeyRequest;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.main.weitui.WeiTuiStrategyActivity;
import com.cafe.gm.main.weitui.caifu.WealthMain;
import com.cafe.gm.main.weitui.caifu.jifen.CaiFuJiFen;
import com.cafe.gm.main.weitui.earnings.FrdIncomeList;
import com.cafe.gm.main.weitui.order.OrderList;
import com.cafe.gm.util.ToastUtils;

import java.util.ArrayList;

public class MeInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 标题LIST
     */
    private ArrayList<Integer> titleResIds;

    /**
     * 图标LIST
     */
    private ArrayList<Integer> iconResIds;

    private MeInfoAdapter adapter;

    private ListView listView;

    /**
     * Sends the request first, then builds the list right away without waiting for the response.
     * The title and icon at the same index form one row; for example, index 5 pairs
     * me_title_weitui_wealth with icon_weitui_wealth.
     */
    private void initList(final Context context) {
        UidUkeyRequest bean = new UidUkeyRequest();
        bean.setUid(App.getInstance().getUserInfo().getUid());
        bean.setUkey(App.getInstance().getUserInfo().getUkey());

        requestData(context, bean);
        titleResIds = new ArrayList<>();
        iconResIds = new ArrayList<>();
        titleResIds.add(0, R.string.me_title_order);
        titleResIds.add(1, R.string.me_title_income);
        titleResIds.add(2, R.string.me_title_weitui_advice);
        titleResIds.add(3, R.string.me_title_activity);
        titleResIds.add(4, R.string.me_title_setting);
        titleResIds.add(5, R.string.me_title_weitui_wealth);
        titleResIds.add(6, R.string.me_title_weitui_lifen);
        iconResIds.add(0, R.drawable.icon_order);
        iconResIds.add(1, R.drawable.icon_earnings);
        iconResIds.add(2, R.drawable.icon_weitui_advice);
        iconResIds.add(3, R.drawable.icon_activity);
        iconResIds.add(4, R.drawable.icon_setting);
        iconResIds.add(5, R.drawable.icon_weitui_wealth);
        iconResIds.add(6, R.drawable.icon_weitui_lifen);

        // Hides the header's right-side container on this screen.
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        listView = (ListView) findViewById(R.id.me_info_listview);
        adapter = new MeInfoAdapter(this.titleResIds, this.iconResIds, this);
        listView.setAdapter(this.adapter);
        // This activity's onItemClick handles the taps.
        listView.setOnItemClickListener(this);
    }

    /**
     * The request's progress dialog shows request_dialog_default_message, and the callback is
     * given this activity.
     */
    private void requestData(Context context, UidUkeyRequest bean) {
        HttpHelper.requestWrapped(
                context,
                getString(R.string.request_dialog_default_message),
                ApiUrls.BASE_URL,
                bean,
                new MeInfoRequestCallback(this)
        );

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_listview);
        initList(this);
    }

    /**
     * Positions follow the order of titleResIds. Positions 0, 1, 2, 5 and 6 open screens with an
     * action string, while 3 and 4 only show a not-yet-open toast. Any other position does
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            //我的订单
            case 0:
                startActivity(OrderList.class, "ACTION_MyOrder");
                break;
            //收益
            case 1:
                startActivity(FrdIncomeList.class, "ACTION_Income");
                break;
            case 2:
                startActivity(WeiTuiStrategyActivity.class, "ACTION_UserGuide");
                break;
            case 3:
                ToastUtils.show(getString(R.string.toast_function_unopened));
                break;
            // 设置
            case 4:
                ToastUtils.show(getString(R.string.toast_function_unopened));
                break;

            //我的财富
            case 5:
                startActivity(WealthMain.class, "ACTION_MyWealth");
                break;

            //微推积分
            case 6:
                startActivity(CaiFuJiFen.class, "ACTION_CaiFuJiFen");
                break;
            default:
                break;
        }
    }

}

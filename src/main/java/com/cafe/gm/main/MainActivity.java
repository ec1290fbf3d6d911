/*
 * Main screen with a four-tab bottom bar whose taps call the inherited switchTab and mark one
 * tab's icon and text as selected. onCreate shows a visitor dialog when nobody is logged in,
 * registers for EventBus events, builds the views, requests main data, shows the home tab, fetches
 * user info and starts a countdown timer. That timer is restarted in onResume and cancelled in
 * onStop. EventBus handlers on the main thread refresh user data, hide the badge or toggle the tip
 * layout, and the activity unregisters in onDestroy.
 */
package com.cafe.gm.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.bean.event.DismissEvent;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.ReloadEvent;
import com.cafe.gm.bean.event.SyncEvent;
import com.cafe.gm.bean.event.VisibilityEvent;
import com.cafe.gm.bean.request.user.UidUkeyRequest;
import com.cafe.gm.view.BadgeView;
import com.cafe.gm.view.percent.support.PercentLinearLayout;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MainBaseActivity implements View.OnClickListener {

      private PercentLinearLayout tabHome;
    private PercentLinearLayout tabShop;
    private PercentLinearLayout tabMessage;
    private PercentLinearLayout tabProfile;
    private ImageView tabHomeIcon;
    private ImageView tabShopIcon;
    private ImageView tabMessageIcon;
    private ImageView tabProfileIcon;
    private TextView tabHomeText;
    private TextView tabShopText;
    private TextView tabMessageText;
    private TextView tabProfileText;
    /**
     * Badge drawn on the message button view, hidden when a DismissEvent arrives.
     */
    BadgeView badge;
    private LinearLayout tipLayout;
    View.OnClickListener clickListener = new ClickHandler(this);
    StringBuilder logBuilder;
    /**
     * Built in onCreate with a period taken from app config. It is started in onCreate and on
     * every onResume, and cancelled in onStop.
     */
    private CountdownTimer countDownTimer;
    /**
     * Defaults to false, and the DismissEvent handler sets it back to false. While it is true,
     * tapping the message tab also shows shuoInfoListFragment.
     */
    boolean shouldShowInfo;

    /**
     * Must run after setContentView because every view comes from findViewById. It leaves the home
     * tab marked as selected, which matches the switchTab(0) call that onCreate makes afterwards.
     */
    private void initViews() {
        logBuilder = new StringBuilder();
        View messageButton = findViewById(R.id.button_message);
        this.tabHome = (PercentLinearLayout) findViewById(R.id.tab_home);
        this.tabShop = (PercentLinearLayout) findViewById(R.id.tab_shop);
        this.tabMessage = (PercentLinearLayout) findViewById(R.id.tab_message);
        this.tabProfile = (PercentLinearLayout) findViewById(R.id.tab_profile);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        this.tabHomeIcon = (ImageView) findViewById(R.id.tab_home_icon);
        this.tabShopIcon = (ImageView) findViewById(R.id.tab_shop_icon);
        this.tabMessageIcon = (ImageView) findViewById(R.id.tab_message_icon);
        this.tabProfileIcon = (ImageView) findViewById(R.id.tab_profile_icon);
        this.tabHomeText = (TextView) findViewById(R.id.tab_home_text);
        this.tabShopText = (TextView) findViewById(R.id.tab_shop_text);
        this.tabMessageText = (TextView) findViewById(R.id.tab_message_text);
        this.tabProfileText = (TextView) findViewById(R.id.tab_profile_text);
        // Attaches the badge to the message button view, not to the tab layout.
        badge = new BadgeView(this, messageButton);
        badge.setTextSize(12);
        badge.setBadgePosition(5);
        this.tabHome.setOnClickListener(this);
        this.tabShop.setOnClickListener(this);
        this.tabMessage.setOnClickListener(this);
        this.tabProfile.setOnClickListener(this);
        // Clears every tab first and then selects home, so exactly one tab starts out highlighted.
        this.resetTabIcons();
        resetTabTexts();
        tabHomeIcon.setSelected(true);
        tabHomeText.setSelected(true);

    }
    /**
     * Sends a request for the host_server_content string with main appended to it, against
     * ApiUrls.BASE_URL. The reply is handled by LoadCallback.
     */
    private void loadMainData(Context context) {
        HttpHelper.request(context, getString(R.string.host_server_content) + "main", ApiUrls.BASE_URL, new LoadCallback(this));
    }
    /**
     * Sends a uid/ukey request to the to_user_info_url endpoint, with the reply going to
     * ResponseCallback. Both sync and order-close events call it.
     */
    final void postUserRequest(Context context,UidUkeyRequest request){
        HttpHelper.request(context, getString(R.string.to_user_info_url),ApiUrls.BASE_URL,request, new ResponseCallback(this));
    }
    private void resetTabIcons() {
        this.tabHomeIcon.setSelected(false);
        this.tabShopIcon.setSelected(false);
        this.tabMessageIcon.setSelected(false);
        this.tabProfileIcon.setSelected(false);

    }

    /**
     * Builds a JSON body whose keys and action value come from string resources, and whose uid and
     * ukey come from the app's current user info. It then posts that body to a URL built by
     * HttpHelper.buildUrl, with SignCallback receiving the reply.
     */
    void fetchUserInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(getString(R.string.action), getString(R.string.fetch_user_info_json));
            jsonObject.put(getString(R.string.uid), App.getInstance().getUserInfo().getUid());
            jsonObject.put(getString(R.string.ukey), App.getInstance().getUserInfo().getUkey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestUrl = HttpHelper.buildUrl(context, ApiUrls.BASE_URL, 59921);
        HttpHelper.request(context, getString(R.string.fetch_user_info), requestUrl, jsonObject, new SignCallback(this, context));
    }
    private void resetTabTexts() {
        this.tabHomeText.setSelected(false);
        this.tabShopText.setSelected(false);
        this.tabMessageText.setSelected(false);
        this.tabProfileText.setSelected(false);
    }
    /**
     * Each case switches the fragment first, then clears every icon and text and selects only the
     * tapped tab. Ids not listed fall through, and nothing changes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home:
                switchTab(0);
                resetTabTexts();
                resetTabIcons();
                tabHomeIcon.setSelected(true);
                tabHomeText.setSelected(true);
                break;
            case R.id.tab_shop:
                switchTab(1);
                resetTabTexts();
                resetTabIcons();
                tabShopIcon.setSelected(true);
                tabShopText.setSelected(true);
                break;
            case R.id.tab_message:
                // The info list dialog is shown before the switch to the message fragment, and
                // only while shouldShowInfo is true.
                if (shouldShowInfo) {
                    shuoInfoListFragment.show(getSupportFragmentManager(), getString(R.string.info_list_fragment));
                }
                switchTab(2);
                resetTabTexts();
                resetTabIcons();
                tabMessageIcon.setSelected(true);
                tabMessageText.setSelected(true);
                break;
            case R.id.tab_profile:
                switchTab(3);
                resetTabTexts();
                resetTabIcons();
                tabProfileIcon.setSelected(true);
                tabProfileText.setSelected(true);
                break;
        }

    }


    /**
     * The order matters: setContentView must come before initViews and switchTab, which need the
     * views and main_container. EventBus registration happens before any request is sent, so the
     * event handlers are active from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_base);
        // 判断用户是否登录
        if (!App.getInstance().getUserInfo().isLogin()) {
            // Logged-out users get the visitor dialog, whose arguments carry is_package set to
            // false.
            visitorDialogFragment.show(getFragmentManager(), getString(R.string.completed_view_profile_fragment_tag));
            Bundle bundle = new Bundle();
            bundle.putBoolean(getString(R.string.is_package), false);
            visitorDialogFragment.setArguments(bundle);
        }
        EventBus.getDefault().register(this);
        initViews();
        loadMainData(this);
        // Shows the home fragment, which agrees with the home tab that initViews marked as
        // selected.
        switchTab(0);
        fetchUserInfo(this);
        // 获取配置文件中的时长 如果没有为空 默认设置为为5分钟
        int time = App.getInstance().getConfig(getString(R.string.refresh_app_config)).length() == 0 ? 300 : Integer.parseInt(App.getInstance().getConfig(getString(R.string.refresh_app_config)));
        // The period is given in milliseconds, so 300 seconds becomes 300000.
        countDownTimer = new CountdownTimer(MainActivity.this, 1471228928L, time * 1000);
        countDownTimer.start();
    }

    /**
     * This method does not call super, so the activity and its fragment manager write nothing into
     * the saved-state bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Unregisters from EventBus to balance the register call in onCreate, then tells the analytics
     * agent that the process is ending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onKillProcess(this);
    }


    /**
     * An order close refreshes user info and posts ReloadEvent to other subscribers. It also sends
     * the uid/ukey user request, so two user requests go out.
     */
    public void onEventMainThread(OrderCloseEvent orderCloseEvent) {
        fetchUserInfo(this);
        EventBus.getDefault().post(new ReloadEvent());
        UidUkeyRequest request = new UidUkeyRequest();
        request.setUid(App.getInstance().getUserInfo().getUid());
        request.setUkey(App.getInstance().getUserInfo().getUkey());
        postUserRequest(this, request);
    }

    /**
     * A sync sends only the uid/ukey user request, without a fetchUserInfo call.
     */
    public void onEventMainThread(SyncEvent syncEvent) {
        UidUkeyRequest request = new UidUkeyRequest();
        request.setUid(App.getInstance().getUserInfo().getUid());
        request.setUkey(App.getInstance().getUserInfo().getUkey());
        postUserRequest(this, request);
    }

    /**
     * Hides the message badge and stops later message-tab taps from showing the info list.
     */
    public void onEventMainThread(DismissEvent event) {
        shouldShowInfo = false;
        badge.hide();
    }

    public void onEventMainThread(OrderDoneEvent event) {
        fetchUserInfo(this);
    }

    /**
     * The tip layout uses GONE, not INVISIBLE, when hidden, so it also gives up its layout space.
     */
    public void onEventMainThread(VisibilityEvent event) {
        if (event.isHidden()) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restarts the timer that onStop cancelled. On first launch, this call follows the start
     * already made in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancels the timer so it does not keep firing while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}

/*
 * Shows the signed-in user's name with a masked mobile number and the current balance, and routes
 * the four rows to their own click listeners. loadUserInfo starts a balance request with
 * BalanceCallback, and the balance views are filled when a BalanceEvent arrives on the EventBus.
 * An OrderCloseEvent reruns loadUserInfo, so the name, balance request and row listeners are all
 * refreshed after an order is closed.
 */
package com.cafe.gm.main.weitui.caifu;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.BalanceEvent;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.request.user.UserRequest;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;

import de.greenrobot.event.EventBus;

public class WealthMain extends BaseActivity {
	private TextView nameText;

	TextView balanceText, orderText, subBalanceText, withdrawText;
	private RelativeLayout firstLayout, secondLayout, thirdLayout, fourthLayout;

	String balance = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_main);
		// Registered before initView starts the first balance request and unregistered in
		// onDestroy, so both onEventMainThread handlers run only while this activity is alive.
		EventBus.getDefault().register(this);
		initView(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(OrderCloseEvent event) {
		loadUserInfo(this);
	}

	public void onEventMainThread(BalanceEvent event) {

		// EventBus runs this on the main thread because of the onEventMainThread name; the balance
		// gets a U+FFE5 sign in front, while the sub-balance is shown exactly as received.
		balanceText.setText("\uffe5" + event.getBalance());
		subBalanceText.setText(event.getSubBalance());
	}

	private void initView(Context context) {
		setHeaderTitle(R.string.wealth);
		nameText = (TextView) findViewById(R.id.nameText);
		subBalanceText = (TextView) findViewById(R.id.subBalanceText);
		balanceText = (TextView) findViewById(R.id.balanceText);
		withdrawText = (TextView) findViewById(R.id.withdrawText);
		orderText = (TextView) findViewById(R.id.orderText);
		firstLayout = (RelativeLayout) findViewById(R.id.firstLayout);
		thirdLayout = (RelativeLayout) findViewById(R.id.thirdLayout);

		loadUserInfo(context);
	}

	private void loadUserInfo(Context context) {
		String name = App.getInstance().getUserInfo().getNikename();
		String mobile = App.getInstance().getUserInfo().getMobile();

		// Keeps the first three and everything from index 7 on, e.g. "13812345678" becomes
		// "138****5678"; the mobile must have at least 7 characters or substring throws.
		mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
		nameText.setText(name + "(" + mobile + ")");

		// These two rows are looked up here rather than in initView, so each reload finds them
		// again; the setOnClickListener calls below then replace all four rows' previous
		// listeners.
		fourthLayout = (RelativeLayout) findViewById(R.id.fourthLayout);
		secondLayout = (RelativeLayout) findViewById(R.id.secondLayout);

		UserRequest param = new UserRequest();
		param.setUid(App.getInstance().getUserInfo().getUid());
		param.setUkey(App.getInstance().getUserInfo().getUkey());
		HttpHelper.request(context, getString(R.string.balancepost), ApiUrls.BASE_URL, param,
		        new BalanceCallback(this));

		firstLayout.setOnClickListener(new FirstLayoutListener(this));
		fourthLayout.setOnClickListener(new FourthLayoutListener(this));
		secondLayout.setOnClickListener(new SecondLayoutListener(this));
		thirdLayout.setOnClickListener(new ThirdLayoutListener(this));

	}
}

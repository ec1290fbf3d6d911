/*
 * Collects a withdrawal request: the amount and order id arrive as intent extras, the account and
 * holder name are prefilled from the app's user info, and the user types a password. When the user
 * info's withdrawpass is not "1", a non-cancelable dialog for setting a password is shown first,
 * wired to PasswordConfirmListener and PasswordCancelListener. submitAccount, submitWithdraw and
 * submitPassword each build a JSON body with uid, ukey and a password run through
 * EncryptHelper.md5, and post it to a different endpoint through HttpHelper with its own callback.
 * An OrderCloseEvent on the EventBus finishes the screen.
 */
package com.cafe.gm.main.weitui.caifu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class Withdraw extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {
	private RelativeLayout firstTab, secondTab, thirdTab;
	/**
	 * Taken from the "orderid" extra in loadData and sent unchanged by submitWithdraw, as is money
	 * from the "money" extra.
	 */
	String orderId;
	private RadioButton alipayRadio, secondRadio, thirdRadio;
	EditText accountEdit, nameEdit, passwordEdit;
	Button submitButton;
	TextView moneyText, nameText;
	/**
	 * accountType starts as the alipay string in loadData; only the first tab and the alipay radio
	 * set it, so the other two options leave it unchanged.
	 */
	String accountType, money;
	/**
	 * Built only when withdrawpass is not "1"; otherwise it stays null, as do the two dialog
	 * fields below.
	 */
	AlertDialog passwordDialog;
	EditText dialogPasswordEdit, dialogPasswordAgainEdit;

	private View accountUnderline;
	private View nameUnderline;
	private View passwordUnderline;

	private ImageView clearAccountButton, clearNameButton,
	        clearPasswordButton;

	private void initView() {
		firstTab = (RelativeLayout) findViewById(R.id.firstTab);
		secondTab = (RelativeLayout) findViewById(R.id.secondTab);
		thirdTab = (RelativeLayout) findViewById(R.id.thirdTab);

		clearAccountButton = (ImageView) findViewById(R.id.clearAccountButton);
		clearNameButton = (ImageView) findViewById(R.id.clearNameButton);
		clearPasswordButton = (ImageView) findViewById(R.id.clearPasswordButton);

		accountUnderline = findViewById(R.id.accountUnderline);
		nameUnderline= findViewById(R.id.nameUnderline);
		passwordUnderline= findViewById(R.id.passwordUnderline);

		alipayRadio = (RadioButton) findViewById(R.id.alipayRadio);
		secondRadio = (RadioButton) findViewById(R.id.secondRadio);
		thirdRadio = (RadioButton) findViewById(R.id.thirdRadio);
		submitButton = (Button) findViewById(R.id.submitButton);

		moneyText = (TextView) findViewById(R.id.moneyText);
		nameText = (TextView) findViewById(R.id.userNameText);
		accountEdit = (EditText) findViewById(R.id.accountEdit);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		passwordEdit = (EditText) findViewById(R.id.passwordEdit);

		
		// All three fields share onFocusChange, which highlights the focused field's underline and
		// shows only that field's clear button.
		accountEdit.setOnFocusChangeListener(this);
		nameEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		
		firstTab.setOnClickListener(this);
		secondTab.setOnClickListener(this);
		thirdTab.setOnClickListener(this);
		alipayRadio.setOnClickListener(this);
		secondRadio.setOnClickListener(this);
		thirdRadio.setOnClickListener(this);
		clearAccountButton.setOnClickListener(this);
		clearNameButton.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		// Runs last because loadData writes into the views found above and attaches the submit
		// listener.
		loadData();
	}

	private void loadData(){
		accountEdit.setText(App.getInstance().getUserInfo().getAlipay());
		money = getIntent().getStringExtra("money");
		orderId = getIntent().getStringExtra("orderid");
		moneyText.setText(money);
		String name = App.getInstance().getUserInfo().getNikename();
		String mobile = App.getInstance().getUserInfo().getMobile();

		mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
		nameText.setText(name + "(" + mobile + ")");

		accountType = getString(R.string.alipay);

		// A non-empty saved alipay account is written again here; the name field, by contrast, is
		// filled only when a saved name exists.
		if (!StringUtils.isEmpty(App.getInstance().getUserInfo().getAlipay())) {
			accountEdit.setText(App.getInstance().getUserInfo().getAlipay());
		}

		if (!StringUtils.isEmpty(App.getInstance().getUserInfo().getAlipayusername())) {
			nameEdit.setText(App.getInstance().getUserInfo().getAlipayusername());
		}

		submitButton.setOnClickListener(new SubmitClickListener(this));

		// getWithdrawpass must not be null here, or equals throws; any value other than "1" opens
		// the password dialog.
		if (!App.getInstance().getUserInfo().getWithdrawpass().equals("1")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.dialog_withdraw, null);
			TextView confirmButton = (TextView) view
			        .findViewById(R.id.confirmButton);
			TextView closeButton = (TextView) view
			        .findViewById(R.id.closeButton);
			// These ids are looked up in the inflated dialog view, not the activity, so they reach
			// the dialog's two password fields rather than the form's account and name fields.
			dialogPasswordEdit = (EditText) view
			        .findViewById(R.id.accountEdit);
			dialogPasswordAgainEdit = (EditText) view.findViewById(R.id.nameEdit);

			confirmButton.setOnClickListener(new PasswordConfirmListener(this));
			closeButton.setOnClickListener(new PasswordCancelListener(this));

			passwordDialog = builder.create();
			passwordDialog.setView(view, 0, 0, 0, 0);
			// With cancel turned off, the back key and outside taps do not close the dialog; only
			// code such as the two button listeners can dismiss it.
			passwordDialog.setCancelable(false);
			passwordDialog.show();
		}
	}

	final void submitAccount() {
		JSONObject param = null;

		try {
			param = new JSONObject();
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			param.put("account", accountEdit.getText().toString());
			param.put("accountname", nameEdit.getText().toString());
			// The typed password is not sent as typed: the body carries the value returned by
			// EncryptHelper.md5.
			param.put("pwd",
			        EncryptHelper.md5(passwordEdit.getText()
			                .toString()));

		} catch (Exception ex) {
		}
		// Any exception while filling param above is swallowed with no log, and this request still
		// goes out with the keys that were set.
		HttpHelper.request(this, "", HttpHelper.buildUrl(this, ApiUrls.BASE_URL,
		        59961), param, new AccountCallback(this));
	}

	/**
	 * Sends the intent's money and orderid together with the typed account, the chosen accountType
	 * and the password after EncryptHelper.md5.
	 */
	final void submitWithdraw() {
		JSONObject param = null;
		try {
			param = new JSONObject();
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			param.put("money", money);
			param.put("orderid", orderId);
			param.put("account", accountEdit.getText().toString());
			param.put("accounttype", accountType);
			param.put("pwd",
			        EncryptHelper.md5(passwordEdit.getText()
			                .toString()));

		} catch (Exception ex) {
			// Unlike submitAccount and submitPassword, a failure while building the body sends
			// nothing.
			return;
		}

		String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL,
		        59940);
		HttpHelper.request(this, getString( R.string.loading ), url, param, new WithdrawCallback(this));
	}

	final void submitPassword() {
		JSONObject param = null;
		try {
			param = new JSONObject();
			param.put("uid", App.getInstance().getUserInfo().getUid());
			param.put("ukey", App.getInstance().getUserInfo().getUkey());
			// Only the first dialog field is read and sent after EncryptHelper.md5.
			param.put("pwd",
			        EncryptHelper.md5(dialogPasswordEdit.getText()
			                .toString()));

		} catch (Exception ex) {
			// Dismisses the dialog on a build failure, yet the request below is still sent;
			// passwordDialog exists only on the branch in loadData that built it.
			passwordDialog.dismiss();
			ex.printStackTrace();
		}
		HttpHelper.request(this, "", HttpHelper.buildUrl(this, ApiUrls.BASE_URL,
		        59968), param, new PasswordCallback(this));
	}

	/**
	 * Needs a view with focus: getCurrentFocus returns null otherwise and getWindowToken would
	 * throw.
	 */
	final void hideKeyboard() {
		((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
		        .hideSoftInputFromWindow(this.getCurrentFocus()
		                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The second and third options only show a "feature under development, stay tuned" toast
		// and uncheck both radios, so accountType stays alipay.
		case R.id.secondRadio:
			ToastUtils.show("功能待开发中，敬请期待...");
			secondRadio.setChecked(false);
			thirdRadio.setChecked(false);
			break;
		case R.id.thirdRadio:
			ToastUtils.show("功能待开发中，敬请期待...");
			thirdRadio.setChecked(false);
			secondRadio.setChecked(false);
			break;
		// The alipay radio and the first tab do the same work: set accountType to alipay and leave
		// only the alipay radio checked.
		case R.id.alipayRadio:
			accountType = getString(R.string.alipay);
			alipayRadio.setChecked(true);
			secondRadio.setChecked(false);
			thirdRadio.setChecked(false);
			break;

		// The second and third tabs only show the "feature under development" toast and change no
		// state.
		case R.id.secondTab:
			ToastUtils.show("功能待开发中，敬请期待...");
			break;
		// Each clear button empties its own field only.
		case R.id.clearAccountButton:
			accountEdit.setText("");
			break;
		case R.id.clearNameButton:
			nameEdit.setText("");
			break;
		case R.id.clearPasswordButton:
			passwordEdit.setText("");
			break;
		case R.id.thirdTab:
			ToastUtils.show("功能待开发中，敬请期待...");
			break;
		case R.id.firstTab:
			accountType = getString(R.string.alipay);
			alipayRadio.setChecked(true);
			secondRadio.setChecked(false);
			thirdRadio.setChecked(false);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		setHeaderTitle(R.string.withdraw);
		EventBus.getDefault().register(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no event is delivered during teardown.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(OrderCloseEvent event) {
		finish();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// hasFocus is not read, so the same styling runs when a field gains focus and when it
		// loses it.
		switch (v.getId()) {
		case R.id.accountEdit:
			accountUnderline.setBackgroundColor(getResources().getColor(R.color.tab_selected_back) );
			nameUnderline.setBackgroundColor(getResources().getColor(R.color.tab_normal_back) );
			// The focused field's underline gets tab_selected_back; here the account field is
			// focused, so name shows tab_normal_back and password is made transparent.
			passwordUnderline.setBackgroundColor(getResources().getColor(R.color.transparent) );
			clearAccountButton.setVisibility(View.VISIBLE);
			clearNameButton.setVisibility(View.GONE);
			clearPasswordButton.setVisibility(View.GONE);
			break;
		case R.id.nameEdit:
			nameUnderline.setBackgroundColor(getResources().getColor(R.color.tab_selected_back) );
			accountUnderline.setBackgroundColor(getResources().getColor(R.color.tab_normal_back) );
			passwordUnderline.setBackgroundColor(getResources().getColor(R.color.transparent) );
			clearNameButton.setVisibility(View.VISIBLE);
			clearAccountButton.setVisibility(View.GONE);
			clearPasswordButton.setVisibility(View.GONE);
			break;
		case R.id.passwordEdit:
			passwordUnderline.setBackgroundColor(getResources().getColor(R.color.tab_selected_back) );
			accountUnderline.setBackgroundColor(getResources().getColor(R.color.tab_normal_back) );
			nameUnderline.setBackgroundColor(getResources().getColor(R.color.tab_normal_back) );
			clearPasswordButton.setVisibility(View.VISIBLE);
			clearAccountButton.setVisibility(View.GONE);
			clearNameButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

}

/*
 * Drives a phone-number sign-up screen: initViews wires the form fields, clear icons, underline
 * focus styling and the two buttons, whose listeners call sendSms and register. Each request
 * builds a JSONObject from the form and posts it through HttpHelper with a callback object, after
 * disabling its own button. Clicking the agreement text hides the main form and inflates a captcha
 * section, setting captchaShown so that register and resetUnderlines then include the captcha
 * views. checkSmsQuota keeps a send time and a counter in the app's shared preferences to cap how
 * many codes go out within a time window.
 */
package com.cafe.gm.main.other;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.DeviceInfo;
import com.cafe.gm.view.percent.support.PercentLinearLayout;
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Register extends BaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	EditText phoneEdit;
	EditText passwordEdit;
	EditText codeEdit;
	Button registerButton;
	TextView sendCodeButton;

	private View phoneUnderline;
	private View passwordUnderline;
	private View codeUnderline;
	private View captchaUnderline;

	private EditText captchaEdit;

	private ImageView clearPhoneIcon;
	private ImageView clearPasswordIcon;
	private ImageView clearCaptchaIcon;

	private TextView agreementText;

	private PercentLinearLayout formLayout;

	private ViewStub captchaStub;

	/**
	 * Replaced in onCreate by the launching intent's "action" extra, which is null when that extra
	 * is absent.
	 */
	private String action = "";

	RegisterHelper helper = new RegisterHelper(this);

	/**
	 * Becomes true once the captcha stub is inflated; register and resetUnderlines check it before
	 * touching captchaEdit, clearCaptchaIcon or captchaUnderline, which stay null until then.
	 */
	private boolean captchaShown;

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; the captcha
	 * views are not looked up here because they sit inside the ViewStub until it is inflated.
	 */
	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		codeEdit = (EditText) findViewById(R.id.edit_code);
		registerButton = (Button) findViewById(R.id.button_register);

		agreementText = (TextView) findViewById(R.id.agreement);

		// Wrapping the text in <u> makes Html.fromHtml render it underlined, so it reads as a
		// link.
		agreementText.setText(Html.fromHtml("<u>"
				+ getString(R.string.text_agreement_tips) + "</u>"));

		agreementText.setOnClickListener(this);
		captchaStub = (ViewStub) findViewById(R.id.stub_captcha);

		formLayout = (PercentLinearLayout) findViewById(R.id.layout_form);

		clearPhoneIcon = (ImageView) findViewById(R.id.icon_clear_phone);
		clearPasswordIcon = (ImageView) findViewById(R.id.icon_clear_password);

		phoneUnderline = findViewById(R.id.underline_phone);
		passwordUnderline = findViewById(R.id.underline_password);
		codeUnderline = findViewById(R.id.underline_code);

		clearPhoneIcon.setOnClickListener(this);
		clearPasswordIcon.setOnClickListener(this);

		// Only the three fields present from the start get the focus listener here; the captcha
		// field gets it when the stub is inflated.
		phoneEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		codeEdit.setOnFocusChangeListener(this);

		// 发送验证码
		sendCodeButton = (TextView) findViewById(R.id.button_send_code);
		// Register and send-code clicks go to separate listener objects holding this activity, not
		// to the shared onClick switch.
		registerButton.setOnClickListener(new RegisterClickListener(this));
		sendCodeButton.setOnClickListener(new SendSmsClickListener(this));
	}

	@Override
	public void onClick(View v) {

		// Handles only the clear icons and the agreement text; the two buttons have their own
		// listeners.
		switch (v.getId()) {

		case R.id.icon_clear_phone:
			phoneEdit.setText("");
			break;
		case R.id.icon_clear_password:
			passwordEdit.setText("");
			break;
		// This id exists only after the captcha stub is inflated, which is also when its icon gets
		// this listener.
		case R.id.icon_clear_captcha:
			captchaEdit.setText("");
			break;
		case R.id.agreement:
			// Set first so later register calls and focus handling include the captcha field.
			captchaShown = true;
			formLayout.setVisibility(View.GONE);
			// Inflating replaces the stub with its layout, so the captcha views can be found only
			// after this line.
			captchaStub.inflate();
			clearCaptchaIcon = (ImageView) findViewById(R.id.icon_clear_captcha);
			captchaUnderline = findViewById(R.id.underline_captcha);
			captchaEdit = (EditText) findViewById(R.id.edit_captcha);
			clearCaptchaIcon.setOnClickListener(this);
			captchaEdit.setOnFocusChangeListener(this);
			break;
		default:
			break;
		}

	}

	/* 发送验证码 */
	final void sendSms() {
		// Nothing in this method turns the button back on; it stays disabled while the request is
		// handled.
		sendCodeButton.setEnabled(false);
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(getString(R.string.mobile), phoneEdit.getText().toString());
			json.put(getString(R.string.type),
					getString(R.string._member_register));
		} catch (Exception e) {
		}
		// The numeric argument selects the endpoint on BASE_URL; the code request and the register
		// request pass different values.
		String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59945);
		HttpHelper.request(this, getString(R.string.requesting_sms), url, json,
				new SendSmsCallback(this));
	}

	/* 注册 */
	final void register() {
		// Disabled before sending so the form cannot be submitted twice while the request is in
		// flight.
		registerButton.setEnabled(false);
		JSONObject json = null;
		try {
			json = new JSONObject();
			json.put(getString(R.string.mobile), phoneEdit.getText().toString());
			// The password goes out as the MD5 digest from EncryptHelper, never as typed.
			json.put(getString(R.string.password),
					EncryptHelper.md5(passwordEdit.getText().toString()));
			json.put(getString(R.string._vcode), codeEdit.getText().toString());
			// An empty captcha is sent until the captcha section has been shown, since captchaEdit
			// is null before that.
			json.put(getString(R.string.captcha), captchaShown ? captchaEdit.getText()
					.toString() : "");
			json.put(getString(R.string.os), DeviceInfo.describe(this));
			json.put("sid", "");
		} catch (Exception e) {
		}
		String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59929);
		HttpHelper.request(this, getString(R.string.registering), url, json,
				new RegisterCallback(this));
	}

	/* 软键盘自动隐藏 */
	final void hideKeyboard() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/* 检测验证码发送配额，超额不允许发验证码 */
	final boolean checkSmsQuota() {
		// Allows three sends per window. Example: sends at 10:00, 10:10 and 10:20 store counts 1,
		// 2 and 3; a fourth at 10:30 returns false; at 12:00 two whole hours have passed, so the
		// window restarts with count 1.
		boolean isQuotaOk = true;
		SharedPreferences.Editor editor = App.getInstance().getPreferences()
				.edit();
		// Taken once and compared against the stored time, which keeps the first send of the
		// current window.
		Date currentDate = new Date();
		String smsSendTime = App
				.getInstance().getPreferences()
				.getString("SMSSENDTIME", "");
		int smsSendCount = App.getInstance().getPreferences()
				.getInt("SMSSENDCOUNT", 0);

		// With no stored time or a zero count, a new window starts now with this send counted as
		// the first.
		if (smsSendTime == "" || smsSendCount == 0) {
			editor.putString(
					"SMSSENDTIME",
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
							.format(new Date()));
			editor.putInt("SMSSENDCOUNT", 1);
			editor.commit();
		} else {
			try {
				Date lastSendTime = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.CHINA)
						.parse(smsSendTime);

				long diff = currentDate.getTime() - lastSendTime.getTime();// 这样得到的差值是毫秒级别
				// Integer division truncates: 1 h 59 min gives 1, so the window resets only once
				// the gap reaches two whole hours.
				long hours = diff / (1000 * 60 * 60);

				if (hours > 1) {
					editor.putString(
							"SMSSENDTIME",
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
									Locale.CHINA).format(new Date()));
					editor.putInt("SMSSENDCOUNT", 1);
					editor.commit();
				} else {
					// The stored time is not refreshed here, so the window keeps counting from its
					// first send.
					if (smsSendCount < 3) {
						editor.putInt("SMSSENDCOUNT",
								smsSendCount + 1);
						editor.commit();
					} else {
						// A refused send writes nothing, so the count stays at 3 until the window
						// runs out.
						isQuotaOk = false;
					}
				}
			} catch (Exception e) {
				// A stored time that cannot be parsed is treated like a fresh start, and the send
				// is allowed.
				editor.putString(
						"SMSSENDTIME",
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
								.format(new Date()));
				editor.putInt("SMSSENDCOUNT", 1);
				editor.commit();
			}
		}

		return isQuotaOk;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setHeaderTitle(getString(R.string.register));
		// Read before initViews; setContentView must precede initViews so its lookups find the
		// views.
		this.action = this.getIntent().getStringExtra("action");
		initViews();
	}

	/**
	 * Restores the unfocused look: phone and password underlines get tab_selected while code and
	 * captcha get underline_color_normal, and all clear icons are hidden.
	 */
	private void resetUnderlines() {
		clearPhoneIcon.setVisibility(View.GONE);
		clearPasswordIcon.setVisibility(View.GONE);

		// Captcha views exist only after inflation, hence the guard.
		if (captchaShown) {
			clearCaptchaIcon.setVisibility(View.GONE);
			captchaUnderline.setBackgroundColor(getResources().getColor(
					R.color.underline_color_normal));
		}

		phoneUnderline.setBackgroundColor(getResources().getColor(
				R.color.tab_selected));
		passwordUnderline.setBackgroundColor(getResources().getColor(
				R.color.tab_selected));
		codeUnderline.setBackgroundColor(getResources().getColor(
				R.color.underline_color_normal));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		resetUnderlines();

		switch (v.getId()) {
		case R.id.edit_phone:
			clearPhoneIcon.setVisibility(View.VISIBLE);
			phoneUnderline.setBackgroundColor(getResources().getColor(
					R.color.underline_color_selected));
			break;
		case R.id.edit_password:
			clearPasswordIcon.setVisibility(View.VISIBLE);
			passwordUnderline.setBackgroundColor(getResources().getColor(
					R.color.underline_color_selected));
			break;
		case R.id.edit_captcha:
			clearCaptchaIcon.setVisibility(View.VISIBLE);
			captchaUnderline.setBackgroundColor(getResources().getColor(
					R.color.underline_color_selected));
			break;
		case R.id.edit_code:
			// The code field has no clear icon, so only its underline changes.
			codeUnderline.setBackgroundColor(getResources().getColor(
					R.color.underline_color_selected));
			break;
		default:
			break;
		}
	}

}

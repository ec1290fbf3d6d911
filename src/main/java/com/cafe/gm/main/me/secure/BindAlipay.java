/*
 * Binds an Alipay account to the signed-in user. fillFields shows the stored account and account
 * name plus the user's nickname with a masked mobile, and attaches the submit and send-code
 * listeners. requestSmsCode asks the server for a code for the stored mobile, and bindAccount
 * posts the account, name, code and mobile as JSON with the uid and ukey; each request has its own
 * callback class given this activity. Focus changes restyle the three inputs, and an
 * OrderCloseEvent refills the form and posts an OrderDoneEvent.
 */
package com.cafe.gm.main.me.secure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.StringUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BindAlipay extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    private TextView nameText;
    EditText alipayAccountEdit, alipayNameEdit, codeEdit;
    Button submitButton;
    TextView sendCodeText;
    private ImageView accountClearButton,nameClearButton;
    private View accountUnderline,nameUnderline,codeUnderline;

    private void initViews() {
        accountUnderline = findViewById(R.id.bind_alipay_account_underline);
        nameUnderline = findViewById(R.id.bind_alipay_name_underline);
        codeUnderline = findViewById(R.id.bind_alipay_code_underline);
        nameText = (TextView) findViewById(R.id.bind_alipay_name);
        accountClearButton = ((ImageView) findViewById(R.id.bind_alipay_account_clear));
        nameClearButton = ((ImageView) findViewById(R.id.bind_alipay_name_clear));
        alipayAccountEdit = (EditText) findViewById(R.id.bind_alipay_account_edit);
        alipayNameEdit = (EditText) findViewById(R.id.bind_alipay_name_edit);
        codeEdit = (EditText) findViewById(R.id.bind_alipay_code_edit);
        sendCodeText = (TextView) findViewById(R.id.bind_alipay_code_send_text);
        // The submit button uses the same info_save id as the profile screen's save button.
        submitButton = (Button) findViewById(R.id.info_save);
        alipayAccountEdit.setOnFocusChangeListener(this);
        alipayNameEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        accountClearButton.setOnClickListener(this);
        nameClearButton.setOnClickListener(this);
        fillFields();
    }

    /**
     * Runs from initViews and again on each OrderCloseEvent; each run attaches new click
     * listeners, which replace the earlier ones.
     */
    private void fillFields() {
        if(!StringUtils.isEmpty(App.getInstance().getUserInfo().getAlipay())){
            alipayAccountEdit.setText(App.getInstance().getUserInfo().getAlipay());
        }
        if(!StringUtils.isEmpty(App.getInstance().getUserInfo().getAlipayusername())){
            alipayNameEdit.setText(App.getInstance().getUserInfo().getAlipayusername());
        }
        alipayAccountEdit.setHint(getString(R.string.str_one_account_one_bind));
        // This unconditional set comes after the guarded one above, so the account field always
        // ends up showing what getAlipay returns.
        alipayAccountEdit.setText(App.getInstance().getUserInfo().getAlipay());
        String nick = App.getInstance().getUserInfo().getNikename();
        String mobile = App.getInstance().getUserInfo().getMobile();
        // Mask the middle digits of the mobile number
        mobile = mobile.substring(0, 3) + getString(R.string.str_mobile_segment) + mobile.substring(7);
        nameText.setText(nick + "(" + mobile + ")");
        submitButton.setOnClickListener(new BindAlipayClickListener(this));
        sendCodeText.setOnClickListener(new SendCodeClickListener(this));
    }

    /**
     * Posts the binding request with the inputs as typed, since no checks are made here; paytype
     * is a fixed value and the mobile comes from stored user info rather than the screen.
     */
    final void bindAccount(){
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(getString(R.string.str_uid), App.getInstance().getUserInfo().getUid());
            params.put(getString(R.string.str_ukey),
                    App.getInstance().getUserInfo().getUkey());
            params.put(getString(R.string.str_ali),
                    alipayAccountEdit.getText().toString());
            params.put(getString(R.string.str_part),
                    alipayNameEdit.getText().toString());
            params.put(getString(R.string.str_paytype), "bzfb");
            params.put(getString(R.string.str_code),
                    codeEdit.getText().toString());
            params.put(getString(R.string.str_mobile),  App.getInstance().getUserInfo().getMobile());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = HttpHelper.buildUrl(this,ApiUrls.BASE_URL,
                59973);
        HttpHelper.request(this,getString(R.string.str_command_bind_alipay), url, params, new BindAlipayCallback(this));
    }

    /**
     * Disables the send-code text before the request so it cannot be tapped again;
     * SendCodeCallback gets this activity. A JSON error is swallowed without logging, and the
     * request is still sent.
     */
    final void requestSmsCode(){
        sendCodeText.setEnabled(false);
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(getString(R.string.str_mobile), App.getInstance().getUserInfo().getMobile());
            params.put(getString(R.string.str_paytype), getString(R.string.str_alipay));
        } catch (Exception e) {
        }
        String url = HttpHelper.buildUrl(this,ApiUrls.BASE_URL, 59945);
        HttpHelper.request(this,getString(R.string.str_command_sms_code), url, params, new SendCodeCallback(this));
    }

    final void hideKeyboard(){
        ((InputMethodManager)getSystemService(
                INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Greys all three underlines and hides both clear buttons; the code field has no clear button.
     */
    private void resetFocusStyles() {
        accountUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        nameUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        codeUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        accountClearButton.setVisibility(View.GONE);
        nameClearButton.setVisibility(View.GONE);
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View v) {
        switch(v.getId()){

            case R.id.bind_alipay_name_clear:
                alipayNameEdit.setText("");
                break;

            case R.id.bind_alipay_account_clear:
                alipayAccountEdit.setText("");
                break;
        }
    }

    /**
     * Registers with EventBus for OrderCloseEvent, balanced by the unregister in onDestroy;
     * initViews runs after setContentView so its lookups find the views.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_alipay);
        setHeaderTitle(getString(R.string.alipay));
        EventBus.getDefault().register(this);
        initViews();
    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; refreshes the form first, then posts OrderDoneEvent for other
     * subscribers on the bus.
     */
    public void onEventMainThread(OrderCloseEvent event) {
        fillFields();
        EventBus.getDefault().post(new OrderDoneEvent());
    }

    /**
     * Resets all styles, then highlights the given view's underline and, for account and name,
     * shows its clear button; the same runs whether the field gains or loses focus.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        resetFocusStyles();
        switch(v.getId()){

            case R.id.bind_alipay_account_edit:
                accountUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                accountClearButton.setVisibility(View.VISIBLE);
                break;

            case R.id.bind_alipay_name_edit:
                nameUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                nameClearButton.setVisibility(View.VISIBLE);
                break;

            case R.id.bind_alipay_code_edit:
                codeUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
        }
    }
}

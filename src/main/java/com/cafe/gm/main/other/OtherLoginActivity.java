/*
 * Logs in with an account name and password. A tap on the login button checks both inputs, packs
 * them with the device id into a LoginBean, shows a progress dialog and sends the request, whose
 * reply goes to LoginCallback. Other taps clear a field or open the password-recovery or
 * registration screen. Focus changes move a red underline and a clear icon between the two fields.
 */
package com.cafe.gm.main.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.model.user.LoginBean;
import com.cafe.gm.util.DeviceInfo;
import com.cafe.gm.util.InputValidator;
import com.cafe.gm.util.ToastUtils;

public class OtherLoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    Button loginButton;

    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView registerText;
    private TextView forgotPwdText;

    private ImageView clearAccountIV;
    private ImageView clearPasswordIV;

    private View accountUnderline;
    private View passwordUnderline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_login);
        initViews();
    }

    private void initViews() {
        setHeaderTitle(R.string.title_activity_login);

        // Both header side areas are hidden, so the header offers no back or share control on this
        // screen.
        mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        mTitleHeaderBar.getLeftViewContainer().setVisibility(View.GONE);

        clearAccountIV = (ImageView) findViewById(R.id.ivClearMobile);
        clearPasswordIV = (ImageView) findViewById(R.id.ivClearPwd);

        // These views are found by raw numeric ids. The login case in onClick and the cases in
        // onFocusChange compare against the same numbers, so all of them must change together.
        accountEdit = (EditText) findViewById(2131427669);
        passwordEdit = (EditText) findViewById(2131427672);
        loginButton = (Button) findViewById(2131427673);

        registerText = (TextView) findViewById(R.id.tvFindpwdRegisterNow);
        forgotPwdText = (TextView) findViewById(R.id.tvFindpwd);
        accountUnderline = findViewById(R.id.vCodeMobileUnderline);
        passwordUnderline = findViewById(R.id.vPwdMobileUnderline);

        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgotPwdText.setOnClickListener(this);

        clearAccountIV.setOnClickListener(this);
        clearPasswordIV.setOnClickListener(this);

        accountEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
    }

    /**
     * Uses the same argument order as the requests in FindPWD: a tag string, the URL, the body and
     * the callback. Here the tag comes from a string resource and the URL is the base address
     * alone.
     */
    private void login(Context context, LoginBean user) {
        HttpHelper.request(context, getString(2131230898)
                , ApiUrls.BASE_URL, user, new LoginCallback(this));
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }

    private void resetFocusColors() {
        clearAccountIV.setVisibility(View.GONE);
        clearPasswordIV.setVisibility(View.GONE);
        accountUnderline.setBackgroundColor(getResources().getColor(R.color.line_grey));
        passwordUnderline.setBackgroundColor(getResources().getColor(R.color.Grey));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearMobile:
                accountEdit.setText("");
                break;
            case R.id.ivClearPwd:
                passwordEdit.setText("");
                break;
            case 2131427673:
                String account = accountEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                // The checks stop at the first failure and show a toast. The password must be 6 to
                // 20 characters inclusive, so 5 or 21 characters are rejected while 6 or 20 pass.
                if (!InputValidator.isValidAccount(account)) {
                    ToastUtils.show(getString(R.string.error_loginaccount_invalid));
                    return;
                }
                if (!InputValidator.isValidAccount(account)) {
                    ToastUtils.show(getString(R.string.error_loginaccount_invalid2));
                    return;
                }
                if (password.length() < 6) {
                    ToastUtils.show(getString(R.string.error_loginpassword_invalid));
                    return;
                }
                if (password.length() > 20) {
                    ToastUtils.show(getString(R.string.error_loginpassword_invalid));
                    return;
                }
                // The button is disabled before the request goes out, so further taps cannot send
                // a second login while it runs.
                loginButton.setEnabled(false);
                LoginBean bean = new LoginBean();
                bean.setAccount(account);
                bean.setPassword(password);
                // A failure reading the device id is only logged, and the login still goes ahead
                // with the id left unset.
                try {
                    bean.setDeviceId(DeviceInfo.getDeviceId(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                hideKeyboard();
                dialogFragment.show(this.getFragmentManager(),
                        getString(2131230904));
                login(this, bean);
                break;
            case R.id.tvFindpwd:
                Intent forgot = new Intent(this, FindPWD.class);
                startActivity(forgot);
                break;
            // Registration replaces this screen by finishing it, while password recovery opens on
            // top and returns here.
            case R.id.tvFindpwdRegisterNow:
                Intent register = new Intent(this, Register.class);
                startActivity(register);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // As in FindPWD, hasFocus is ignored: each callback resets both fields and then highlights
        // the one that reported, so the last callback decides the look.
        resetFocusColors();
        switch (v.getId()) {
            case 2131427669:
                clearAccountIV.setVisibility(View.VISIBLE);
                accountUnderline.setBackgroundColor(getResources().getColor(R.color.datail_red));
                break;
            case 2131427672:
                clearPasswordIV.setVisibility(View.VISIBLE);
                passwordUnderline.setBackgroundColor(getResources().getColor(R.color.datail_red));
                break;
        }
    }
}

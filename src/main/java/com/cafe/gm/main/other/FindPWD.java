/*
 * Resets a forgotten password from a phone number, a new password and an SMS verification code.
 * requestSmsCode, canSendSms, resetPassword and hideKeyboard are package-visible final methods,
 * reachable from the listener and callback classes in this package that are built around this
 * activity. Send attempts are counted per device in the app's shared preferences. The activity
 * itself only clears fields and moves the highlighted underline between fields.
 */
package com.cafe.gm.main.other;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.base.BaseActivity;
import com.mironix.android.weituike.tuike.util.RuntimeFlags;
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class  FindPWD extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    EditText mobileEdit;
    EditText pwdEdit;
    EditText codeEdit;
    TextView getCodeText;
    Button submitButton;
    private ImageView clearMobileIV;
    private ImageView clearPwdIV;
    private View mobileUnderline;
    private View pwdUnderline;
    private View codeUnderline;
    private String TAG = FindPWD.class.getSimpleName();

    FindPwdHandler smsHandler = new FindPwdHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpwd);
        setHeaderTitle(R.string.action_find_password);
        bindViews();
    }

    private void bindViews(){
        mobileEdit = (EditText) findViewById(R.id.edtInputMobile);
        pwdEdit = (EditText) findViewById(R.id.edtInputPwd);
        codeEdit = (EditText) findViewById(R.id.edtInputCode);
        getCodeText = (TextView) findViewById(R.id.tvGetCode);
        submitButton = (Button) findViewById(R.id.btnFindpwd);
        clearMobileIV = (ImageView) findViewById(R.id.ivClearMobile);
        clearPwdIV = (ImageView) findViewById(R.id.ivClearPwd);
        mobileUnderline = findViewById(R.id.vCodeMobileUnderline);
        pwdUnderline = findViewById(R.id.vPwdMobileUnderline);
        codeUnderline = findViewById(R.id.vVerifycodeUnderline);

        clearMobileIV.setOnClickListener(this);
        clearPwdIV.setOnClickListener(this);
        mobileEdit.setOnFocusChangeListener(this);
        pwdEdit.setOnFocusChangeListener(this);
        codeEdit.setOnFocusChangeListener(this);
        // Submission and code requests go to separate listener classes given this activity, while
        // the clear icons and focus changes come back to onClick and onFocusChange here.
        submitButton.setOnClickListener(new ResetClickListener(this));

        getCodeText.setOnClickListener(new GetCodeClickListener(this));
    }

    /**
     * Sends the phone number, the typed code and an MD5 hash of the new password, so the plain
     * password never goes into the request body; the reply is handled by ResetCallback.
     */
    final void resetPassword() {
        JSONObject body = null;
        try{
            body = new JSONObject();
            body.put("mobile", mobileEdit.getText().toString());
            body.put("verifycode", codeEdit.getText().toString());
            body.put("newpwd", EncryptHelper.md5(pwdEdit.getText().toString()));
        } catch (Exception e) {
        }
        String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59953);
        HttpHelper.request(this, TAG, url, body, new ResetCallback(this));
    }

    /**
     * Asks for a code for the typed phone number and marks the request with type findpwd; it
     * checks neither the number nor the send limit itself, so callers decide when it runs.
     */
    final void requestSmsCode() {
        JSONObject body = null;
        try{
            body = new JSONObject();
            body.put("mobile", mobileEdit.getText().toString());
            body.put("type", "findpwd");
        } catch (Exception e) {
        }
        String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59945);
        HttpHelper.request(this, TAG, url, body, new SmsCallback(this));
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns whether another code may be sent and, when it may, records the send, so each call
     * counts as one attempt. With the runtime noSmsLimit flag set it returns true and stores
     * nothing.
     */
    final boolean canSendSms() {
        boolean res = true;
        if (!RuntimeFlags.noSmsLimit) {

            SharedPreferences.Editor editor = App.getInstance().getPreferences().edit();
            Date today = new Date();
            String smsSendTime = App.getInstance().getPreferences().getString("SMSSENDTIME", "");
            int smsSendCount = App.getInstance().getPreferences().getInt("SMSSENDCOUNT", 0);
            // With no earlier record (empty time or zero count), a new window starts at the
            // current time with a count of one.
            if (smsSendTime != "" && smsSendCount != 0) {
                try {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    Date lastSendTime = format.parse(smsSendTime);

                    // Counts whole hours since the window opened, using integer division: 1 h 59
                    // min gives 1, so a window only resets once two full hours have passed.
                    long diff = today.getTime() - lastSendTime.getTime();
                    long hours = diff / (1000 * 60 * 60);

                    if (hours > 1) {
                        editor.putString("SMSSENDTIME",
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                        editor.putInt("SMSSENDCOUNT", 1);
                        editor.commit();
                    } else {
                        if (smsSendCount < 3) {
                            editor.putInt("SMSSENDCOUNT", smsSendCount + 1);
                            editor.commit();
                        } else {
                            res = false;
                        }
                    }
                } catch (Exception ex) {
                    editor.putString("SMSSENDTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    editor.putInt("SMSSENDCOUNT", 1);
                    editor.commit();
                }
            } else {
                editor.putString("SMSSENDTIME",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                editor.putInt("SMSSENDCOUNT", 1);
                editor.commit();
            }
        }
        return res;
    }

    /**
     * Puts all three fields back to the unfocused look; onFocusChange calls it before highlighting
     * one field.
     */
    private void resetFocusColors() {
        clearMobileIV.setVisibility(View.GONE);
        clearPwdIV.setVisibility(View.GONE);
        mobileUnderline.setBackgroundColor(getResources().getColor(R.color.line_grey));
        pwdUnderline.setBackgroundColor(getResources().getColor(R.color.line_grey));
        codeUnderline.setBackgroundColor(getResources().getColor(R.color.line_grey));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearMobile:
                mobileEdit.setText("");
                break;
            case R.id.ivClearPwd:
                pwdEdit.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked: every callback resets the look and then highlights the field
        // that reported, so whichever field reported last stays highlighted. The code field gets
        // only an underline, with no clear icon.
        resetFocusColors();
        switch (v.getId()) {
            case R.id.edtInputMobile:
                clearMobileIV.setVisibility(View.VISIBLE);
                mobileUnderline.setBackgroundColor(getResources().getColor(R.color.datail_red));
                break;
            case R.id.edtInputPwd:
                clearPwdIV.setVisibility(View.VISIBLE);
                pwdUnderline.setBackgroundColor(getResources().getColor(R.color.datail_red));
                break;
            case R.id.edtInputCode:
                codeUnderline.setBackgroundColor(getResources().getColor(R.color.datail_red));
                break;
        }
    }
}

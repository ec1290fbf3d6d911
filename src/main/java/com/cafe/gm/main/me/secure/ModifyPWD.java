/*
 * Changes the login password. The screen shows the user's nickname and masked mobile, and its save
 * button is wired to SubmitPasswordClickListener, constructed with this activity. submitPassword
 * sends MD5 hashes of the old and new passwords with the uid and ukey. The three password fields
 * share one highlight scheme: a focus change resets all underlines and clear buttons, then marks
 * the given field. An OrderCloseEvent reruns fillAccount and posts an OrderDoneEvent.
 */
package com.cafe.gm.main.me.secure;

import android.os.Bundle;
import android.view.View;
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
import com.mironix.android.weituike.widget.misc.EncryptHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ModifyPWD extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener {
    EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;
    TextView accountText;
    Button saveButton;
    private ImageView oldPwdClearButton,newPwdClearButton,confirmPwdClearButton;
    private View oldPwdUnderline,newPwdUnderline,confirmPwdUnderline;

    private void initViews() {
        oldPwdEdit = ((EditText) findViewById(R.id.modify_pwd_old_pwd_edit));
        newPwdEdit = ((EditText) findViewById(R.id.modify_pwd_new_pwd_edit));
        confirmPwdEdit = ((EditText) findViewById(R.id.modify_pwd_password_edit));
        accountText = ((TextView) findViewById(R.id.user));
        saveButton = ((Button) findViewById(R.id.info_save));
        // The clear buttons and underlines reuse ids named for the Alipay binding screen; onClick
        // and onFocusChange match these same ids.
        oldPwdClearButton = ((ImageView) findViewById(R.id.bind_alipay_account_clear));
        newPwdClearButton = ((ImageView) findViewById(R.id.bind_alipay_name_clear));
        confirmPwdClearButton = ((ImageView) findViewById(R.id.modify_pwd_password_clear));
        oldPwdUnderline = findViewById(R.id.bind_alipay_account_underline);
        newPwdUnderline = findViewById(R.id.bind_alipay_name_underline);
        confirmPwdUnderline = findViewById(R.id.bind_alipay_code_underline);
        oldPwdEdit.setOnFocusChangeListener(this);
        newPwdEdit.setOnFocusChangeListener(this);
        confirmPwdEdit.setOnFocusChangeListener(this);
        oldPwdClearButton.setOnClickListener(this);
        newPwdClearButton.setOnClickListener(this);
        confirmPwdClearButton.setOnClickListener(this);
        fillAccount();
    }

    /**
     * Masks the mobile before checking the nickname, so a mobile under seven characters throws
     * even when nothing would be shown. The account line is set only for a non-empty nickname;
     * otherwise it keeps its previous text. The save listener is attached again on each call.
     */
    private void fillAccount() {
        String nick = App.getInstance().getUserInfo().getNikename();
        String mobile = App.getInstance().getUserInfo().getMobile();
        // Mask the middle digits of the mobile number
        mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        if(!StringUtils.isEmpty(App.getInstance().getUserInfo().getNikename())){
            accountText.setText(nick + "(" + mobile + ")");

        }
        saveButton.setOnClickListener(new SubmitPasswordClickListener(this));
    }

    /**
     * Sends MD5 hashes from EncryptHelper rather than the typed passwords; the confirmation field
     * is not part of the request. SubmitPasswordCallback receives this activity.
     */
    final void submitPassword(){
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(getString(R.string.str_uid), App.getInstance().getUserInfo().getUid());
            params.put(getString(R.string.str_ukey),
                    App.getInstance().getUserInfo().getUkey());
            params.put(getString(R.string.str_pwd),
                    EncryptHelper.md5(oldPwdEdit.getText().toString()));
            params.put(getString(R.string.str_new_pwd),
                    EncryptHelper.md5(newPwdEdit.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL, 59942);
        HttpHelper.request(this,getString(R.string.str_command_submit_password), url, params, new SubmitPasswordCallback(this));
    }

    private void resetFocusStyles() {
        oldPwdUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        newPwdUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        confirmPwdUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        oldPwdClearButton.setVisibility(View.GONE);
        newPwdClearButton.setVisibility(View.GONE);
        confirmPwdClearButton.setVisibility(View.GONE);
    }

    /**
     * Each clear button empties its own field; by the reused ids, bind_alipay_account_clear clears
     * the old password and bind_alipay_name_clear the new one.
     */
    public void onClick(View v) {
        switch(v.getId()){

            case R.id.modify_pwd_password_clear:
                confirmPwdEdit.setText("");
                break;

            case R.id.bind_alipay_name_clear:
                newPwdEdit.setText("");
                break;

            case R.id.bind_alipay_account_clear:
                oldPwdEdit.setText("");
                break;
        }
    }

    /**
     * Registers with EventBus for OrderCloseEvent, balanced by the unregister in onDestroy.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd);
        setHeaderTitle(getString(R.string.me_modify_login_pwd));
        EventBus.getDefault().register(this);
        initViews();
    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread; redraws the account line, then posts OrderDoneEvent for other
     * subscribers.
     */
    public void onEventMainThread(OrderCloseEvent event) {
        fillAccount();
        EventBus.getDefault().post(new OrderDoneEvent());
    }

    /**
     * Resets every underline and clear button, then highlights the given view and shows its clear
     * button; the same runs whether the field gains or loses focus.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        resetFocusStyles();
        switch(v.getId()){

            case R.id.modify_pwd_password_edit:
                confirmPwdUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                confirmPwdClearButton.setVisibility(View.VISIBLE);
                break;

            case R.id.modify_pwd_new_pwd_edit:
                newPwdUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                newPwdClearButton.setVisibility(View.VISIBLE);
                break;

            case R.id.modify_pwd_old_pwd_edit:
                oldPwdUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                oldPwdClearButton.setVisibility(View.VISIBLE);
                break;
        }
    }
}

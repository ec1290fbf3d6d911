/*
 * Edits the signed-in user's profile: it loads nickname, sex, birthday, mobile, QQ and email from
 * App's stored user info into the form, lets the user change them, and posts the form as JSON
 * through HttpHelper when saveInfo runs. Avatar changes run as a chain: tapping the avatar row
 * starts an image pick (request 0), the picked Uri goes to the system crop action (request 2), and
 * the returned bitmap is shown, then encoded and uploaded at once. Touch and focus handlers share
 * one styling scheme: resetFocusStyles greys every underline, hides every clear button and closes
 * both pickers, then the active field is highlighted. The sex and birthday pickers are popup
 * windows built once in initViews, and their choices go to listener classes constructed with this
 * activity. An OrderCloseEvent on the EventBus reloads the form from the stored user info.
 */
package com.cafe.gm.main.me.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;
import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.ImageUtils;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.view.RoundAngleImageView;
import com.mironix.android.weituike.widget.misc.Base64;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class Info extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Display labels for the sex picker, male first then female; the picker's option index follows
     * this order.
     */
    ArrayList<String> sexOptions = new ArrayList<>();
    private OptionsPopupWindow sexPicker;
    private TimePopupWindow datePicker;
    private RelativeLayout avatarLayout;
    TextView sexText, birthdayText;
    RoundAngleImageView avatarImage;
    Button saveButton;
    private EditText nicknameEdit, qqEdit, emailEdit;
    private TextView mobileText;
    /**
     * Snapshot of App's user info taken by fillUserInfo; saveInfo and uploadAvatar read uid and
     * ukey from it, so fillUserInfo must run before either of them.
     */
    private ResponseLoginListBean userBean;
    /**
     * Bitmap returned by the crop activity; handleCropResult sets it just before uploadAvatar
     * compresses it.
     */
    Bitmap avatarBitmap;
    private ImageView emailClearButton, qqClearButton, nicknameClearButton;
    /**
     * Sex value sent by saveInfo. It starts as "1" and fillUserInfo replaces it only when the
     * stored sex matches the male or female string resource, ignoring case; any other stored value
     * leaves it unchanged.
     */
    String sex = "1";
    private View nicknameUnderline, sexUnderline, birthdayUnderline, qqUnderline, emailUnderline;
    boolean avatarChanged = false;

    /**
     * Formats with a four-digit year, then two-digit month and day, joined by dashes, in the
     * default locale; a new SimpleDateFormat is built on each call, so no formatter instance is
     * shared between calls.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Binds views and wires listeners; it must run after setContentView because every lookup uses
     * findViewById. The three edit texts get both focus and touch listeners, so highlighting
     * follows keyboard focus moves as well as direct taps.
     */
    private void initViews() {
        nicknameClearButton = ((ImageView) findViewById(R.id.consult_description_clear));
        qqClearButton = ((ImageView) findViewById(R.id.info_qq_clear));
        emailClearButton = ((ImageView) findViewById(R.id.info_email_clear));
        nicknameUnderline = findViewById(R.id.info_nickname_underline);
        sexUnderline = findViewById(R.id.info_sex_underline);
        birthdayUnderline = findViewById(R.id.info_birthday_underline);
        qqUnderline = findViewById(R.id.info_qq_underline);
        emailUnderline = findViewById(R.id.info_email_underline);
        avatarLayout = (RelativeLayout) findViewById(R.id.info_avatar_layout);
        avatarImage = (RoundAngleImageView) findViewById(R.id.info_avatar);
        saveButton = (Button) findViewById(R.id.info_save);
        nicknameEdit = (EditText) findViewById(R.id.info_nickname_edit);
        qqEdit = (EditText) findViewById(R.id.info_qq_edit);
        emailEdit = (EditText) findViewById(R.id.info_email_edit);
        birthdayText = (TextView) findViewById(R.id.info_birthday_text);
        mobileText = ((TextView) findViewById(R.id.info_mobile_edit));
        sexText = (TextView) findViewById(R.id.info_sex_text);
        avatarLayout.setOnClickListener(this);
        // TYPE_NULL keeps the soft keyboard from editing sex and birthday; onTouch opens a popup
        // picker for each of them instead.
        sexText.setInputType(InputType.TYPE_NULL);
        birthdayText.setInputType(InputType.TYPE_NULL);
        nicknameEdit.setOnFocusChangeListener(this);
        qqEdit.setOnFocusChangeListener(this);
        emailEdit.setOnFocusChangeListener(this);
        nicknameEdit.setOnTouchListener(this);
        qqEdit.setOnTouchListener(this);
        emailEdit.setOnTouchListener(this);
        nicknameClearButton.setOnClickListener(this);
        qqClearButton.setOnClickListener(this);
        emailClearButton.setOnClickListener(this);
        sexText.setOnTouchListener(this);
        birthdayText.setOnTouchListener(this);
        fillUserInfo();
        sexPicker = new OptionsPopupWindow(this);
        sexOptions.add(getString(R.string.common_male));
        sexOptions.add(getString(R.string.common_female));
        sexPicker.setPicker(sexOptions);
        // Preselects index 0, the male label, whatever sex fillUserInfo loaded.
        sexPicker.setSelectOptions(0);
        sexPicker.setOnoptionsSelectListener(new SexSelectListener(
                this));

        datePicker = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        datePicker.setTime(new Date());
        datePicker.setRange(1900, 2100);
        datePicker.setOnTimeSelectListener(new BirthdaySelectListener(this));
        // The avatar image itself goes to AvatarClickListener, while the surrounding row goes to
        // onClick, which starts the pick-and-crop chain.
        avatarImage.setOnClickListener(new AvatarClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Last step of the avatar chain: cropImage asked for return-data, so the cropped bitmap
     * arrives in the extras under "data". With no extras nothing is shown or uploaded. The dialog
     * is shown before uploadAvatar so it is already up while the request is sent.
     */
    private void handleCropResult(Intent picData) {
        Bundle bundle = picData.getExtras();
        if (bundle != null) {
            dialogFragment.show(getFragmentManager(), getString(R.string.common_upload_avatar));
            avatarBitmap = bundle.getParcelable("data");
            avatarImage.setImageBitmap(avatarBitmap);
            uploadAvatar();
        }
    }

    /**
     * Copies the stored user info into the form. For the text fields a stored literal "null" is
     * shown as empty. Birthday, QQ and email are cleared when StringUtils reports them empty,
     * while nickname and mobile keep whatever they already show, which matters when an
     * OrderCloseEvent refills a form the user has edited.
     */
    private void fillUserInfo() {
        userBean = App.getInstance().getUserInfo();
        // String concatenation turns a null avatar into the text "null" instead of passing null
        // on.
        String url = userBean.getAvatar() + "";
        // Logged-in users get their avatar URL loaded through ImageUtils with the launcher icon
        // passed along; visitors see the logo.
        if (App.getInstance().getUserInfo().isLogin()) {
            ImageUtils.displayImage(this, url, avatarImage,
                    R.drawable.ic_launcher);
        } else {
            avatarImage.setImageResource(R.drawable.logo);
        }
        if (!StringUtils.isEmpty(userBean.getNikename())) {
            String nick = userBean.getNikename();
            if (nick.equals("null")) {
                nick = "";
            }
            nicknameEdit.setText(nick);
        }

        // This local shadows the field, hence this.sex below; a null sex becomes "null" through
        // concatenation and matches neither branch, leaving the field at "1" or its earlier value.
        String sex = userBean.getSex() + "";

        if (sex.equalsIgnoreCase(getString(R.string.str_male))) {
            this.sex = getString(R.string.str_male);
            sexText.setText(getString(R.string.common_male));
        }

        if (sex.equalsIgnoreCase(getString(R.string.str_female))) {
            this.sexText.setText(getString(R.string.common_female));
            this.sex = getString(R.string.str_female);
        }

        if (!StringUtils.isEmpty(userBean.getBirthday())) {
            String birth = userBean.getBirthday();
            if (birth.equals("null")) {
                birth = "";
            }
            birthdayText.setText(birth);
        } else {
            birthdayText.setText("");
        }
        if (!StringUtils.isEmpty(userBean.getMobile())) {
            String mobile = userBean.getMobile();
            if (mobile.equals("null")) {
                mobile = "";
            }
            mobileText.setText(mobile);
        }

        if (!StringUtils.isEmpty(userBean.getQq())) {
            String qq = userBean.getQq();
            if (qq.equals("null")) {
                qq = "";
            }
            qqEdit.setText(qq);
        } else {
            qqEdit.setText("");
        }
        if (!StringUtils.isEmpty(userBean.getMail())) {
            String mail = userBean.getMail();
            if (mail.equals("null")) {
                mail = "";
            }
            emailEdit.setText(mail);
        } else {
            emailEdit.setText("");
        }
    }

    /**
     * Builds the profile request from the form and posts it, with SaveInfoCallback given this
     * activity. The button is disabled before sending so a second tap cannot start another
     * request. Username and nick both carry the nickname text, mobile comes from the read-only
     * mobile text, and signature and road are sent empty.
     */
    final void saveInfo() {
        saveButton.setEnabled(false);
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(getString(R.string.str_uid), userBean.getUid());
            params.put(getString(R.string.str_ukey), userBean.getUkey());
            params.put(getString(R.string.str_username),
                    nicknameEdit.getText().toString());
            params.put(getString(R.string.str_nick),
                    nicknameEdit.getText().toString());
            params.put(getString(R.string.str_sex), sex);
            params.put(getString(R.string.str_birthday), birthdayText.getText().toString());
            params.put(getString(R.string.str_qq), qqEdit.getText().toString());
            params.put(getString(R.string.str_mail), emailEdit.getText().toString());
            params.put(getString(R.string.str_mobile), mobileText.getText().toString());
            params.put(getString(R.string.str_signature), "");
            params.put(getString(R.string.str_road), "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The URL comes from HttpHelper.buildUrl with the base URL and this numeric code;
        // uploadAvatar passes a different code.
        String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL,
                59941);
        HttpHelper.request(this, getString(R.string.str_command_post), url, params, new SaveInfoCallback(this));
    }

    /**
     * Sends the cropped bitmap with uid and ukey from userBean. It needs avatarBitmap to be set,
     * which handleCropResult does right before calling it.
     */
    private void uploadAvatar() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put(getString(R.string.str_uid), userBean.getUid());
            params.put(getString(R.string.str_ukey), userBean.getUkey());
            // The cropped avatar is sent as Base64-encoded PNG
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument does not shrink the image; the 320 by 320
            // crop is what bounds the payload.
            avatarBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            // Base64 grows the data by about a third: a 30,000-byte PNG becomes a string of about
            // 40,000 characters.
            String data = Base64.encode(bytes);

            params.put(getString(R.string.str_face), data);
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = HttpHelper.buildUrl(this, ApiUrls.BASE_URL,
                59944);
        HttpHelper.request(this, getString(R.string.str_command_upload_face), url, params,
                new UploadAvatarCallback(
                        this
                ));
    }

    /**
     * Runs on every ACTION_DOWN in onTouch: it hides all three cursors and then resets styles, so
     * only the field touched next shows a cursor.
     */
    private void hideCursors() {
        nicknameEdit.setCursorVisible(false);
        emailEdit.setCursorVisible(false);
        qqEdit.setCursorVisible(false);

        resetFocusStyles();
    }

    /**
     * Returns every field to its idle look and closes both pickers; onTouch and onFocusChange call
     * it before highlighting a single field.
     */
    private void resetFocusStyles() {
        datePicker.dismiss();
        sexPicker.dismiss();
        qqClearButton.setVisibility(View.GONE);
        nicknameClearButton.setVisibility(View.GONE);
        emailClearButton.setVisibility(View.GONE);
        nicknameUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        sexUnderline.setBackgroundColor(getResources().getColor(R.color.underline));
        birthdayUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
        qqUnderline.setBackgroundColor(getResources().getColor(R.color.underline));
        emailUnderline.setBackgroundColor(getResources().getColor(
                R.color.underline));
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently has focus; onTouch
     * calls it before a popup picker opens so the keyboard does not cover the picker.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Starts the system crop action on the picked image. aspectX and aspectY of 1 force a square,
     * outputX and outputY scale it to 320 by 320 pixels, and return-data makes the bitmap come
     * back in the result extras. Request code 2 routes the result to handleCropResult.
     */
    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Routes results by request code: 0 is the gallery pick started from onClick and feeds
     * cropImage, and 2 is the crop result. Cancelled results of either kind are ignored, and super
     * always runs.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent picData) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 2:
                    if (picData != null) {
                        handleCropResult(picData);
                    }
                    break;
                case 0:
                    cropImage(picData.getData());
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, picData);
    }

    /**
     * Handles the avatar row and the three clear buttons. Visitors get the proposal dialog instead
     * of the image picker, with the stayed flag set to false.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_avatar_layout:
                if (!App.getInstance().getUserInfo().isLogin()) {
                    visitorDialogFragment.show(getFragmentManager(), getString(R.string.common_proposal));
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(getString(R.string.str_stayed), false);
                    visitorDialogFragment.setArguments(bundle);
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.info_qq_clear:
                qqEdit.setText("");
                break;
            case R.id.info_email_clear:
                emailEdit.setText("");
                break;
            // The nickname's clear button uses this id, as bound in initViews.
            case R.id.consult_description_clear:
                nicknameEdit.setText("");
                break;
        }
    }

    /**
     * Registers with EventBus before building the views; onDestroy unregisters, and the pair must
     * stay balanced or the bus keeps a reference to the destroyed activity.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.info);
        setHeaderTitle(getString(R.string.str_info));
        initViews();
    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so this can update views
     * directly; it retakes the userBean snapshot and refills the form.
     */
    public void onEventMainThread(OrderCloseEvent event) {
        fillUserInfo();
    }

    /**
     * The reset runs on every focus change, even when a field loses focus, so losing focus also
     * closes any open picker; only a field gaining focus is highlighted.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        resetFocusStyles();
        if (!hasFocus) {
            return;
        }
        switch (v.getId()) {
            case R.id.info_qq_edit:
                qqEdit.setCursorVisible(true);
                qqClearButton.setVisibility(View.VISIBLE);
                qqUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
            case R.id.info_nickname_edit:
                nicknameEdit.setCursorVisible(true);
                nicknameClearButton.setVisibility(View.VISIBLE);
                nicknameUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
            case R.id.info_email_edit:
                emailEdit.setCursorVisible(true);
                emailClearButton.setVisibility(View.VISIBLE);
                emailUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;

        }
    }

    /**
     * Acts only on ACTION_DOWN. Text fields get the same highlight as in onFocusChange; sex and
     * birthday hide the keyboard, highlight their underline and open their picker at the bottom of
     * the screen, the date picker starting at the current date. Returning false lets the view keep
     * handling the touch, so an edit text still takes focus and places its cursor.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        hideCursors();
        switch (v.getId()) {
            case R.id.info_nickname_edit:
                nicknameEdit.setCursorVisible(true);
                nicknameClearButton.setVisibility(View.VISIBLE);
                nicknameUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
            case R.id.info_email_edit:
                emailEdit.setCursorVisible(true);
                emailClearButton.setVisibility(View.VISIBLE);
                emailUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
            case R.id.info_qq_edit:
                qqEdit.setCursorVisible(true);
                qqClearButton.setVisibility(View.VISIBLE);
                qqUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                break;
            case R.id.info_birthday_text:
                hideKeyboard();
                birthdayUnderline.setBackgroundColor(getResources().getColor(
                        R.color.bg_theme));
                datePicker.showAtLocation(birthdayText, Gravity.BOTTOM, 0, 0,
                        new Date());
                break;

            case R.id.info_sex_text:
                hideKeyboard();
                sexUnderline.setBackgroundColor(getResources().getColor(R.color.bg_theme));
                sexPicker.showAtLocation(sexText, Gravity.BOTTOM, 0, 0);
                break;
        }

        // Reports the touch as a click, as touch listeners are expected to for accessibility.
        v.performClick();

        return false;
    }
}

/*
 * Decides at startup what to show and which screen opens next. onCreate first prepares the user
 * info, using a default logged-out placeholder if needed. It then either runs a dialog chain,
 * shows a cached web page for six seconds, or shows a cached splash bitmap for one second. The
 * dialog chain is agreement, then update, then a remote-config request that stores versions and
 * encrypted config. Paths that go on end in scheduleNext, which posts a delayed message to
 * handler: WelcomActivity opens the first time an app version is seen, MainGuidActivity after
 * that, and this activity then finishes. Preferences hold the state kept between runs.
 */
package com.cafe.gm.main.launch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.request.launch.CodeRequest;
import com.cafe.gm.bean.request.launch.ProfileRequest;
import com.cafe.gm.bean.response.BaseResponseWrapper;
import com.cafe.gm.bean.response.ResponseRequestRemoteConfigBean;
import com.cafe.gm.bean.response.me.ResponseLoginListBean;
import com.cafe.gm.bean.response.me.ResponseProfileBean;
import com.cafe.gm.net.ApiUrls;
import com.cafe.gm.net.AppInitializer;
import com.cafe.gm.net.HttpHelper;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.BitmapUtils;
import com.cafe.gm.util.ImageSize;
import com.cafe.gm.util.JsonUtil;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.util.SecurePrefs;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.UserInfoUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SplashScreenActivity extends FragmentActivity {

    /**
     * The field is static, so the reference set in onCreate stays reachable after this activity is
     * gone.
     */
    public static App app;
    ImageView splashImage;
    RelativeLayout webContainer;
    WebView webView;
    /**
     * Holds the bitmap shown in splashImage. onPause checks it and onDestroy recycles it.
     */
    Bitmap splashBitmap;
    /**
     * An empty value sends onCreate straight to the agreement dialog. The success path of
     * requestRemoteConfig writes it.
     */
    String cachedVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        splashImage = (ImageView) findViewById(R.id.splash_image);
        app = (App) getApplicationContext();
        this.paramMap = new HashMap<Integer, String>();

        cachedVersion = App.getInstance().getPreferences().getString(getString(R.string.cache_splash_version), "");
        // 上次用户点击同意条款以后的版本号
        String lastVersion = App.getInstance().getPreferences().getString(getString(R.string.agreement_version), "");

        AppInitializer.init(this);

        // Missing user info is replaced with the logged-out placeholder from saveLoginInfo.
        if (App.getInstance().getUserInfo() == null) {
            // 如果userinfo没有，初始化userinfo
            saveLoginInfo();
        }
        // This is checked again rather than handled with else, so user info that saveLoginInfo has
        // just supplied is also serialized into the shared map under KEY_USER_INFO.
        if (App.getInstance().getUserInfo() != null) {
            if (!App.getInstance().getUserInfo().isLogin()) {
                // 如果userinfo存在，但是没有登录信息
                saveLoginInfo();
            }

            String userInfoStr = UserInfoUtils.toJson(App.getInstance().getUserInfo());
            SparseArray<String> userInfoMap = new SparseArray<String>();
            userInfoMap.put(ApiUrls.KEY_USER_INFO, userInfoStr);
            App.getInstance().setUserInfoMap(userInfoMap);
        }

        // An empty cached version goes straight to the dialog chain and skips both cached splash
        // forms.
        if (StringUtils.isEmpty(cachedVersion)) {
            // 第一次运行
            showAgreementDialog(this);
        } else {
            // 获取启动页需要显示的web页面
            String launchUrl = App.getInstance().getPreferences().getString(getString(R.string.cache_splash_web_current), "");
            // The web splash is used only when a launch URL is stored and the saved splash version
            // equals the last agreed version. For example, cached 1.2 with agreed 1.1 falls to the
            // else branch.
            if (!StringUtils.isEmpty(launchUrl) && cachedVersion.equals(lastVersion)) {
                // 如果启动显示web页面
                splashImage.setVisibility(View.GONE);
                webContainer = (RelativeLayout) this.findViewById(R.id.web_container);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ImageSize.width, ImageSize.height);
                // The web view is built with the application context and added to web_container in
                // code. onDestroy detaches and destroys it.
                webView = new WebView(this.getApplicationContext());
                webView.setLayoutParams(layoutParams);
                webContainer.addView(webView);
                webView.setVisibility(View.VISIBLE);
                // The client makes the view visible again once the page has finished loading.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        view.setVisibility(View.VISIBLE);
                    }
                });
                webView.loadUrl(launchUrl);

                // The web page gets six seconds, while both image splashes get one second.
                scheduleNext(6);
            } else {
                String uri = App.getInstance().getPreferences().getString(ApiUrls.KEY_SPLASH_IMAGE, "");

                String json = null;

                // 读取并解密缓存的启动页数据
                try {
                    // The stored key is itself encrypted, so this lookup must encrypt
                    // KEY_SPLASH_DATA the same way requestRemoteConfig does when writing. A
                    // failure is printed and leaves json null, which leads to the dialog chain.
                    json = SecurePrefs.decrypt(App.getInstance().getPreferences().getString(SecurePrefs.encrypt(ApiUrls.KEY_SPLASH_DATA), ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Both a version match and non-empty config are required. Otherwise the whole
                // agreement chain runs again and rewrites both versions.
                if (cachedVersion.equals(lastVersion) && !StringUtils.isEmpty(json)) {
                    splashBitmap = DiskBitmapCache.getInstance().loadBitmap(uri);
                    // A missing cached bitmap leaves the image view unchanged, but navigation
                    // still happens after one second.
                    if (null != splashBitmap) {
                        splashImage.setImageBitmap(splashBitmap);
                        // Puts the loaded bitmap back into the shared cache under the same uri.
                        DiskBitmapCache.getInstance().putBitmap(uri, splashBitmap);
                    }
                    scheduleNext(1);
                } else {
                    showAgreementDialog(this);
                }
            }
        }
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     * scheduleNext and requestRemoteConfig both store it in preferences.
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Handles the two delayed navigation messages that scheduleNext posts. Each one starts its
     * target with a right-to-left slide and finishes this activity, so Back does not return here.
     * Any other code gets the default handling.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0x111) {
                // 当前版本第一次启动
                Intent intent = new Intent(SplashScreenActivity.this, WelcomActivity.class);
                SplashScreenActivity.this.startActivity(intent);
                SplashScreenActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                SplashScreenActivity.this.finish();
            } else if (msg.what == 0x110) {
                Intent intent = new Intent(SplashScreenActivity.this, MainGuidActivity.class);
                SplashScreenActivity.this.startActivity(intent);
                SplashScreenActivity.this.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                SplashScreenActivity.this.finish();
            } else {
                super.handleMessage(msg);
            }
        }

    };

    /**
     * Builds a logged-out user from the ApiUrls defaults, leaves the remaining text fields empty,
     * stores it as the login info and posts OrderCloseEvent.
     */
    private void saveLoginInfo() {
        ResponseLoginListBean load = new ResponseLoginListBean();

        load.setUid(ApiUrls.DEFAULT_UID);
        load.setAvatar(ApiUrls.DEFAULT_AVATAR);// 头像
        load.setRealname(ApiUrls.DEFAULT_REALNAME);//真是姓名
        load.setUsername(ApiUrls.DEFAULT_USERNAME);//用户名
        load.setUkey(ApiUrls.DEFAULT_UKEY);
        load.setSex(ApiUrls.DEFAULT_SEX);// 性别
        load.setBirthday(ApiUrls.DEFAULT_BIRTHDAY);// 生日
        load.setQq(ApiUrls.DEFAULT_QQ);// QQ号
        load.setMail(ApiUrls.DEFAULT_MAIL);// 邮箱
        load.setWechat("");// 微信
        load.setMobile(ApiUrls.DEFAULT_MOBILE);
        load.setArea("");// 地区
        load.setAlipay("");// 支付宝
        load.setNikename(ApiUrls.DEFAULT_NIKENAME);// 昵称
        load.setBrokerage(ApiUrls.DEFAULT_BROKERAGE);// vip类型
        load.setCode(ApiUrls.DEFAULT_CODE);// 效验码
        load.setWithdrawpass(ApiUrls.DEFAULT_WITHDRAWPASS);
        load.setLogin(false);// 是否登录
        load.setBankname("");    // 开户行，交行工商行等
        load.setBankno("");        // 银行卡号
        load.setBankusername("");    // 开户人姓名
        load.setAlipayusername("");

        App.getInstance().setLoginInfo(load);
        EventBus.getDefault().post(new OrderCloseEvent());
    }

    /**
     * Picks the destination by comparing the running version with dialog_shown_version and posts
     * it after delayTime seconds, so 1 becomes 1000 ms. On a mismatch the version is written at
     * once with commit, so the next launch takes the 0x110 branch. An empty version equals the
     * empty default of a missing preference, so that case also gets 0x110.
     */
    private void scheduleNext(int delayTime) {
        String version = getVersionName(this);
        if (!version.equals(
                App.getInstance().getPreferences().getString(getString(R.string.dialog_shown_version), ""))) {
            // 没有显示过启动提示
            handler.sendEmptyMessageDelayed(0x111, delayTime * 1000);
            App.getInstance().getPreferences().edit().putString(getString(R.string.dialog_shown_version), version).commit();
        } else {
            handler.sendEmptyMessageDelayed(0x110, delayTime * 1000);
        }
    }

    /**
     * Fetches url through the shared Volley queue, scaled to fit ImageSize with CENTER_INSIDE and
     * decoded as RGB_565. A non-null result is cached under the raw url (the request itself uses
     * the encoded form) and shown. Success and error both go on with scheduleNext(1).
     */
    final void loadImage(final String url, final int width, final int heigh, final String json) {

        ImageRequest imageRequest = new ImageRequest(StringUtils.encodeUrl(url),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (null != response) {
                            DiskBitmapCache.getInstance().putBitmap(url, response);
                            splashBitmap = response;
                            splashImage.setImageBitmap(splashBitmap);
                        }
                        // 然后转跳页面
                        scheduleNext(1);
                    }
                }, ImageSize.width, ImageSize.height, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        scheduleNext(1);
                    }
                }
        );
        imageRequest.setTag(url);
        RequestQueueHolder.getRequestQueue().add(imageRequest);
    }

    Map<Integer, String> paramMap;

    /**
     * If KEY_SPLASH_IMAGE names a cached image, that image is shown. Otherwise the bundled default
     * is scaled to ImageSize and passed through a compress-and-decode round trip. Both cases go on
     * after one second.
     */
    final void showSplashImage() {

        String uri = App.getInstance().getPreferences().getString(ApiUrls.KEY_SPLASH_IMAGE, "");

        if (!StringUtils.isEmpty(uri)) {
            splashBitmap = DiskBitmapCache.getInstance().loadBitmap(uri);
            splashImage.setImageBitmap(splashBitmap);
            scheduleNext(1);
        } else {
            splashBitmap = BitmapUtils.scaleBitmap(
                    BitmapUtils.readBitmap(this, R.drawable.splash_default),
                    ImageSize.width,
                    ImageSize.height);
            splashBitmap = BitmapUtils.decodeBitmap(
                    BitmapUtils.compressBitmap(splashBitmap));
            splashImage.setImageBitmap(splashBitmap);
            scheduleNext(1);
        }
    }

    /**
     * 显示协议对话框
     **/
    private void showAgreementDialog(final Context context) {
        // First step of the dialog chain: confirming opens the update dialog, and declining ends
        // the process with System.exit(0).
        HttpHelper.showDialog(
                context,
                getString(R.string.agreement_btn_confirm),
                new HttpHelper.OnDialogCloseListener() {
                    @Override
                    public void onDialogCloseWithPositive() {
                        showUpdateDialog(context);
                    }

                    @Override
                    public void onDialogCloseWithNegative() {
                        System.exit(0);
                    }
                }

        );
    }

    /**
     * Fetches the profile for the current uid and copies it into a new login info, with login
     * still false and wechat, area and alipay left empty, then posts OrderCloseEvent. Four fields
     * are read from bean.getBank(), so the response has to carry that object.
     */
    final void requestUserInfo() {
        ProfileRequest bean = new ProfileRequest();
        bean.setMethod(getString(R.string.rest_method_code_profile));
        bean.setUid(App.getInstance().getUserInfo().getUid());

        HttpHelper.requestWrapped(
                this,
                getString(R.string.request_dialog_message_default),
                ApiUrls.BASE_URL,
                bean,
                new HttpHelper.HttpCallWrapperCallback<BaseResponseWrapper<ResponseProfileBean>>() {

                    @Override
                    public void onSuccess(BaseResponseWrapper<ResponseProfileBean> responseBeanWrapper) {
                        super.onSuccess(responseBeanWrapper);
                        ResponseProfileBean bean = responseBeanWrapper.getData();

                        ResponseLoginListBean load = new ResponseLoginListBean();

                        load.setUid(bean.getUid());
                        load.setAvatar(bean.getAuthor());// 头像
                        load.setRealname(bean.getRealname());//真是姓名
                        load.setUsername(bean.getUsername());//用户名
                        load.setUkey(bean.getUkey());
                        load.setSex(bean.getSex());// 性别
                        load.setBirthday(bean.getBirthday());// 生日
                        load.setQq(bean.getQq());// QQ号
                        load.setMail(bean.getMail());// 邮箱
                        load.setWechat("");// 微信
                        load.setMobile(bean.getMobile());
                        load.setArea("");// 地区
                        load.setAlipay("");// 支付宝
                        load.setNikename(bean.getNikename());// 昵称
                        load.setBrokerage(bean.getBrokerage());// vip类型
                        load.setCode(bean.getCode());// 效验码
                        load.setWithdrawpass(bean.getWithdrawpass());
                        load.setLogin(false);// 是否登录
                        load.setBankname(bean.getBank().getBankname());    // 开户行，交行工商行等
                        load.setBankno(bean.getBank().getBankno());        // 银行卡号
                        load.setBankusername(bean.getBank().getBankusername());    // 开户人姓名
                        load.setAlipayusername(bean.getBank().getAlipayusername());

                        App.getInstance().setLoginInfo(load);
                        EventBus.getDefault().post(new OrderCloseEvent());
                    }
                }
        );
    }

    /**
     * 更新提示的dialog
     **/
    final void showUpdateDialog(final Context context) {
        // Second step of the chain: confirming requests the remote config, and declining exits the
        // process.
        HttpHelper.showUrlDialog(
                context,
                getString(R.string.update_message),
                ApiUrls.BASE_URL,
                new HttpHelper.OnDialogCloseListener() {
                    @Override
                    public void onDialogCloseWithPositive() {
                        requestRemoteConfig(context);

                    }

                    @Override
                    public void onDialogCloseWithNegative() {
                        System.exit(0);
                    }
                }
        );
    }

    /**
     * 获取服务端检查码
     */
    final void requestRemoteConfig(final Context context) {
        // Last step of the chain. It reads the uid from user info, so it relies on the setup done
        // in onCreate.
        CodeRequest bean = new CodeRequest();
        bean.setMethod(getString(R.string.rest_method_request_remote_config));
        bean.setUid(App.getInstance().getUserInfo().getUid());
        HttpHelper.requestWrapped(
                context,
                getString(R.string.request_dialog_message_request_remote_config),
                ApiUrls.BASE_URL,
                bean,
                new HttpHelper.HttpCallWrapperCallback<BaseResponseWrapper<ResponseRequestRemoteConfigBean>>() {
                    @Override
                    public void onSuccess(BaseResponseWrapper<ResponseRequestRemoteConfigBean> responseBeanWrapper) {
                        super.onSuccess(responseBeanWrapper);
                        // Agreed for this version: a later run skips the dialogs (see onCreate).
                        String version = getVersionName(context);
                        // Writes the same version to both keys, plus the config JSON encrypted
                        // under an encrypted key. The commit is synchronous and finishes before
                        // showSplashImage reads preferences.
                        App.getInstance().getPreferences().edit()
                                .putString(getString(R.string.cache_splash_version), version)
                                .putString(getString(R.string.agreement_version), version)
                                .putString(SecurePrefs.encrypt(ApiUrls.KEY_SPLASH_DATA), SecurePrefs.encrypt(JsonUtil.toJson(responseBeanWrapper.getData())))
                                .commit();
                        // 显示splash页面
                        showSplashImage();
                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        // Cancels Volley requests in the shared queue whose tag is this activity.
        RequestQueueHolder.getRequestQueue().cancelAll(this);
        // Dropping pending messages stops a delayed navigation from starting another activity
        // after this one is destroyed.
        handler.removeCallbacksAndMessages(null);
        DiskBitmapCache.getInstance().clearCache();
        // The isRecycled check prevents recycling the same bitmap a second time.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }

        // The web view exists only on the web splash path. It is detached from its container
        // before being destroyed.
        if (null != webView) {
            ViewGroup vg = (ViewGroup) (getWindow().getDecorView());
            vg.removeView(webContainer);
            webContainer.removeAllViews();
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the cache's bitmaps only when a splash bitmap was set.
        if (null != splashBitmap) {
            DiskBitmapCache.getInstance().releaseBitmaps();
        }
    }

}

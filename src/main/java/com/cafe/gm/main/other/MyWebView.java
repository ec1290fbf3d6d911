/*
 * Serves as the base for web-content screens that can be shared. onCreate copies the page data
 * from the launching intent into fields, filling in defaults, adds the current user's id to the
 * share link and starts loading the share image. After that, header taps and EventBus events drive
 * the screen: each onEventMainThread method reacts to one event type, and setShareParams packs the
 * current fields into the share parameters just before each share call. The EventBus registration
 * lasts from onCreate to onDestroy.
 */
package com.cafe.gm.main.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageRequest;
import com.cafe.gm.R;
import com.cafe.gm.app.App;
import com.cafe.gm.base.BaseActivity;
import com.cafe.gm.bean.ShareParams;
import com.cafe.gm.bean.event.ForwardEvent;
import com.cafe.gm.bean.event.OrderCloseEvent;
import com.cafe.gm.bean.event.OrderDoneEvent;
import com.cafe.gm.bean.event.RefreshEvent;
import com.cafe.gm.bean.event.ShareClickEvent;
import com.cafe.gm.bean.share.ShareBean;
import com.cafe.gm.util.DiskBitmapCache;
import com.cafe.gm.util.ForwardHelper;
import com.cafe.gm.util.ImageSize;
import com.cafe.gm.util.RequestQueueHolder;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.wxapi.ShareComm;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class MyWebView extends BaseActivity {
    protected String title = "";
    /**
     * The link that is shared or copied. Whenever onCreate or the order-close handler sets it, it
     * ends with an &u= parameter carrying the current user's id.
     */
    public String copyurl = "";
    public String img_url = "";
    public String semdesc = "";
    protected String copyTitle = "";
    protected String orderurl = "";


    public String ShareTypeId = "";
    public String contentid = "";

    protected Bitmap bmp;

    protected ShareBean shareBean;

    protected int shareType = 1;

    /**
     * Static, so the SDK instance is created by the first of these screens and reused by every
     * later one in the process.
     */
    protected static Tencent mTencent = null;

    protected boolean isShare;

    private ShareParams shareParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        // Sharing is on unless the intent says otherwise; when it is off, the header's right-hand
        // share area is hidden.
        isShare = getIntent().getBooleanExtra("isShare", true);

        shareParams = new ShareParams();

        if(!isShare){
            mTitleHeaderBar.getRightViewContainer().setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(getIntent().getStringExtra("ShareTypeId"))){
            ShareTypeId = getIntent().getStringExtra("ShareTypeId");
        }else{
            ShareTypeId = "0";
        }


        if(!StringUtils.isEmpty(getIntent().getStringExtra("pId"))){
            contentid = getIntent().getStringExtra("pId");
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("copyurl"))) {
            copyurl = getIntent().getStringExtra("copyurl");
            // Everything from the first &u= to the end is replaced by the current user's id, so
            // any later parameters are dropped; without &u= the parameter is appended. With uid
            // 42, page?id=5&u=7&x=1 becomes page?id=5&u=42, and page?id=5 becomes page?id=5&u=42.
            int index = copyurl.indexOf("&u=");
            if (index != -1) {
                copyurl = copyurl.substring(0, index) + "&u=" + App.getInstance().getUserInfo().getUid();
            } else {
                copyurl = copyurl + "&u=" + App.getInstance().getUserInfo().getUid();
            }
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("orderurl"))) {
            orderurl = getIntent().getStringExtra("orderurl");
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("copyTitle"))) {
            copyTitle = getIntent().getStringExtra("copyTitle");
        }


        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        } else {
            title = getString(R.string.app_name);
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("img_url"))) {
            img_url = getIntent().getStringExtra("img_url");
        } else {
            img_url = "http://api.demo.example/Images/logo.png";
        }

        // The description is read under a key taken from a string resource rather than a literal.
        if (!StringUtils.isEmpty(getIntent().getStringExtra(getString(R.string.com_semdesc)))) {
            semdesc = getIntent().getStringExtra(getString(R.string.com_semdesc));
        } else {
            semdesc = getString(R.string.app_name);
        }
        setHeaderTitle(title);

        if(mTencent == null){
            mTencent = Tencent.createInstance("YOUR_TENCENT_APP_ID", getApplicationContext());
        }

        shareBean = new ShareBean();
        // The share bean must exist before any share event arrives, because the share handler
        // fills it in place.
        getNetWorkBitmap();

        //右上角按钮
        mTitleHeaderBar.setRightOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //订单完结
    public void onEventMainThread(OrderCloseEvent orderCloseEvent) {

        // Passes completion on as OrderDoneEvent, then re-stamps copyurl with the user id that App
        // holds now, using the same cut-or-append rule as onCreate.
        EventBus.getDefault().post(new OrderDoneEvent());

        int index = copyurl.indexOf("&u=");
        if (index != -1) {
            copyurl = copyurl.substring(0, index) + "&u=" + App.getInstance().getUserInfo().getUid();
        } else {
            copyurl = copyurl + "&u=" + App.getInstance().getUserInfo().getUid();
        }
    }

    //刷新事件
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Reloads the share image and opens the share dialog only if it is not already showing, so
        // repeated refreshes don't stack dialogs.
        getNetWorkBitmap();
        if (!shareToThirdPartFragment.isShowing()) {
            shareToThirdPartFragment.showDialog(getSupportFragmentManager(), "shareTo");
        }
    }

    //转发
    public void onEventMainThread(ForwardEvent forwardEvent) {
        // Records the forward with the analytics agent, then hands the shared bean to
        // ForwardHelper.
        MobclickAgent.onEvent(this, "Forward");
        ForwardHelper.forward(this, shareBean, true);
    }

    //分享
    public void onEventMainThread(ShareClickEvent shareClickEvent) {
        // The bean's ids and user credentials are refreshed on every share so that it carries the
        // current user.
        int itemType = shareClickEvent.getType();
        shareBean.setShareTypeId(ShareTypeId);
        shareBean.setContentId(contentid);
        shareBean.setUid(App.getInstance().getUserInfo().getUid());
        shareBean.setUkey(App.getInstance().getUserInfo().getUkey());

        // Types 2 and 3 use one platform label and differ only in the flag passed to the web-page
        // send. Types 4 and 5 also share a label but use different calls. Any other type updates
        // the bean and sends nothing.
        switch (itemType) {
            case 1:
                shareBean.setPlatform(getString(R.string.share_sina));
                shareParams = setShareParams(shareParams, getString(R.string.share_sina));
                ShareComm.shareToWeibo(this, shareParams);
                break;
            case 2:
                shareBean.setPlatform(getString(R.string.share_wxfriend));
                shareParams = setShareParams(shareParams, getString(R.string.share_wxfriend));
                ShareComm.wechatSendReqWebpage(false, this, shareParams);
                break;
            case 3:
                shareBean.setPlatform(getString(R.string.share_wxfriend));
                shareParams = setShareParams(shareParams, getString(R.string.share_wxfriend));
                ShareComm.wechatSendReqWebpage(true, this, shareParams);
                break;
            case 4:
                shareBean.setPlatform(getString(R.string.share_qq));
                shareParams = setShareParams(shareParams, getString(R.string.share_qq));
                ShareComm.onQQClickShare(this, shareParams, mTencent);
                break;
            case 5:
                shareBean.setPlatform(getString(R.string.share_qq));
                shareParams = setShareParams(shareParams, getString(R.string.share_qq));
                ShareComm.shareQzone(this, shareParams, mTencent);
                break;
            case 6:
                shareBean.setPlatform(getString(R.string.share_copylink));
                shareParams = setShareParams(shareParams, getString(R.string.share_copylink));
                ShareComm.copyLink(shareParams);
                // The copy-link case is the only one that shows a toast here.
                Toast.makeText(this, getString(R.string.succeed_copy), Toast.LENGTH_LONG).show();
                break;
            case 7:
                shareBean.setPlatform(getString(R.string.share_qrcode));
                shareParams = setShareParams(shareParams, getString(R.string.share_qrcode));
                ShareComm.erWerMa(this, shareParams);
                break;
        }
    }

    //获取网络图片
    private void getNetWorkBitmap() {
        // A cached bitmap is used at once and sets the header's right icon to R.drawable.sharer.
        // Otherwise a Volley request fetches the image scaled to fit ImageSize in RGB_565, with
        // results going to listener objects built on this activity.
        if (DiskBitmapCache.getInstance().getBitmap(StringUtils.normalizeUrl(img_url)) != null) {
            mTitleHeaderBar.getRightImageView().setImageResource(R.drawable.sharer);
            bmp = DiskBitmapCache.getInstance().getBitmap(StringUtils.normalizeUrl(img_url));
        } else {
            ImageRequest imageRequest = new ImageRequest(StringUtils.normalizeUrl(img_url), new ImageLoadListener(this)
                    , ImageSize.width, ImageSize.height, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, new ImageErrorListener(this));
            RequestQueueHolder.getRequestQueue().add(imageRequest);
        }
    }

    /**
     * Refills and returns the same object rather than building a new one, so every share sends the
     * current fields. bmp goes in as it stands, which is null until an image has been stored in
     * it.
     */
    private ShareParams setShareParams(ShareParams paramsBean, String sharePlatform) {

        paramsBean.setContext(this);
        paramsBean.setShareBean(shareBean);
        paramsBean.setShareType(shareType);
        paramsBean.setCopyTitle(copyTitle);
        paramsBean.setCopyUrl(copyurl);
        paramsBean.setImgUrl(img_url);
        paramsBean.setSemdesc(semdesc);
        paramsBean.setPlatform(sharePlatform);
        paramsBean.setTitle(title);
        paramsBean.setBitmap(bmp);
        return paramsBean;
    }
}

/*
 * Sends share requests to WeChat, QQ, Qzone and Weibo, shows a QR code dialog, or copies a link,
 * all from one ShareParams. Each public entry point first calls getShareParams, which copies the
 * params into static fields and builds shareUrl from the copy URL, the share code and the current
 * time. The message builders and listeners then read those fields, so the values from the latest
 * call are the ones any later builder or listener sees. Most entry points also stamp the share
 * time on the ShareBean. QQ and Qzone results come back through the two static listeners.
 */
package com.cafe.gm.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.ShareParams;
import com.cafe.gm.bean.event.ForwardEvent;
import com.cafe.gm.bean.share.ShareBean;
import com.cafe.gm.util.StringUtils;
import com.cafe.gm.util.ToastUtils;
import com.cafe.gm.main.dialog.ShareQrDialog;
import com.mironix.android.weituike.tuike.util.TimeUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ShareComm {

    /**
     * Application context set by getShareParams; the result listeners read it for their toasts, so
     * a callback that arrives before any share would find it null.
     */
    static Application context;
    private static Bitmap bmp;

    /**
     * Shared share state, overwritten on every getShareParams call and read by the message
     * builders.
     */
    private static String title;
    private static String semdesc;
    private static String copyurl;
    private static String img_url;
    private static String copyTitle;
    /**
     * Copy URL with the share code and share time appended; this, not copyurl, is what most
     * targets receive.
     */
    private static String shareUrl;
    private static String shareTime;
    private static int shareType;
    /**
     * Taken from the params, and the share methods stamp the share time on it.
     */
    public static ShareBean shareBean;

    /**
     * 分享网页到微信好友或朋友圈
     *
     * @param isTimeline false（分享给微信好友）true（分享到微信朋友圈）
     */
    public static void wechatSendReqWebpage(boolean isTimeline,Activity activity,ShareParams shareParams) {
        // Loads the static state first, since everything below reads it.
        getShareParams(shareParams);
        shareBean.setShareTime(shareTime);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A non-empty copy title wins over the plain title; the QQ, Qzone and Weibo text builders
        // use the same rule.
        if (!StringUtils.isEmpty(copyTitle)) {
            msg.title = copyTitle;
        } else {
            msg.title = title;
        }

        msg.description = semdesc;
        // The thumbnail is the params bitmap, squeezed by bmpToByteArray.
        msg.thumbData = bmpToByteArray(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // A true isTimeline posts to the timeline scene; false sends to a chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // If WeChat is not installed, nothing is sent and only a toast is shown.
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            ToastUtils.show(context.getString(2131231097));
        }
    }

    /**
     * 图片压缩到32KB
     */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        // Quality starts at 100 and steps down by 10 while the output is over 32,768 bytes. Quality
        // 0 is the last try, so an image still too large then is kept at that quality.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Example: if quality 100 yields 50,000 bytes and 80 yields 30,000, the loop compresses at
        // 100, 90 and 80, then stops with options at 70. A null bitmap throws NullPointerException
        // at the first compress.
        int options = 100;
        // Store the bitmap into output stream at full quality
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
        // Compare the size with 32KB and adjust the image quality
        while (output.toByteArray().length > 32 * 1024 && options >= 0) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        // Store the compressed data into byte[]
        byte[] result = output.toByteArray();
        try {
            // The bytes were already copied out above, so a failure while closing cannot change
            // the result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 生成带时间戳的请求标识
     */
    public static String buildTransaction(final String type) {
        // A null type gives just the current milliseconds; otherwise the type is prefixed, for
        // example "webpage" followed by the millisecond count.
        return (type == null) ? String
                .valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    public static void onQQClickShare(Activity activity, ShareParams shareParams, Tencent tencent) {
        getShareParams(shareParams);
        shareBean.setShareTime(shareTime);
        Bundle params = new Bundle();
        // The QQ request type is fixed at 1 here, while shareQzone passes the type from the
        // params.
        params.putInt("req_type", 1);
        if (!StringUtils.isEmpty(copyTitle)) {
            params.putString("title", copyTitle);
        } else {
            params.putString("title", title);
        }
        params.putString("summary", semdesc);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", img_url);
        // The result arrives on shareListener.
        tencent.shareToQQ(activity, params, shareListener);
    }

    public static void doShareToQzone(final Activity activity, final Bundle params, final Tencent tencent) {
        // Each call starts a new thread that makes the Qzone request with the shared Qzone
        // listener.
        new Thread(new QzoneShareTask(tencent, activity, params)).start();
    }

    public static void sendSingleMessage(Activity activity, Context context,Bitmap bmp,
                                         IWeiboShareAPI mWeiboShareAPI, boolean hasText, boolean hasImage,
                                         boolean hasWebpage, boolean hasMusic, boolean hasVideo) {
        // A single message holds one media object, so when both text and webpage are requested,
        // the webpage object, assigned last, is the one kept.
        WeiboMessage weiboMessage = new WeiboMessage();
        if (hasText) {
            weiboMessage.mediaObject = getTextObj();
        }
        if (hasWebpage) {
            weiboMessage.mediaObject = getWebpageObj(context);
        }
        if (hasImage) {
            getImageObj(bmp);
        }
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // The transaction is the current milliseconds alone, unlike the prefixed form from
        // buildTransaction.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        mWeiboShareAPI.sendRequest(activity,request);
    }

    public static void sendMultiMessage(Activity activity,Context context,Bitmap bmp, IWeiboShareAPI mWeiboShareAPI, boolean hasText,
                                        boolean hasImage, boolean hasWebpage, boolean hasMusic,
                                        boolean hasVideo, boolean hasVoice) {
        // A multi message keeps text, image and webpage in separate slots, so every requested part
        // is sent together.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); // 初始化微博的分享消息
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj(bmp);
        }
        if (hasWebpage) {
            weiboMessage.mediaObject = getWebpageObj(context);
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        mWeiboShareAPI.sendRequest(activity,request);// 发送请求消息到微博，唤起微博分享界面
    }

    /**
     * Shared listener instances, passed to every Tencent request; they hold no per-share state of
     * their own.
     */
    public static IUiListener qZoneShareListener = new QzoneShareListener();

    public static IUiListener shareListener = new QqShareListener();

    /**
     * Must run before any builder: it overwrites every static field, takes the application context
     * and stamps a new time. Example: copy URL U, share code C and time T give shareUrl
     * U&sc=C&sd=T.
     */
    public static void getShareParams(ShareParams builder) {
        shareBean = builder.getShareBean();
        shareType = builder.getShareType();
        copyTitle = builder.getCopyTitle();
        title = builder.getTitle();
        semdesc = builder.getDescription();
        copyurl = builder.getCopyUrl();
        img_url = builder.getImageUrl();
        context = App.getInstance();
        shareTime=TimeUtils.getCurrentTime();
        shareUrl = copyurl + "&sc=" + builder.getShareCode() + "&sd=" + shareTime;
        bmp = builder.getBitmap();
    }

    /**
     * 创建要分享的文本对象
     */
    public static TextObject getTextObj()
    {
        // Takes a fresh time and stamps it on the ShareBean; shareUrl is not rebuilt and keeps the
        // time from getShareParams. Relies on shareBean and shareUrl already being set.
        shareTime= TimeUtils.getCurrentTime();
        shareBean.setShareTime(shareTime);
        TextObject textObject = new TextObject();
        if (!StringUtils.isEmpty(copyTitle)) {
            textObject.text=copyTitle+shareUrl;
        } else {
            textObject.text=title+shareUrl;
        }
        return textObject;
    }

    /**
     * 创建要分享的图片对象
     */
    public static ImageObject getImageObj(Bitmap bmp) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);
        return imageObject;
    }

    /**
     * 创建要分享的网页对象
     */
    public static WebpageObject getWebpageObj(Context context) {
        // Stamps the time from the last getShareParams or getTextObj call. The description joins
        // the description text with shareUrl, while actionUrl uses the bare copy URL without the
        // share code and time.
        shareBean.setShareTime(shareTime);
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify=Utility.generateGUID();
        TextObject textObject = new TextObject();
        if (!StringUtils.isEmpty(copyTitle)) {
            textObject.text=copyTitle+shareUrl;
        } else {
            textObject.text=title+shareUrl;
        }
        mediaObject.description = semdesc+shareUrl;
        mediaObject.setThumbImage(bmp);
        mediaObject.actionUrl = copyurl;
        mediaObject.defaultText = context.getString(2131230954);
        return mediaObject;
    }


    public static void erWerMa(Activity activity, ShareParams builder) {
        getShareParams(builder);
        shareBean.setShareTime(shareTime);
        // The dialog is built from shareUrl, which also serves as its fragment tag.
        ShareQrDialog shareQrDialog = ShareQrDialog.newInstance(shareUrl);

        if (!shareQrDialog.isAdded()) {
            shareQrDialog.show(activity.getFragmentManager(),shareUrl);
        }
    }

    public static void shareToWeibo(Activity activity, ShareParams builder) {
        getShareParams(builder);
        // getShareParams runs first here, but the share time reaches the ShareBean only through
        // getTextObj.
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();

        if(mWeiboShareAPI.isWeiboAppSupportAPI()){
            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
            // Apps reporting at least this API level get one multi message with text and image;
            // older ones get a single text message. Without support, only a toast is shown.
            if(supportApi >= 10351){
                sendMultiMessage(activity,context,bmp, mWeiboShareAPI,true,true,false,false,false,false);
            }else{
                sendSingleMessage(activity,context,bmp,mWeiboShareAPI,true,false,false,false,false);
            }
        }else ToastUtils.show(activity.getString(2131231093));
    }

    public static void copyLink(ShareParams builder) {
        getShareParams(builder);
        shareBean.setShareTime(shareTime);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label and text are both the full share URL.
        clipboard.setPrimaryClip(ClipData.newPlainText(shareUrl, shareUrl));
    }


    public static void shareQzone(Activity activity, ShareParams builder, Tencent tencentClient){
        getShareParams(builder);
        shareBean.setShareTime(shareTime);
        Bundle params = new Bundle();
        // Unlike QQ, the request type comes from the params, and the image goes in as a one-item
        // URL list.
        params.putInt("req_type", shareType);
        if (!StringUtils.isEmpty(copyTitle)) {
            params.putString("title", copyTitle);
        } else {
            params.putString("title", title);
        }
        params.putString("summary", semdesc);
        params.putString("targetUrl", shareUrl);
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(img_url);
        params.putStringArrayList("imageUrl", imgUrlList);
        ShareComm.doShareToQzone(activity, params, tencentClient);
    }

    /**
     * Carries the Qzone arguments onto the worker thread started by doShareToQzone.
     */
    private static final class QzoneShareTask implements Runnable {
        final Tencent tencent;
        final Activity activity;
        final Bundle params;

        QzoneShareTask(Tencent tencent, Activity activity, Bundle params) {
            this.tencent = tencent;
            this.activity = activity;
            this.params = params;
        }

        @Override
        public void run() {
            tencent.shareToQzone(activity, params, ShareComm.qZoneShareListener);
        }
    }

    /**
     * Qzone result listener. Success hands ForwardEvent(true) to EventBus.getDefault(). Error and cancel toast through
     * ShareComm.context, which getShareParams must have set.
     */
    private static final class QzoneShareListener implements IUiListener {
        public void onComplete(Object response) {
            EventBus.getDefault().post(new ForwardEvent(true));
        }

        public void onError(UiError e) {
            ToastUtils.show(ShareComm.context.getString(2131231089));
        }

        public void onCancel() {
            ToastUtils.show(ShareComm.context.getString(2131231088));
        }
    }

    /**
     * QQ result listener. Success hands ForwardEvent(true) to EventBus.getDefault(). Cancel and error show their own
     * messages through ShareComm.context, which must already be set.
     */
    private static final class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtils.show(ShareComm.context.getString(2131231084));
        }

        @Override
        public void onComplete(Object response) {
            EventBus.getDefault().post(new ForwardEvent(true));
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.show(ShareComm.context.getString(2131231085));
        }
    }
}

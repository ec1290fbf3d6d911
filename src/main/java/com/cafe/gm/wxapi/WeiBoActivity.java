/*
 * Activity that receives the result of a Weibo share through its intent and reacts to it. init
 * registers the Weibo API and passes the launching intent to onResponse, and onNewIntent does the
 * same for later intents, relying on the API built in onCreate. Success logs a Forward analytics
 * event and posts ForwardEvent(true), while cancel and failure show a toast. Each of these three
 * codes finishes the activity.
 */
package com.cafe.gm.wxapi;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cafe.gm.bean.event.ForwardEvent;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;

public class WeiBoActivity extends Activity implements IWeiboHandler.Response {
    private IWeiboShareAPI mWeiboShareAPI;

    private void init(){
        mWeiboShareAPI=WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        mWeiboShareAPI.registerApp();
        mWeiboShareAPI.handleWeiboResponse(getIntent(), this);//把分享结果交给onResponse
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {

        // Any other error code matches no case, so nothing is shown and the activity stays open.
        switch (baseResp.errCode) {
            case 0: // 分享成功
                MobclickAgent.onEvent(this, "Forward");
                EventBus.getDefault().post(new ForwardEvent(true));
                finish();
                break;
            case 1: // 取消分享
                Toast.makeText(getApplicationContext(),"取消微博分享",Toast.LENGTH_SHORT).show();
                finish();
                break;
            case 2: // 分享失败
                Toast.makeText(getApplicationContext(),"微博分享不成功",Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
}

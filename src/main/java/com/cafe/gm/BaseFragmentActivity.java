/*
 * Gives each support-library screen its own context, the application object and a main-thread
 * handler. It also reports every resume and pause to the analytics agent in matching pairs.
 */
package com.cafe.gm;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.cafe.gm.util.ThreadUtils;
import com.umeng.analytics.MobclickAgent;

/** Support-library counterpart of BaseActivity for the gm screens. */
public class BaseFragmentActivity extends FragmentActivity {
    public Context mContext;
    protected final Handler mHandler = ThreadUtils.getMainThreadHandler();
    public BaseApplication mApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // BaseApplication.onCreate sets this before any activity is created, so it is not null
        // here. It is the same object that App.getInstance() returns.
        mApplication = BaseApplication.getInstence();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause report below. A subclass that overrides either method must still
        // call super, or the pair breaks.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}

/*
 * Base screen for the app's activities. onCreate stores this activity and the application
 * singleton for subclasses and reports app start to the push agent, while onResume and onPause
 * pair Umeng page-start and page-end calls.
 */
package com.cafe.gm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.cafe.gm.util.DLogUtils;
import com.cafe.gm.util.ThreadUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class BaseActivity extends Activity{
public Context mContext;
protected final Handler mHandler = ThreadUtils.getMainThreadHandler();
public BaseApplication mApplication;
/**
 * getClass() returns the runtime subclass, so each screen is tracked under its own simple name.
 */
private String name=getClass().getSimpleName();
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mContext=this;
	mApplication = BaseApplication.getInstence();
	 PushAgent.getInstance(mContext).onAppStart();
	
}
@Override
protected void onResume() {
	super.onResume();
	MobclickAgent.onPageStart(name);
	MobclickAgent.onResume(this);
	DLogUtils.syso(name);
}
public void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd(name);
	MobclickAgent.onPause(this);
	}
}

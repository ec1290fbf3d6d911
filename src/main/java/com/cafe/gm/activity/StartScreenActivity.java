/*
 * Splash screen. On create, it refreshes Umeng online config, reads the local preferences, turns
 * on push if the stored flag is false and shows the startup layout. After one second it opens
 * MainPageActivity and finishes. Back presses are ignored meanwhile. GuideAdapter supplies a
 * four-page image pager whose last page opens the main screen when clicked.
 */
package com.cafe.gm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cafe.gm.AppPreferences;
import com.cafe.gm.BaseFragmentActivity;
import com.cafe.gm.R;
import com.cafe.gm.fragmentactivity.MainPageActivity;
import com.cafe.gm.viewpager.RecyclingPagerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class StartScreenActivity extends BaseFragmentActivity {

	private AppPreferences mPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.updateOnlineConfig(mContext);
		mPreferences = AppPreferences.getInstance(mContext);
		mPreferences.readLocalProperties(mContext);
		PushAgent mPushAgent = PushAgent.getInstance(mContext);
		// readLocalProperties runs just before this check, so isPush reflects the stored values.
		// Push is enabled and app start reported only when the flag is false.
		if (!mPreferences.isPush) {
			mPushAgent.enable();
			PushAgent.getInstance(mContext).onAppStart();
		}

		setContentView(R.layout.activity_startup_screen);

		// The launch is delayed 1000 ms. Calling finish after startActivity takes the splash off
		// the back stack, so back from the main page does not return here.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(mContext, MainPageActivity.class));
				finish();
			}
		}, 1000);
	}
	@Override
	public void onBackPressed() {
	}
	private class GuideAdapter extends RecyclingPagerAdapter {
		@Override
		public int getCount() {
			return 4;
		}
		
		protected View getItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(mContext);
			imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
					,RelativeLayout.LayoutParams.MATCH_PARENT));
			// Positions 0 to 2 each get a plain image. Any other position, which for a count of
			// four is 3, gets the fourth image and the click listener.
			if (position == 0) {
				imageView.setImageResource(R.drawable.guide_tabview1);
			} else if (position == 1) {
				imageView.setImageResource(R.drawable.guide_tabview2);
			} else if(position==2){
				imageView.setImageResource(R.drawable.guide_tabview3);
			}else {
				imageView.setImageResource(R.drawable.guide_tabview4);
				imageView.setOnClickListener(new OnClickListener(){
					@Override
	 				public void onClick(View arg0) {
	 					Intent it = new Intent(mContext, MainPageActivity.class);
	 					// With SINGLE_TOP, an existing MainPageActivity at the top of the task is
	 					// reused instead of stacking a new one.
	 					it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	 					startActivity(it);
	 					finish();
	 				}
				});
				
			}
			return imageView;
		}
		@Override
		public View getView(int position, View view, ViewGroup container) {
			return getItem(container, position);
		}
	}

}

/*
 * Hands a new ShowShareEvent straight to the activity's onEventMainThread instead of posting it.
 */
package com.cafe.gm.main.weitui.friends;

import android.view.View;

import com.cafe.gm.bean.event.ShowShareEvent;

/**
 * 分享邀请: opens the share grid.
 */
class ShareOutClickListener implements View.OnClickListener {
	private final Invate activity;

	ShareOutClickListener(Invate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onEventMainThread(new ShowShareEvent());
	}
}

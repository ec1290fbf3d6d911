package com.cafe.gm.main.weitui.friends;

import android.content.Intent;
import android.view.View;

/**
 * The invite box: opens the list of the friends the user has invited.
 */
class InviteLayoutClickListener implements View.OnClickListener {
	private final Invate activity;

	InviteLayoutClickListener(Invate activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, UserLineList.class));
	}
}

package com.cafe.gm.main.weitui.caifu;

import com.cafe.gm.view.dialog.DialogCallback;

/**
 * The submit button of the confirm dialog posts the share.
 */
class ShareDialogCallback implements DialogCallback {
	private final Share activity;

	ShareDialogCallback(Share activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(Object dialog, int position) {
		if (position == 0) {
			activity.postShare();
		}
	}
}

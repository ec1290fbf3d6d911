package com.cafe.gm.view.dialog;

public interface DialogCallback {
	/** position: -1 for the cancel button, 0 for the submit button. */
	void onItemClick(Object dialog, int position);
}

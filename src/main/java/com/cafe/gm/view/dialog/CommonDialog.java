/*
 * Builds a platform AlertDialog only when show() is called, from the values fixed at construction
 * plus the cancelable flag and dismiss listener set through the chained setters. The message lines
 * are joined one per line. Each button reports to the callback, passing this CommonDialog as the
 * dialog.
 */
package com.cafe.gm.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A title, the message lines and a cancel and a submit button; the callback hears which button.
 */
public class CommonDialog {
	private final String title, cancel, submit;
	private final String[] messages;
	private final Context context;
	private final DialogCallback callback;
	/**
	 * Defaults to false, so without setCancelable(true) the back key and outside taps don't close
	 * the dialog.
	 */
	private boolean cancelable;
	private DialogInterface.OnDismissListener dismissListener;

	public CommonDialog(String title, String cancel, String submit, String[] messages, String[] others,
	        Context context, DialogType type, DialogCallback callback) {
		this.title = title;
		this.cancel = cancel;
		this.submit = submit;
		this.messages = messages;
		this.context = context;
		this.callback = callback;
	}

	public CommonDialog setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public CommonDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		this.dismissListener = listener;
		return this;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
		        .setCancelable(cancelable).setOnDismissListener(dismissListener)
		        .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
				        // AlertDialog closes itself after a button click, so the callback need not
				        // dismiss it.
				        callback.onItemClick(CommonDialog.this, -1);
			        }
		        }).setPositiveButton(submit, new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
				        callback.onItemClick(CommonDialog.this, 0);
			        }
		        });
		if (messages != null) {
			// e.g. {"a", "b"} shows two lines; null leaves the dialog without a message.
			builder.setMessage(TextUtils.join("\n", messages));
		}
		builder.show();
	}
}

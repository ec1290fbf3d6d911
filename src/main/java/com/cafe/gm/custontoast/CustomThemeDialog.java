/*
 * Builds a styled Dialog from one layout. The Builder stores the texts and listeners, and create()
 * applies them all at once. Views whose text is null are hidden. Each button's click runs its
 * listener with the matching DialogInterface button code and then dismisses the dialog.
 */
package com.cafe.gm.custontoast;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cafe.gm.R;

/**
 * The app's own message dialog: an optional title, a message and up to two buttons. A button
 * runs its listener and then closes the dialog; a button given no text is not shown.
 */
public class CustomThemeDialog extends Dialog {

	public CustomThemeDialog(Context context) {
		// Every instance uses the animationDialog style; there is no constructor taking another
		// theme.
		super(context, R.style.animationDialog);
	}

	/**
	 * Each setter returns this, so calls chain. Nothing is built until create(), so the last value
	 * set for a field wins.
	 */
	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomThemeDialog create() {
			CustomThemeDialog dialog = new CustomThemeDialog(context);
			// Inflated with no parent, so the layout's root layout params are not applied; the
			// dialog window sizes the content.
			View root = LayoutInflater.from(context).inflate(R.layout.custom_theme_dialog, null);
			dialog.setContentView(root);
			show(root, R.id.dialog_title, title);
			show(root, R.id.dialog_message, message);
			// BUTTON_POSITIVE and BUTTON_NEGATIVE are the DialogInterface codes handed to the
			// listener, so one listener can serve both buttons.
			bind(dialog, show(root, R.id.dialog_positive, positiveText), positiveListener, BUTTON_POSITIVE);
			bind(dialog, show(root, R.id.dialog_negative, negativeText), negativeListener, BUTTON_NEGATIVE);
			return dialog;
		}

		private static TextView show(View root, int id, String text) {
			TextView view = (TextView) root.findViewById(id);
			view.setText(text);
			// Only null hides a view; an empty string still shows an empty title, message or
			// button.
			view.setVisibility(text == null ? View.GONE : View.VISIBLE);
			return view;
		}

		private static void bind(final Dialog dialog, View button, final DialogInterface.OnClickListener listener,
				final int which) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no listener, the button just closes the dialog.
					if (listener != null) {
						listener.onClick(dialog, which);
					}
					// Dismissed after the listener runs, so the listener still sees the dialog
					// showing.
					dialog.dismiss();
				}
			});
		}
	}
}

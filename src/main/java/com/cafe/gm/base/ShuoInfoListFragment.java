/*
 * Shows a one-button alert about news and posts DismissEvent on the default EventBus each time it
 * closes.
 */
package com.cafe.gm.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cafe.gm.R;
import com.cafe.gm.bean.event.DismissEvent;

import de.greenrobot.event.EventBus;

/** Tells the user there is news; closing it posts DismissEvent (the news is seen). */
public class ShuoInfoListFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so pressing it only closes the dialog. That close still
        // reaches onDismiss.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.info_list_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs for OK, back or any other close, so every way of leaving marks the news
        // as seen.
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DismissEvent());
    }
}

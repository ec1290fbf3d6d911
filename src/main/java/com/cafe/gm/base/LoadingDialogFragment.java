/*
 * Builds a new ProgressDialog each time the framework asks for this fragment's dialog, using the
 * default request message.
 */
package com.cafe.gm.base;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.cafe.gm.R;

/** The loading dialog the screens show while a request runs. */
public class LoadingDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.request_dialog_message_default));
        // Only taps outside the dialog are turned off here, so the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

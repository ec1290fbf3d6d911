/*
 * Asks a guest to log in with a two-button alert. "Login" starts the login activity and "cancel"
 * just closes the dialog.
 */
package com.cafe.gm.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.cafe.gm.R;

/** Tells a guest to log in; "login" opens OtherLoginActivity. */
public class VisitorDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.visitor_dialog_message)
                .setPositiveButton(R.string.visitor_dialog_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is named by a string rather than a class reference.
                        // Renaming or moving that class therefore compiles fine but fails here at
                        // run time.
                        startActivity(new Intent().setClassName(getActivity(), "com.cafe.gm.main.other.OtherLoginActivity"));
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .create();
    }
}

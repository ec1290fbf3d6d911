/*
 * Shows the submitting dialog, then has the profile screen send its fields.
 */
package com.cafe.gm.main.me.info;

import android.view.View;

import com.cafe.gm.R;

/** Save button of the profile screen. */
final class SaveClickListener implements View.OnClickListener {
    private final Info activity;

    SaveClickListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is up before the request starts, so it covers the whole wait.
        activity.dialogFragment.show(activity.getFragmentManager(), activity.getString(R.string.acct_submitting));
        activity.saveInfo();
    }
}

package com.cafe.gm.main;

import android.view.View;

/** Passes clicks to the main screen's tab handling. */
class ClickHandler implements View.OnClickListener {
    private final MainActivity activity;

    ClickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}

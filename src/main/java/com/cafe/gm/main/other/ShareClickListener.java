package com.cafe.gm.main.other;

import android.os.Bundle;
import android.view.View;

import com.cafe.gm.app.App;
import com.cafe.gm.bean.event.RefreshEvent;

/**
 * The header's share button: a guest gets the visitor dialog, a logged-in user the share grid
 * (through the page's RefreshEvent handler, which also refreshes the share image).
 */
class ShareClickListener implements View.OnClickListener {
    private final MyWebView activity;

    ShareClickListener(MyWebView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!App.getInstance().getUserInfo().isLogin()) {
            if (!activity.visitorDialogFragment.isAdded()) {
                Bundle args = new Bundle();
                args.putBoolean("isMyWebView", true);
                activity.visitorDialogFragment.setArguments(args);
                activity.visitorDialogFragment.show(activity.getFragmentManager(), "isVistor");
            }
        } else {
            activity.onEventMainThread(new RefreshEvent());
        }
    }
}

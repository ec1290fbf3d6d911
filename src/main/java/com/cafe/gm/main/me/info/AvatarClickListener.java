package com.cafe.gm.main.me.info;

import android.view.View;

import com.cafe.gm.R;

/** The avatar picture does what its row does: a guest is asked to log in, a user picks a picture. */
final class AvatarClickListener implements View.OnClickListener {
    private final Info activity;

    AvatarClickListener(Info activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(activity.findViewById(R.id.info_avatar_layout));
    }
}

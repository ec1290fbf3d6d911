package com.cafe.gm.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small red badge over a target view. The target is wrapped, in place, in a FrameLayout that
 * also holds the badge; hidden until show(). Positions: 2 top right (the default), 5 center.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setGravity(Gravity.CENTER);
        setMinWidth(24);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(context);
        parent.addView(frame, index, lp);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBadgePosition(2);
    }

    public void setBadgePosition(int position) {
        int gravity = position == 5 ? Gravity.CENTER : Gravity.TOP | Gravity.RIGHT;
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}

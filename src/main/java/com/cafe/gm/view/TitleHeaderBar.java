/*
 * Inflates the shared header layout into this horizontal bar and keeps its three containers, the
 * title text and the right image, so screens can fill them and attach click handlers. The
 * inflation has to come first, because the lookups find these views by id inside it.
 */
package com.cafe.gm.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.gm.R;

/** The screens' title bar: left (back), center (title) and right (image button) containers. */
public class TitleHeaderBar extends LinearLayout {
    private final FrameLayout leftViewContainer;
    private final FrameLayout centerViewContainer;
    private final FrameLayout rightViewContainer;
    private final TextView titleTextView;
    private final ImageView rightImageView;

    public TitleHeaderBar(Context context) {
        super(context);
        // Passing this as root attaches the layout's views as children of the bar, where the
        // findViewById calls below find them.
        View.inflate(context, R.layout.base_header_bar, this);
        leftViewContainer = (FrameLayout) findViewById(R.id.header_left_container);
        centerViewContainer = (FrameLayout) findViewById(R.id.header_center_container);
        rightViewContainer = (FrameLayout) findViewById(R.id.header_right_container);
        titleTextView = (TextView) findViewById(R.id.header_title);
        rightImageView = (ImageView) findViewById(R.id.header_right_image);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public FrameLayout getLeftViewContainer() {
        return leftViewContainer;
    }

    public FrameLayout getCenterViewContainer() {
        return centerViewContainer;
    }

    public FrameLayout getRightViewContainer() {
        return rightViewContainer;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        // The listener sits on the whole container, so a tap anywhere in it, not only on the view
        // inside, fires it.
        leftViewContainer.setOnClickListener(listener);
    }

    public void setRightOnClickListener(View.OnClickListener listener) {
        // Likewise on the right container rather than on rightImageView itself.
        rightViewContainer.setOnClickListener(listener);
    }
}

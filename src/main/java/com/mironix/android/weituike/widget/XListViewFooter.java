/*
 * Serves as the load-more row at the bottom of XListView. It inflates its layout into itself and
 * keeps the content, progress bar and hint views. setState chooses between a spinner with loading
 * text and the plain hint. show and hide toggle only the inner content.
 */
package com.mironix.android.weituike.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.gm.R;

/**
 * Load-more footer of XListView: a hint, or a progress bar while loading; hidden when the list has
 * nothing more.
 */
public class XListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    /**
     * setState compares only against STATE_LOADING, so any other value shows the normal hint.
     */
    public static final int STATE_LOADING = 2;

    private final View mContent;
    private final View mProgressBar;
    private final TextView mHint;

    public XListViewFooter(Context context) {
        super(context);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mContent = layout.findViewById(R.id.xlistview_footer_content);
        mProgressBar = layout.findViewById(R.id.xlistview_footer_progressbar);
        mHint = (TextView) layout.findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mHint.setText(state == STATE_LOADING ? R.string.xlistview_footer_hint_loading : R.string.xlistview_footer_hint_normal);
    }

    public void show() {
        mContent.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Only the inner content goes GONE; the footer view stays added to the list.
        mContent.setVisibility(View.GONE);
    }
}

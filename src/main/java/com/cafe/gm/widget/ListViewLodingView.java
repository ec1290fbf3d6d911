/*
 * Footer widget that inflates listview_footer0718 and switches between a progress indicator, a
 * hint text, or neither. The caller picks the state by calling one of the show methods.
 */
package com.cafe.gm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cafe.gm.R;

public class ListViewLodingView extends LinearLayout {
	private Context mContext;
	private View mProgressBar;
	private TextView mHintView;

	public ListViewLodingView(Context context) {
		super(context);
		initView(context);
	}

	public ListViewLodingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		// Inflated with no parent, so the footer gets its full-width, content-height layout params
		// explicitly after being added.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.listview_footer0718,
				null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void showText() {
		mHintView.setText("亲，没有更多了哦~_~");
		// INVISIBLE rather than GONE keeps both children's space, so the footer's height stays the
		// same in every state.
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.VISIBLE);
	}

	public void showProgress() {
		mProgressBar.setVisibility(View.VISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
	}

	public void showNoView() {
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.INVISIBLE);
	}

	public void showMyText(String text) {
		// Unlike showText, the message comes from the caller.
		mHintView.setText(text);
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.VISIBLE);
	}

}

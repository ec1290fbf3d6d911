/*
 * Frame layout that routes touches to the BarcodeView under the finger. While intercepting, it
 * hit-tests each BarcodeView child against its drawn rectangle and passes the event straight to
 * the first hit. Otherwise it keeps the normal FrameLayout behaviour.
 */
package com.mironix.android.weituike.widget.barcode;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ImageLayer extends FrameLayout {
	public ImageLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Children are checked in index order, and points on an edge count as inside; returns null
	 * when no barcode is hit.
	 */
	protected View getView(int x, int y) {
		int count = getChildCount();
		for (int i = 0; i < count; ++i) {
			View view = getChildAt(i);
			if (view instanceof BarcodeView) {
				BarcodeView barcodeView = (BarcodeView) view;
				Rect rect = barcodeView.getInnerRect();

				if (x >= rect.left && x <= rect.right && y >= rect.top
						&& y <= rect.bottom) {
					return view;
				}
			}
		}
		return null;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean intercept = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			View view = getView((int) event.getX(), (int) event.getY());
			// With no hit, the case falls through to default and uses the superclass decision.
			if (view != null) {
				intercept = view.onTouchEvent(event);
				break;
			}
		default:
			intercept = super.onInterceptTouchEvent(event);
			break;
		}
		return intercept;
	}
}

package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cafe.gm.R;

/**
 * Applies the percent attributes (app:layout_widthPercent="25%" ...) of a layout's children
 * before it measures them, and restores the children's own sizes after layout.
 */
public class PercentLayoutHelper {
  private final ViewGroup host;

  public PercentLayoutHelper(ViewGroup host) {
    this.host = host;
  }

  /** The percent attributes of one child, or null when it has none. */
  public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
    PercentLayoutInfo info = new PercentLayoutInfo();
    info.widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
    info.heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
    info.leftMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, -1f);
    info.topMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, -1f);
    info.rightMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, -1f);
    info.bottomMarginPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, -1f);
    boolean any = a.getIndexCount() > 0;
    a.recycle();
    return any ? info : null;
  }

  /** Reads width and height, letting a child with a percent size leave them out (0). */
  public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray a, int widthAttr, int heightAttr) {
    params.width = a.getLayoutDimension(widthAttr, 0);
    params.height = a.getLayoutDimension(heightAttr, 0);
  }

  public void handleMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
    int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
    for (int i = 0; i < host.getChildCount(); i++) {
      ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info != null) {
        info.fillLayoutParams(params, widthHint, heightHint);
      }
    }
  }

  /** After layout: the children get their own sizes back, for the next measure. */
  public void adjustChildren() {
    for (int i = 0; i < host.getChildCount(); i++) {
      ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info != null) {
        info.restoreLayoutParams(params);
      }
    }
  }

  /**
   * A child whose own size is wrap_content and whose percent size is too small for its content
   * gets wrap_content back; true when such a child needs a second measure.
   */
  public boolean shouldRemeasure() {
    boolean remeasure = false;
    for (int i = 0; i < host.getChildCount(); i++) {
      View child = host.getChildAt(i);
      ViewGroup.LayoutParams params = child.getLayoutParams();
      PercentLayoutInfo info = infoOf(params);
      if (info == null) {
        continue;
      }
      if (info.widthPercent >= 0 && info.preserved.width == ViewGroup.LayoutParams.WRAP_CONTENT
          && (child.getMeasuredWidthAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        remeasure = true;
      }
      if (info.heightPercent >= 0 && info.preserved.height == ViewGroup.LayoutParams.WRAP_CONTENT
          && (child.getMeasuredHeightAndState() & View.MEASURED_STATE_MASK) == View.MEASURED_STATE_TOO_SMALL) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        remeasure = true;
      }
    }
    return remeasure;
  }

  private static PercentLayoutInfo infoOf(ViewGroup.LayoutParams params) {
    return params instanceof PercentLayoutParams ? ((PercentLayoutParams) params).getPercentLayoutInfo() : null;
  }
}

package com.cafe.gm.view.percent.support;

import android.view.ViewGroup;

/**
 * The percent attributes of one child, as fractions of the parent's size (-1 when unset), and the
 * child's own sizes saved while the percent ones are applied.
 */
public class PercentLayoutInfo {
  public float widthPercent = -1f;
  public float heightPercent = -1f;
  public float leftMarginPercent = -1f;
  public float topMarginPercent = -1f;
  public float rightMarginPercent = -1f;
  public float bottomMarginPercent = -1f;

  final ViewGroup.MarginLayoutParams preserved = new ViewGroup.MarginLayoutParams(0, 0);
  /** True from fillLayoutParams to restoreLayoutParams: a second measure keeps the saved sizes. */
  private boolean applied;

  /** Sets width, height and margins from the percentages of the parent's inner size. */
  void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
    if (!applied) {
      preserved.width = params.width;
      preserved.height = params.height;
      if (params instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
        preserved.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
      }
      applied = true;
    }
    if (widthPercent >= 0) {
      params.width = Math.round(widthHint * widthPercent);
    }
    if (heightPercent >= 0) {
      params.height = Math.round(heightHint * heightPercent);
    }
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
      if (leftMarginPercent >= 0) {
        margins.leftMargin = Math.round(widthHint * leftMarginPercent);
      }
      if (topMarginPercent >= 0) {
        margins.topMargin = Math.round(heightHint * topMarginPercent);
      }
      if (rightMarginPercent >= 0) {
        margins.rightMargin = Math.round(widthHint * rightMarginPercent);
      }
      if (bottomMarginPercent >= 0) {
        margins.bottomMargin = Math.round(heightHint * bottomMarginPercent);
      }
    }
  }

  /** Puts back the sizes saved by fillLayoutParams. */
  void restoreLayoutParams(ViewGroup.LayoutParams params) {
    if (!applied) {
      return;
    }
    applied = false;
    params.width = preserved.width;
    params.height = preserved.height;
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) params).setMargins(preserved.leftMargin, preserved.topMargin,
          preserved.rightMargin, preserved.bottomMargin);
    }
  }
}

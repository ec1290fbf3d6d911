package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children can take percentage sizes. The helper runs before measuring and
 * after layout.
 */
public class PercentRelativeLayout
    extends RelativeLayout
{
  private final PercentLayoutHelper layoutHelper = new PercentLayoutHelper(this);
  
  public PercentRelativeLayout(Context context)
  {
    super(context);
  }
  
  public PercentRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public PercentRelativeLayout$LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new PercentRelativeLayout$LayoutParams(getContext(), attrs);
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The helper adjusts the children only after RelativeLayout has positioned them.
    this.layoutHelper.adjustChildren();
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Child params get their percent sizes before RelativeLayout measures them.
    this.layoutHelper.handleMeasure(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The second pass happens only when the helper requests it.
    if (this.layoutHelper.shouldRemeasure()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}

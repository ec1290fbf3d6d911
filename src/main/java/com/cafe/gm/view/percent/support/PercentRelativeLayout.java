/*
 * RelativeLayout counterpart of the percent frame layout: children inflated from XML receive
 * LayoutParams that carry PercentLayoutInfo, and a PercentLayoutHelper bound to this view resolves
 * them. The helper sees the specs before RelativeLayout measures, and a second measure runs if the
 * helper reports that one is needed. The helper adjusts the children after RelativeLayout has laid
 * them out.
 */
package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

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
  
  /**
   * Returning this subclass lets each child inflated from XML carry its PercentLayoutInfo for the
   * helper.
   */
  public LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return new LayoutParams(getContext(), attrs);
  }
  
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    this.layoutHelper.adjustChildren();
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    this.layoutHelper.handleMeasure(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.layoutHelper.shouldRemeasure()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  public static class LayoutParams
      extends RelativeLayout.LayoutParams
      implements PercentLayoutParams
  {
    private PercentLayoutInfo layoutInfo;
  
    public LayoutParams(Context c, AttributeSet attrs)
    {
      super(c, attrs);
      this.layoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
    }
  
    @Override
    public PercentLayoutInfo getPercentLayoutInfo()
    {
      return this.layoutInfo;
    }
  
    /**
     * Routes the reading of the width and height attributes through the helper instead of
     * RelativeLayout's own handling.
     */
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)
    {
      PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
    }
  }
}

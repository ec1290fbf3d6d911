/*
 * FrameLayout whose children can carry percentage-based sizes, resolved by a PercentLayoutHelper
 * bound to this view. Children inflated from XML get this class's LayoutParams, and each one holds
 * the PercentLayoutInfo read from its attributes. Measuring hands the incoming specs to the helper
 * before the frame measures, and measures again if the helper asks for it. After the frame lays
 * out its children, the helper adjusts them.
 */
package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout
    extends FrameLayout
{
  /**
   * One helper per layout, created with this view so it can reach the children in every measure
   * and layout pass.
   */
  private final PercentLayoutHelper layoutHelper = new PercentLayoutHelper(this);
  
  public PercentFrameLayout(Context context)
  {
    super(context);
  }
  
  public PercentFrameLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public PercentFrameLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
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
    // Runs before FrameLayout measures, so whatever the helper sets up from these specs is in
    // place for the first pass.
    this.layoutHelper.handleMeasure(widthMeasureSpec, heightMeasureSpec);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.layoutHelper.shouldRemeasure()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  public static class LayoutParams
      extends FrameLayout.LayoutParams
      implements PercentLayoutParams
  {
    private PercentLayoutInfo percentLayoutInfo;
  
    public LayoutParams(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      // Parsed once at inflation.
      this.percentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
    }
  
    @Override
    public PercentLayoutInfo getPercentLayoutInfo()
    {
      return this.percentLayoutInfo;
    }
  
    /**
     * Overridden so the base width and height attributes are read through the helper instead of
     * FrameLayout's default handling.
     */
    protected void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr)
    {
      PercentLayoutHelper.fetchWidthAndHeight(this, typedArray, widthAttr, heightAttr);
    }
  }
}

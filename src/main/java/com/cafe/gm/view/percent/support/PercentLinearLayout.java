/*
 * LinearLayout that resolves its children's percentage sizes through a PercentLayoutHelper, as the
 * frame and relative variants do, with one change for scrolling. When it sits directly in a
 * ScrollView and gets an unspecified height, the helper receives a height spec built from a
 * visible height. LinearLayout itself still measures with the original specs. After the parent
 * lays out, the helper adjusts the children.
 */
package com.cafe.gm.view.percent.support;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PercentLinearLayout
    extends LinearLayout
{
  private PercentLayoutHelper layoutHelper = new PercentLayoutHelper(this);
  
  public PercentLinearLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Returns the full display height in pixels from the default display's metrics; onMeasure uses
   * it only when the context is not an Activity.
   */
  private int getScreenHeight()
  {
    WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics.heightPixels;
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
    // These specs are rebuilt from size and mode, so they equal the incoming ones unless the
    // ScrollView case below replaces the height spec.
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSpecForLimit = View.MeasureSpec.makeMeasureSpec(heightSize, heightMode);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int widthSpecForLimit = View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.getMode(widthMeasureSpec));
    // inside a ScrollView the height is unspecified, so percentages use the visible height instead
    if ((heightMode == View.MeasureSpec.UNSPECIFIED) && (getParent() != null) && ((getParent() instanceof ScrollView)))
    {
      Context context = getContext();
      int height;
      // Within an Activity the height is the measured height of the view found by that id; any
      // other context falls back to the screen height.
      if ((context != null) && ((context instanceof Activity))) {
        height = ((Activity)context).findViewById(16908290).getMeasuredHeight();
      } else {
        height = getScreenHeight();
      }
      // The mode stays UNSPECIFIED and only the size changes: a height of 1920 pixels gives the
      // helper a spec of size 1920 that still has no limit mode.
      heightSpecForLimit = View.MeasureSpec.makeMeasureSpec(height, heightMode);
    }
    this.layoutHelper.handleMeasure(widthSpecForLimit, heightSpecForLimit);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.layoutHelper.shouldRemeasure()) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
  
  public static class LayoutParams
      extends LinearLayout.LayoutParams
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
  
    protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)
    {
      PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
    }
  }
}

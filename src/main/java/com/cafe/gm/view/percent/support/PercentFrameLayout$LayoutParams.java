package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout params that also carry percent info, parsed from the same XML attributes.
 */
public class PercentFrameLayout$LayoutParams
    extends FrameLayout.LayoutParams
    implements PercentLayoutParams
{
  private PercentLayoutInfo percentLayoutInfo;
  
  public PercentFrameLayout$LayoutParams(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Parsed once at inflation. No shown code replaces it afterwards.
    this.percentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(context, attrs);
  }
  
  @Override
  public PercentLayoutInfo getPercentLayoutInfo()
  {
    return this.percentLayoutInfo;
  }
  
  protected void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr)
  {
    // Width and height are read through the helper, not by FrameLayout's own rule.
    PercentLayoutHelper.fetchWidthAndHeight(this, typedArray, widthAttr, heightAttr);
  }
}

package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout params that also carry percent info, parsed from the same attributes.
 */
public class PercentLinearLayout$LayoutParams
    extends LinearLayout.LayoutParams
    implements PercentLayoutParams
{
  private PercentLayoutInfo layoutInfo;
  
  public PercentLinearLayout$LayoutParams(Context c, AttributeSet attrs)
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
    // Width and height are fetched through the helper, not by the base class's own reading.
    PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
  }
}

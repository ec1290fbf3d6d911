package com.cafe.gm.view.percent.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout params that also carry percent info, parsed from the same attributes.
 */
public class PercentRelativeLayout$LayoutParams
    extends RelativeLayout.LayoutParams
    implements PercentLayoutParams
{
  private PercentLayoutInfo layoutInfo;
  
  public PercentRelativeLayout$LayoutParams(Context c, AttributeSet attrs)
  {
    super(c, attrs);
    // Built once at inflation from the same attribute set as the base params.
    this.layoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
  }
  
  @Override
  public PercentLayoutInfo getPercentLayoutInfo()
  {
    return this.layoutInfo;
  }
  
  protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr)
  {
    // The helper, not RelativeLayout, reads width and height here.
    PercentLayoutHelper.fetchWidthAndHeight(this, a, widthAttr, heightAttr);
  }
}

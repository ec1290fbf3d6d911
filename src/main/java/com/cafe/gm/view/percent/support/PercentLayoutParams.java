package com.cafe.gm.view.percent.support;

/**
 * Layout params of a percent layout's child: they carry the percent info parsed from its XML.
 */
public interface PercentLayoutParams {
  PercentLayoutInfo getPercentLayoutInfo();
}

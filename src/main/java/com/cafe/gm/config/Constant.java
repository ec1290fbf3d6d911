package com.cafe.gm.config;

/**
 * App ids the gm screens register with the QQ and Weibo SDKs.
 */
public class Constant {
	public static final String QQ_APPID = "1100000001";
	public static final String SINA_APPID = "2000000001";
}

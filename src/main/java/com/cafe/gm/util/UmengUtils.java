package com.cafe.gm.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cafe.gm.BaseApplication;

public class UmengUtils {
	/**
	 * The installed versionName of this app (e.g. "1.0"), the version the app reports; "" if the
	 * package cannot be read.
	 */
	public static String getVersionName() {
		Context context = BaseApplication.getInstence();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

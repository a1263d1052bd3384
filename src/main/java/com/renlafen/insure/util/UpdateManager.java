package com.renlafen.insure.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed version, compared with the newest one the update service gives.
 */
public class UpdateManager {

	// 当前版本号(versionCode),取不到时为0
	public static int getPackageVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}

package com.renlafen.insure.util;

import android.os.Environment;

/**
 * Shared paths.
 */
public class Variables {

	// 新版本安装包的下载目录
	public static String APP_SDPATH = Environment.getExternalStorageDirectory() + "/zhousanshebao/download";
}

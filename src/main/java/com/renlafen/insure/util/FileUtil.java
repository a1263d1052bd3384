/*
 * Helpers that hash a string to a hex name, download an image, write it as a PNG and read it back
 * as a drawable. Together they let a caller store downloaded images under the md5 of their address
 * and check fileIsExists before fetching an image again.
 */
package com.renlafen.insure.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Image cache on external storage: files named by the md5 of their address.
 */
public class FileUtil {

	// 字符串的md5值(32位小写十六进制)
	public static String md5(String text) throws NoSuchAlgorithmException {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
			// b & 0xff turns the byte into an int from 0 to 255, so each byte prints as exactly
			// two hex digits.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	// 下载网络图片
	public static Bitmap getHttpBitmap(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	// 将图片存入SD卡,目录不存在时先创建;没有图片时不写文件
	public static void saveBitmap2SD(String path, Bitmap bitmap) throws IOException {
		if (bitmap == null) {
			return;
		}
		File file = new File(path);
		// The parent folder is created first because FileOutputStream fails when the folder is
		// missing.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	// 从SD卡读取图片,读不出时为null
	public static BitmapDrawable readBitmap(Resources resources, String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
	}
}

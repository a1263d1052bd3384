/*
 * Offers a connectivity check and a form POST that returns the whole response body as text.
 * postStringFromUrl URL-encodes each map entry as key=value joined by '&', sends the body with a
 * fixed length and 20-second timeouts, then passes the response stream to read, which collects all
 * the bytes and decodes them as UTF-8; GetGetInfo reuses read from the same package.
 */
package com.renlafen.insure.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Network state and the form POST every screen uses to query the server.
 */
public class NetWork {

	// 判断是否有可用的网络连接
	public static boolean checkNetWorkStatus(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null test must come
		// first.
		return info != null && info.isConnected();
	}

	// 以表单形式(UTF-8)POST参数,返回服务器应答的原文
	public static StringBuilder postStringFromUrl(String url, Map<String, String> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// For example, {a=1, b=x y} becomes a=1&b=x+y; the order follows the map's iteration
			// order.
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		byte[] body = form.toString().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		out.write(body);
		out.close();
		try {
			// getInputStream throws for an HTTP error status, and the finally block still
			// disconnects.
			return new StringBuilder(read(conn.getInputStream()));
		} finally {
			conn.disconnect();
		}
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}

/*
 * Downloads one URL into a local file using several threads. The constructor sends a HEAD request
 * to learn the length and names the file after the URL's last path segment. download sets the file
 * to that size and splits it into equal byte ranges, one thread per range; each thread asks for
 * its span with an HTTP Range header and writes at its own offset. Threads add their byte counts
 * through the synchronized append, which also reports the running total to the listener. download
 * waits for every thread and rethrows a recorded failure.
 */
package com.renlafen.insure.downapk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a folder with several threads, each fetching its own byte range
 * (HTTP Range), and reports the number of bytes received so far.
 */
public class FileDownloader {

	// 保存的文件名:下载地址的最后一段
	public static String filename;

	private String downloadUrl;
	private File saveFile;
	private int threadNum;
	private int fileSize;
	private int downloadSize;

	// 取得文件大小;取不到时为0,download会报错
	public FileDownloader(Context context, String downloadUrl, File fileSaveDir, int threadNum) {
		this.downloadUrl = downloadUrl;
		this.threadNum = threadNum;
		// filename is static, so each new instance replaces the name set by any earlier one.
		filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
		fileSaveDir.mkdirs();
		saveFile = new File(fileSaveDir, filename);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(20000);
			conn.setRequestMethod("HEAD");
			// fileSize stays 0 unless the HEAD answer is 200, and getContentLength gives -1 when
			// the length is unknown; download rejects both cases.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				fileSize = conn.getContentLength();
			}
			conn.disconnect();
		} catch (IOException e) {
			fileSize = 0;
		}
	}

	public int getFileSize() {
		return fileSize;
	}

	private synchronized void append(int size, DownloadProgressListener listener) {
		downloadSize += size;
		if (listener != null) {
			listener.onDownloadSize(downloadSize);
		}
	}

	// 分段下载,全部完成后返回已下载的字节数
	public int download(final DownloadProgressListener listener) throws Exception {
		if (fileSize <= 0) {
			throw new IOException("unknown file size");
		}
		RandomAccessFile file = new RandomAccessFile(saveFile, "rw");
		file.setLength(fileSize);
		file.close();
		// Ceiling division: 1000 bytes over 3 threads gives blocks of 334, so the ranges are
		// 0-333, 334-667 and 668-999.
		int block = (fileSize + threadNum - 1) / threadNum;
		final Exception[] failure = new Exception[1];
		Thread[] threads = new Thread[threadNum];
		for (int i = 0; i < threadNum; i++) {
			final int start = i * block;
			final int end = Math.min(fileSize, start + block) - 1;
			threads[i] = new Thread(new Runnable() {
				public void run() {
					try {
						fetch(start, end, listener);
					} catch (Exception e) {
						failure[0] = e;
					}
				}
			});
			threads[i].start();
		}
		for (Thread thread : threads) {
			thread.join();
		}
		if (failure[0] != null) {
			throw failure[0];
		}
		return downloadSize;
	}

	private void fetch(int start, int end, DownloadProgressListener listener) throws IOException {
		// With more threads than bytes the last ranges are empty: 2 bytes over 3 threads makes the
		// third range start 2 and end 1, so that thread fetches nothing.
		if (start > end) {
			return;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(20000);
		conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
			throw new IOException("range not served: " + conn.getResponseCode());
		}
		InputStream in = conn.getInputStream();
		RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
		try {
			file.seek(start);
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				file.write(buffer, 0, n);
				append(n, listener);
			}
		} finally {
			file.close();
			in.close();
			conn.disconnect();
		}
	}
}

/*
 * Callback contract through which a download reports a size as an int.
 */
package com.renlafen.insure.downapk;

public interface DownloadProgressListener {
	public void onDownloadSize(int size);
}

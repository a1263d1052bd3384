package com.renlafen.insure.network;

import java.io.IOException;
import java.net.URL;

/**
 * Plain GET of a text answer.
 */
public class GetGetInfo {

	public static String getinfo(String url) throws IOException {
		return NetWork.read(new URL(url).openStream());
	}
}

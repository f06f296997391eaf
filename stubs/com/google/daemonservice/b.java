package com.google.daemonservice;

import android.util.Base64;

/**
 * Stand-in for the daemon service SDK's encoder: URL-safe Base64 without line breaks.
 */
public class b {
	public static String a(byte[] data) {
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}

package com.google.daemonservice;

import android.content.Context;

/**
 * Stand-in for the daemon service SDK's key lookup in the manifest's meta-data: 15 the app id, 16
 * the project id; 0 for a missing value or another key.
 */
public class h {
	public static Context a;

	public static int a(int key) {
		String value = f.meta(a, key == 15 ? "com.google.purchase.appid" : key == 16 ? "com.google.purchase.prjid" : "");
		return value.isEmpty() ? 0 : Integer.parseInt(value);
	}
}

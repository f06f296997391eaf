package com.google.daemonservice;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the daemon service SDK's settings: the flags its server sets (0 here until set) and
 * the app's channel and MM ids from the manifest's meta-data.
 */
public class f {
	public static int a;
	public static int b_3;
	public static int d;
	static String projectId;

	public static void a(Context context, String prjid) {
		projectId = prjid;
	}

	public static String a(Context context) {
		return meta(context, "com.google.purchase.channel");
	}

	public static String b(Context context) {
		return meta(context, "com.google.purchase.mmid");
	}

	/** The meta-data value as text, "" when it is missing. */
	static String meta(Context context, String key) {
		try {
			Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
			        PackageManager.GET_META_DATA).metaData.get(key);
			return value == null ? "" : value.toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

/*
 * Static accessors that return device, app and storage details as strings, mostly by delegating to
 * l, h and f or to the activity's context. Numeric values are turned into strings by concatenating
 * them with an empty string.
 */
package com.wb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.google.daemonservice.f;
import com.google.daemonservice.h;
import com.google.daemonservice.l;

import org.cocos2dx.lib.Cocos2dxHelper;

import game.thunderlight.ThunderLights;

public class Utils {

	public static String macaddress() {
		return l.e();
	}

	/**
	 * get_appid and get_prjid read h.a with keys 15 and 16; ThunderLights.onCreate reads key 16
	 * the same way for its projectId.
	 */
	public static String get_appid() {
		return h.a(15) + "";
	}

	public static String get_prjid() {
		return h.a(16) + "";
	}

	public static String get_lsn() {
		return l.a() + "";
	}

	public static String get_imsi() {
		return l.b();
	}

	/**
	 * Always returns the same fixed number, regardless of the device.
	 */
	public static String get_mobile() {
		return "13800000000";
	}

	public static String get_mmid() {
		return f.b(ThunderLights.getContext());
	}

	public static String get_package_name() {
		return ThunderLights.getContext().getPackageName();
	}

	/**
	 * Returns an empty string if the package cannot be found.
	 */
	public static String get_app_ver() {
		String version = "";
		try {
			version = ThunderLights.getContext().getPackageManager()
			        .getPackageInfo(ThunderLights.getContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Uses the external storage root only while it is mounted; otherwise it falls back to the
	 * Cocos2d-x writable directory.
	 */
	public static String get_ext_path() {
		if (!checkCardState(ThunderLights.getContext())) {
			return Cocos2dxHelper.getCocos2dxWritablePath();
		} else {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		}
	}

	/**
	 * Reads the global external storage state; the context argument is not used.
	 */
	public static boolean checkCardState(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}

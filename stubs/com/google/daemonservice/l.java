package com.google.daemonservice;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the daemon service SDK's device reader: values from the phone's TelephonyManager
 * and WifiManager.
 */
public class l {
	public static Context a;

	/** The IMSI. */
	public static String b() {
		return phone().getSubscriberId();
	}

	/** The SIM serial. */
	public static String a() {
		return phone().getSimSerialNumber();
	}

	/** The MAC address. */
	public static String e() {
		return ((WifiManager) a.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
	}

	private static TelephonyManager phone() {
		return (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
	}
}

/*
 * Static bridge between the game's native code and the Android activity. Most calls become Message
 * codes posted to ThunderLights' handler: 20 for pay, 16 for a toast, 11 for the exit dialog, 12
 * for a web page and 15 for a network error. MainHandler then does the UI work on the handler's
 * thread. The query methods read pay type, gift flag and fee points from the activity, and the
 * native exit, pay and payRes methods live in the library the activity loads. Every method here
 * needs ThunderLights.getInstance() to be set, which onCreate does.
 */
package com.wb.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.google.daemonservice.b;
import com.google.daemonservice.f;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import game.thunderlight.ThunderLights;

public class MyUtil {
	/**
	 * Returned by getGameFlag; it starts at 1 and, being public and static, any caller can change
	 * it.
	 */
	public static int mGameFlag = 1;

	/**
	 * Converts the price to hundredths before posting code 20, which MainHandler passes on to
	 * ThunderLights.pay. The int cast truncates, so 2.5 becomes 250 and 0.125 becomes 12.
	 */
	public static void callPay(float price) {
		System.out.println("callPay  price = " + price);
		Message msg = new Message();
		msg.what = 20;
		msg.arg1 = (int) (price * 100);
		ThunderLights.getInstance().handler.sendMessage(msg);
	}

	public static void showToast(String text) {
		Message msg = new Message();
		msg.what = 16;
		msg.obj = text;
		ThunderLights.getInstance().handler.sendMessage(msg);
	}

	public static void showExit() {
		ThunderLights.getInstance().handler.sendEmptyMessage(11);
	}

	/**
	 * Code 12 makes MainHandler open GC_WebView with msg.obj as the linkUrl extra.
	 */
	public static void showMoreGame() {
		Message msg = new Message();
		msg.what = 12;
		msg.obj = "http://wapgame.189.cn";
		ThunderLights.getInstance().handler.sendMessage(msg);
	}

	public static void showAdWidget() {
		ThunderLights.getInstance().handler.sendEmptyMessage(17);
	}

	public static void showAdWall() {
		ThunderLights.getInstance().handler.sendEmptyMessage(16);
	}

	/**
	 * Returns 1 when any active network exists, whatever its type, and 0 otherwise. With no active
	 * network it also posts code 15, so MainHandler shows the network-error dialog.
	 */
	public static int getNetState() {
		int netState = -1;
		ThunderLights activity = ThunderLights.getInstance();
		ConnectivityManager manager = (ConnectivityManager) ThunderLights.getContext().getSystemService(
		        Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			activity.handler.sendEmptyMessage(15);
			netState = -1;
		} else {
			netState = info.getType();
		}
		if (netState >= 0) {
			return 1;
		}
		return 0;
	}

	/**
	 * Implemented in the native library loaded by ThunderLights; ConfirmExitListener calls it
	 * after dismissing the exit dialog.
	 */
	public static native void exit();

	public static int getAdFlag() {
		return 0;
	}

	/**
	 * Collapses the activity's pay types: 1 and 5, the two SMS paths, give 1, and anything else,
	 * including 4 and an undetected -1, gives 0.
	 */
	public static int getPayType() {
		int type = ThunderLights.getInstance().getPayType();
		if (type != 1 && type != 5) {
			return 0;
		}
		return 1;
	}

	public static int getGiftFlag() {
		return ThunderLights.getGiftFlag();
	}

	public static int getGameFlag() {

		return mGameFlag;
	}

	public static String getFeePoints() {
		return ThunderLights.getInstance().getFeePoints();
	}

	/**
	 * Native receiver of the payment outcome; ThunderLights.callNativePay supplies the last fee
	 * code and price along with the result, channel and message.
	 */
	public static native void pay(int resultCode, String paycode, int payPrice, int channel, String msg);

	public static native void payRes();

	/**
	 * Builds a '#'-separated record of project id, f.b value, IMSI, f.a value, 2^(10+param1),
	 * param2 and a trailing 1, using 000 for any empty field. It encodes the record's bytes with
	 * b.a into the query of a fixed URL and posts it as code 12 for the web view. For example,
	 * param1 = 2 and param2 = 5 end the record with 4096#5#1.
	 */
	public static void gotoWeb(final int param1, final int param2) {
		Message msg = new Message();
		msg.what = 12;
		String info = "";
		String prjid = ThunderLights.getInstance().getProjectId();
		if (prjid != null && prjid.length() > 0) {
			info += prjid;
		} else {
			info += "000";
		}
		info += "#";
		String mmid = f.b(ThunderLights.getContext());
		if (mmid != null && mmid.length() > 0) {
			info += mmid;
		} else {
			info += "000";
		}
		info += "#";

		String imsi = ThunderLights.getInstance().imsi;
		if (imsi != null && imsi.length() > 0) {
			info += imsi;
		} else {
			info += "000";
		}
		info += "#";
		String channelId = "" + f.a(ThunderLights.getContext());
		if (channelId != null && channelId.length() > 0) {
			info += channelId;
		} else {
			info += "000";
		}
		info += "#";
		// param1 = 0 gives 1024; a param1 of 21 or more exceeds int range, and the cast clamps it
		// to Integer.MAX_VALUE.
		info += (int) Math.pow(2, 10 + param1);

		info += "#" + param2 + "#" + 1;
		String url = "http://prize.gamehost.example:8998/ChargeAction.do?method=gboxpost&value=" + b.a(info.getBytes());
		msg.obj = url;
		ThunderLights.getInstance().handler.sendMessage(msg);
	}

	/**
	 * Joins all lines with their line breaks removed, so a multi-line body comes back as one line.
	 * On a read error it returns what was read so far, and the stream is closed either way.
	 */
	private static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Blocking HTTP GET that returns the body as one line, or an empty string when connecting or
	 * reading throws IOException. It must not run on Android's main thread, where network access
	 * is rejected.
	 */
	public static String getStringFromSiteURL(String url) {
		String result = "";
		InputStream is = null;
		URL siteUrl = null;
		try {
			siteUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		HttpURLConnection urlConnection = null;
		try {
			// Connect url
			urlConnection = (HttpURLConnection) siteUrl.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(false);
			// Only reading is limited to 10 seconds; no connect timeout is set here, so connecting
			// waits for the platform default.
			urlConnection.setReadTimeout(10000);

			urlConnection.setRequestMethod("GET");

			is = urlConnection.getInputStream();
			result = convertStreamToString(is);
		} catch (IOException e1) {
			e1.printStackTrace();
			result = "";
		} finally {
			if (urlConnection != null) {
				// Disconnecting in finally releases the connection after both success and failure.
				urlConnection.disconnect();
			}
		}
		return result;
	}

}

package com.google.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the billing SDK; no billing server is reached. Its answers come later on the main
 * looper. Init succeeds (100); an order answers unpaid (401) unless a test has set testPaid, then
 * paid (102). The order queue is the app's fee table, assets/feedata.xml.
 */
public class Purchase {
	public interface OnRepeatLister {
		void onRepeat(int cmdindex, int repeat);
	}

	/** Set only by a test's own code: orders then answer paid. */
	public static boolean testPaid;
	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		post(() -> listener.onInitFinish(100));
	}

	public List getOrderQueue(Context context) {
		FeeInfo fees = new FeeInfo();
		fees.loadXmlFile(context, "feedata.xml");
		List<OrderInfo> orders = new ArrayList<>();
		for (int i = 0; i < fees.getFeeNumber(); i++) {
			int price = fees.getPriceByIndex(i);
			orders.add(new OrderInfo(fees.getFeeCodeByPrice(price), price));
		}
		return orders;
	}

	public void payOrder(Context context, String imsi, String prjid, OrderInfo info, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<>();
		result.put("TradeID", Long.toString(System.currentTimeMillis()));
		result.put("Paymode", "1");
		int status = testPaid ? 102 : 401;
		post(() -> listener.onBillingFinish(status, result));
	}

	public void deinit(Context context, OnPurchaseListener listener) {
	}

	/**
	 * Replays the prices (hundredths, one a line) of the file at path through the listener.
	 * Returns 0 when there is no file there.
	 */
	public int autoRepeat(String path, OnRepeatLister listener) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(path));
		} catch (IOException e) {
			return 0;
		}
		for (int i = 0; i < lines.size(); i++) {
			int price = Integer.parseInt(lines.get(i).trim());
			int repeat = i;
			post(() -> listener.onRepeat(price, repeat));
		}
		return 1;
	}

	public static String getReason(int statusCode) {
		switch (statusCode) {
		case 100:
			return "初始化成功";
		case 102:
			return "订购成功";
		case 401:
			return "订购未完成，未付费";
		default:
			return "状态码 " + statusCode;
		}
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}

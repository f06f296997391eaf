package com.google.purchase.mmsms;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.google.purchase.OnPurchaseListener;
import com.google.purchase.Purchase;

/**
 * Stand-in for the billing SDK's SMS channel; no SMS is sent. The operator comes from the SIM's
 * MCC+MNC; an order is answered as Purchase answers its orders.
 */
public class SmsPay {
	public static String getSimOperator(Context context) {
		String mccMnc = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		switch (mccMnc == null ? "" : mccMnc) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return "SZX";
		case "46001":
		case "46006":
		case "46009":
			return "UNICOM";
		case "46003":
		case "46005":
		case "46011":
			return "TELECOM";
		default:
			return "";
		}
	}

	public static void smsOrder(Context context, String appId, String appKey, String feeCode, String imsi, int price,
	        OnPurchaseListener listener, String userdata) {
		Purchase.getInstance().payOrder(context, imsi, null, null, listener);
	}
}

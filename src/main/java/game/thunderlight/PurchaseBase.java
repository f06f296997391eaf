package game.thunderlight;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the billing listeners: shows the SDKs' answers through a ToastHandler and hands pay
 * results to the game.
 */
public class PurchaseBase {
	final ToastHandler toastHandler;

	public PurchaseBase(Context c) {
		toastHandler = new ToastHandler((Activity) c);
	}

	/** 0 for a finished order, 2 for status 401, 1 otherwise. */
	static int resultCode(int statusCode) {
		int resultCode = 1;
		if (statusCode == 102 || statusCode == 104 || statusCode == 1001) {
			resultCode = 0;
		} else if (statusCode == 401) {
			resultCode = 2;
		}
		return resultCode;
	}

	/** A toast only: init is marked by the listeners. */
	void notifyInitResult(String reason) {
		toastHandler.obtainMessage(10001, reason).sendToTarget();
	}

	void notifyPayResult(int resultCode, String message, int paymode) {
		toastHandler.obtainMessage(10002, message).sendToTarget();
		ThunderLights.getInstance().callNativePay(resultCode, paymode, message);
	}
}

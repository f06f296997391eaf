package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the SMS billing SDK; no SMS is sent. Its answers come later on the main looper:
 * init succeeds (100); an order answers unpaid (401) unless a test has set testPaid, then paid
 * (102).
 */
public class SMSPurchase {
	/** Set only by a test's own code: orders then answer paid. */
	public static boolean testPaid;
	private static final SMSPurchase instance = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int mode) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		post(() -> listener.onInitFinish(100));
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener, String userdata) {
		HashMap<String, String> result = new HashMap<>();
		result.put("TradeID", Long.toString(System.currentTimeMillis()));
		int status = testPaid ? 102 : 401;
		post(() -> listener.onBillingFinish(status, result));
	}

	private static void post(Runnable answer) {
		new Handler(Looper.getMainLooper()).post(answer);
	}
}

package game.thunderlight;

import com.google.purchase.Purchase;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;

/**
 * Listener of the SMS SDK: an init success marks init through ToastHandler (message 10000), and a
 * billing answer reaches the game as PurchaseListener's do.
 */
final class SmsPurchaseListener extends PurchaseBase implements OnSMSPurchaseListener {

	SmsPurchaseListener(ThunderLights lights) {
		super(lights);
	}

	@Override
	public final void onInitFinish(int statusCode) {
		String reason = Purchase.getReason(statusCode);
		if (statusCode == 100) {
			toastHandler.obtainMessage(10000, reason).sendToTarget();
		} else {
			notifyInitResult(reason);
		}
	}

	@Override
	public final void onBillingFinish(int statusCode, HashMap result) {
		notifyPayResult(resultCode(statusCode), Purchase.getReason(statusCode), 0);
	}
}

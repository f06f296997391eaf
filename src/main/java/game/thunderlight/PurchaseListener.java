/*
 * Receives Purchase SDK callbacks for ThunderLights. Init completion can mark payment as ready and
 * starts the auto-repeat run. Billing completion turns the SDK status into a result code and pay
 * mode and hands them to notifyPayResult. The download, apply and query callbacks take no action.
 */
package game.thunderlight;

import android.content.Context;
import android.util.Log;

import com.google.purchase.OnPurchaseListener;
import com.google.purchase.Purchase;

import java.util.HashMap;

public final class PurchaseListener extends PurchaseBase implements OnPurchaseListener {

	ThunderLights lights;

	/**
	 * The context must be the ThunderLights activity, or the cast throws ClassCastException.
	 */
	public PurchaseListener(Context c) {
		super(c);
		this.lights = (ThunderLights) c;
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int statusCode, HashMap result) {
		Log.d("QpayListener", "billing finish, status code = " + statusCode);
		// 0 for a finished order, 2 for status 401, 1 otherwise
		int resultCode = resultCode(statusCode);
		int paymode = 0;
		// Without a result map, the pay mode stays 0.
		if (result != null) {
			String tradeID = (String) result.get("TradeID");
			paymode = Integer.parseInt((String) result.get("Paymode"));
		}
		String message = Purchase.getReason(statusCode);
		String msg = (statusCode) + "";

		notifyPayResult(resultCode, message, paymode);

	}

	@Override
	public void onInitFinish(int statusCode) {
		Log.d("QpayListener", "Init finish, status code = " + statusCode);
		// Only status 100 marks init success; startAutoRepeat and the init notification run for
		// every status.
		if (statusCode == 100) {
			ThunderLights.getInstance().setInitSuccess(true);
		}
		ThunderLights.getInstance().startAutoRepeat();
		String result = Purchase.getReason(statusCode);
		notifyInitResult(result);
	}

	@Override
	public void onQueryFinish(int statusCode, HashMap result) {

	}

}

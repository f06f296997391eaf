/*
 * Forwards each repeat callback to the game's SMS payment for that price, ignoring the repeat
 * count.
 */
package game.thunderlight;

import android.util.Log;

import com.google.purchase.Purchase;

final class PriceRepeatListener implements Purchase.OnRepeatLister {
	final ThunderLights lights;

	PriceRepeatListener(ThunderLights lights) {
		this.lights = lights;
	}

	@Override
	public final void onRepeat(int price, int repeat) {
		int res = lights.payBySms(price);
		// A negative result is only logged; nothing is retried.
		if (res < 0) {
			Log.d("weibianGame", "游戏中没有此价格");
		}
	}
}

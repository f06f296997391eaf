package game.natives;

import com.wb.util.MyUtil;

import game.thunderlight.ThunderLights;

import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native (C++) side, libgame.so on a device: a Robolectric shadow of
 * MyUtil's native methods, registered in src/test/resources/robolectric.properties.
 */
@Implements(MyUtil.class)
public class ShadowMyUtil {
	/** The arguments of the last native pay call, in order; null until the game gets one. */
	public static List<Object> lastPay;

	@Implementation
	protected static void pay(int resultCode, String paycode, int payPrice, int channel, String msg) {
		lastPay = Arrays.asList(resultCode, paycode, payPrice, channel, msg);
	}

	/** The game ends: its activity finishes. */
	@Implementation
	protected static void exit() {
		ThunderLights.getInstance().finish();
	}
}

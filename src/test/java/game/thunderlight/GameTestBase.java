package game.thunderlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.google.daemonservice.f;
import com.google.purchase.Purchase;

import game.natives.ShadowMyUtil;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as Android does, on a SIM of the given MCC+MNC, and resets the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	static final String CHINA_MOBILE = "46000";

	@Before
	public void clearGameSide() {
		ShadowMyUtil.lastPay = null;
	}

	@After
	public void resetFlags() {
		f.a = 0;
		f.b_3 = 0;
		Purchase.testPaid = false;
		SMSPurchase.testPaid = false;
	}

	/** The SDKs' init answers wait on the main looper until idle(). */
	static ThunderLights start(String simOperator, String imsi) {
		ActivityController<ThunderLights> controller = Robolectric.buildActivity(ThunderLights.class);
		TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSimOperator(simOperator);
		shadowOf(phone).setSubscriberId(imsi);
		return controller.setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}

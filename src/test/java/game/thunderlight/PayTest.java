/*
 * Tests the billing path from the game's start to the native pay callback. Each test starts the
 * game on a chosen SIM operator and drains the main looper so that the SDKs' posted answers
 * arrive. It then checks toasts and ShadowMyUtil.lastPay, which holds resultCode, paycode, price,
 * channel and message in that order. The static flags f.a, f.b_3 and testPaid select the branches
 * and are reset after each test.
 */
package game.thunderlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.provider.Settings;

import com.google.daemonservice.f;
import com.google.purchase.Purchase;
import com.wb.util.MyUtil;

import game.natives.ShadowMyUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import mm.sms.purchasesdk.SMSPurchase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Start, price list, pay type, buying a gift pack, auto-repeat and the billing SDKs' answers. */
public class PayTest extends GameTestBase {
	/**
	 * Purchase.getReason(401) gives this text, which is what an order answers unless testPaid is
	 * set.
	 */
	static final String UNPAID = "订购未完成，未付费";

	@Test
	public void startCutsImsiInitialisesBillingAndReportsSessions() {
		// resumes is static and counts up across tests, so the test compares it with its value
		// before the start.
		int resumes = com.a.b.resumes;
		ThunderLights lights = start(CHINA_MOBILE, "12345678901234567890");
		// The 20-digit IMSI is cut to its first 15 digits.
		assertEquals("123456789012345", lights.imsi);
		assertEquals(resumes + 1, com.a.b.resumes);
		assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
		// both SDKs answered their init: Purchase through notifyInitResult, SMSPurchase through message 10000
		assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
		// The fee table's prices, each followed by a comma.
		assertEquals("200,400,600,", MyUtil.getFeePoints());
	}

	@Test
	public void feePointsNeedInitExceptForPayTypeOne() {
		// The activity is built but never created, so billing is not initialised and no fee points
		// are given.
		assertEquals("", Robolectric.buildActivity(ThunderLights.class).get().getFeePoints());
		start("", null);
		assertEquals("200,400,600,", MyUtil.getFeePoints());
	}

	@Test
	public void payTypeFromSimOperatorAndFlags() {
		// 46000 gives 1 and 46001 gives 4. Then f.b_3 2 gives 4, f.b_3 3 gives -1, and f.a 2 with
		// f.b_3 1 gives 5, while MyUtil.getPayType reports 1.
		assertEquals(1, start(CHINA_MOBILE, null).getPayType());
		assertEquals(1, MyUtil.getPayType());
		assertEquals(4, start("46001", null).getPayType());
		assertEquals(0, MyUtil.getPayType());
		f.b_3 = 2;
		assertEquals(4, start(CHINA_MOBILE, null).getPayType());
		f.b_3 = 3;
		assertEquals(-1, start(CHINA_MOBILE, null).getPayType());
		f.b_3 = 1;
		f.a = 2;
		assertEquals(5, start(CHINA_MOBILE, null).getPayType());
		assertEquals(1, MyUtil.getPayType());
	}

	@Test
	public void giftPackPaysFirstOrderOfThatPriceAndAgainLater() {
		start("", null);
		MyUtil.callPay(4.0f);
		idle();
		// Status 401 maps to resultCode 2. The channel 1 is Purchase's Paymode.
		assertEquals(Arrays.asList(2, "30000100102", 400, 1, UNPAID), ShadowMyUtil.lastPay);
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());

		// Moving the clock on by 600 ms keeps the next order from being refused as too frequent.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		Purchase.testPaid = true;
		MyUtil.callPay(6.0f);
		idle();
		assertEquals(Arrays.asList(0, "30000100103", 600, 1, "订购成功"), ShadowMyUtil.lastPay);
	}

	@Test
	public void payRefusals() {
		// pay before onCreate is refused with the not-initialised toast.
		Robolectric.buildActivity(ThunderLights.class).get().pay(200);
		assertEquals("支付组件未初始化成功！暂时无法购买！", ShadowToast.getTextOfLatestToast());

		start("", null);
		// The 300 price has no fee code, so the game gets an empty paycode, channel -1 and the
		// sold-out toast. The 200 call right after is refused as too frequent, and lastPay still
		// holds the 300 record.
		MyUtil.callPay(3.0f);
		MyUtil.callPay(2.0f);
		idle();
		assertEquals("订购太频繁！请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0, "", 300, -1, ""), ShadowMyUtil.lastPay);
		assertTrue(ShadowToast.showedToast("此价格的礼包已经卖完！请选择其他礼包"));

		ThunderLights lights = start(CHINA_MOBILE, null);
		Settings.System.putInt(lights.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
		MyUtil.callPay(2.0f);
		idle();
		assertEquals("处于飞行模式状态，支付失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(0, "", 200, -1, ""), ShadowMyUtil.lastPay);
	}

	@Test
	public void smsPayTypesReachTheGame() {
		start(CHINA_MOBILE, null);
		SMSPurchase.testPaid = true;
		MyUtil.callPay(2.0f);
		idle();
		// On China Mobile the order goes through SMSPurchase; status 102 maps to 0 and the channel
		// is 0.
		assertEquals(Arrays.asList(0, "30000100101", 200, 0, "订购成功"), ShadowMyUtil.lastPay);

		f.a = 2;
		// SMSPurchase.testPaid is still set, yet the answer is an unpaid one on channel 1, so with
		// f.a 2 the order goes through Purchase.
		start(CHINA_MOBILE, null);
		MyUtil.callPay(6.0f);
		idle();
		assertEquals(Arrays.asList(2, "30000100103", 600, 1, UNPAID), ShadowMyUtil.lastPay);
	}

	@Test
	public void billingStatusesMapToResultCodes() {
		PurchaseListener listener = new PurchaseListener(start("", null));
		HashMap<String, String> result = new HashMap<>();
		result.put("Paymode", "3");
		// Status 105 is not a listed one and falls to 1. The listener is called with no order, so
		// the paycode is empty and the price is 0.
		int[][] statusToResult = { { 102, 0 }, { 104, 0 }, { 1001, 0 }, { 401, 2 }, { 105, 1 } };
		for (int[] pair : statusToResult) {
			listener.onBillingFinish(pair[0], result);
			assertEquals(Arrays.asList(pair[1], "", 0, 3, Purchase.getReason(pair[0])), ShadowMyUtil.lastPay);
		}
	}

	@Test
	public void autoRepeatReplaysTheFilesPrices() throws Exception {
		// One price per line, in hundredths. The start finds the file and replays 400 through the
		// pay path.
		File file = new File(Environment.getExternalStorageDirectory(), "debug/wb.gc.plane.ltzj2/autotest.txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), "400\n".getBytes());
		start(CHINA_MOBILE, null);
		idle();
		assertTrue(ShadowToast.showedToast("自运行 程序已开始！"));
		assertEquals(Arrays.asList(2, "30000100102", 400, 1, UNPAID), ShadowMyUtil.lastPay);
	}
}

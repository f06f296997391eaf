/*
 * Runs the game once from start to exit and prints what happens at each step. It creates
 * ThunderLights and drains the main looper so that the billing inits answer. Then it reads the pay
 * type and fee points, pays one price, and ends the game through the exit dialog's positive
 * button.
 */
package game.thunderlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.wb.util.MyUtil;

import game.natives.ShadowMyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: ThunderLights under Robolectric with the stand-ins, and the native game's part.
 * mvn -q test -Dtest=StartExample [-Dprice=400] (the price in hundredths; the first fee point by
 * default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void run() {
		ThunderLights lights = Robolectric.buildActivity(ThunderLights.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		String feePoints = MyUtil.getFeePoints();
		System.out.println("pay type: " + MyUtil.getPayType() + ", fee points: " + feePoints);

		// The -Dprice property wins; otherwise the first entry of the fee points list, such as 200
		// from "200,400,600,".
		int price = Integer.parseInt(System.getProperty("price", feePoints.split(",")[0]));
		// callPay takes the price divided by 100, for example 2.0f for 200.
		MyUtil.callPay(price / 100f);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("game got pay(resultCode, paycode, price, channel, msg): " + ShadowMyUtil.lastPay);

		MyUtil.showExit();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button ends the game through the native exit, which finishes the activity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("game ended: " + lights.isFinishing());
	}
}

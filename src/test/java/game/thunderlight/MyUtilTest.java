/*
 * Drives MyUtil's static calls against a running ThunderLights and checks what the user would see.
 * Each test starts the game with start(), makes a MyUtil call, then runs idle() because the UI
 * work is posted to the main looper. It then reads Robolectric's shadows of dialogs, toasts and
 * started intents. The click and openedUrl helpers cover the two steps that repeat: pressing a
 * dialog button and following a started GC_WebView to the URL it loaded.
 */
package game.thunderlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.daemonservice.b;
import com.sun.net.httpserver.HttpServer;
import com.wb.util.MyUtil;
import com.wb.util.Utils;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import wb.gc.plane.ltzj2.R;

/** Exit, toast, more games, prize page, network check, device values and site text. */
public class MyUtilTest extends GameTestBase {

	/**
	 * Presses a button of the newest AlertDialog and drains the looper, so the listener's work
	 * (dismissing, starting an activity, finishing) has already happened. The dialog is returned
	 * so that callers can check its state or that it is the same one.
	 */
	static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	/** The URL that the started GC_WebView's WebView loaded. */
	static String openedUrl(ThunderLights lights) {
		// Takes the next started intent, which must target GC_WebView. It builds that activity
		// through setup() so that onCreate loads the linkUrl extra. The WebView is the first child
		// of the content view.
		Intent intent = shadowOf(lights).getNextStartedActivity();
		assertEquals(GC_WebView.class.getName(), intent.getComponent().getClassName());
		GC_WebView web = Robolectric.buildActivity(GC_WebView.class, intent).setup().get();
		WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf(view).getLastLoadedUrl();
	}

	@Test
	public void exitDialogCancelsThenEndsTheGame() {
		ThunderLights lights = start("", null);
		MyUtil.showExit();
		idle();
		// The negative button only closes the dialog; the game keeps running.
		AlertDialog dialog = click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("退出游戏", shadowOf(dialog).getTitle());
		assertEquals(R.drawable.icon, shadowOf(dialog).getIconId());
		assertFalse(dialog.isShowing() || lights.isFinishing());

		MyUtil.showExit();
		idle();
		// A second showExit reuses the same dialog object, and its positive button ends the game
		// through the native exit.
		assertSame(dialog, click(DialogInterface.BUTTON_POSITIVE));
		assertFalse(dialog.isShowing());
		assertTrue(lights.isFinishing());
	}

	@Test
	public void showToastShowsTheText() {
		start("", null);
		MyUtil.showToast("你好");
		idle();
		assertEquals("你好", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesOpensInTheWebView() {
		ThunderLights lights = start("", null);
		MyUtil.showMoreGame();
		idle();
		assertEquals("http://wapgame.189.cn", openedUrl(lights));
	}

	@Test
	public void prizePageRecordHas000ForEmptyFields() {
		ThunderLights lights = start("", null);
		MyUtil.gotoWeb(2, 7);
		idle();
		// The query value is the '#'-joined record encoded by b.a, which is URL-safe Base64 with
		// no line breaks, so the comparison is made on the encoded text.
		assertEquals("http://prize.gamehost.example:8998/ChargeAction.do?method=gboxpost&value="
		        + b.a("2001#MM0001#000#10001#4096#7#1".getBytes()), openedUrl(lights));
	}

	@Test
	public void networkCheckShowsOneDialogAtATime() {
		ThunderLights lights = start("", null);
		// With Robolectric's default active network the state is 1. A null active network gives 0
		// and posts the non-cancelable error dialog.
		assertEquals(1, MyUtil.getNetState());
		shadowOf((ConnectivityManager) lights.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(0, MyUtil.getNetState());
		idle();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("网络错误", shadowOf(first).getTitle());
		assertFalse(shadowOf(first).isCancelable());
		// A new check while a dialog is up leaves the earlier dialog closed, so only one shows at
		// a time.
		MyUtil.getNetState();
		idle();
		assertFalse(first.isShowing());
		// The positive button goes through OpenNetSettingsListener. The negative one further down
		// goes through NetErrorCancelListener.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(lights).getNextStartedActivity().getAction());

		MyUtil.getNetState();
		idle();
		assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
	}

	@Test
	public void deviceAndAppValues() {
		ThunderLights lights = start("", "460001234567890");
		assertEquals("1.0", Utils.get_app_ver());
		assertEquals("2001", Utils.get_prjid());
		assertEquals("460001234567890", Utils.get_imsi());
		// The path depends on the storage state: mounted gives the external directory, unmounted
		// gives the app's files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), Utils.get_ext_path());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(lights.getFilesDir().getAbsolutePath(), Utils.get_ext_path());
	}

	@Test
	public void siteTextIsOneLineOrEmptyWhenTheConnectionFails() throws Exception {
		// Port 0 binds any free port. The server answers every path with two UTF-8 lines.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "第一行\n第二行\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// The lines come back joined, with their line breaks dropped.
			assertEquals("第一行第二行", MyUtil.getStringFromSiteURL("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		} finally {
			server.stop(0);
		}
		int closedPort;
		// Binding a free port and then closing the socket leaves a port with nothing listening, so
		// the request fails and gives "".
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals("", MyUtil.getStringFromSiteURL("http://127.0.0.1:" + closedPort + "/"));
	}
}

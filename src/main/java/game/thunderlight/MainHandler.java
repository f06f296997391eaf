/*
 * Carries out UI requests posted by MyUtil and the activity, choosing by message code: 20 starts a
 * payment, 11 shows the exit dialog, 12 and 13 open a URL in GC_WebView, 16 shows a toast and 15
 * shows the network-error dialog. It binds to the looper of the thread that builds the activity,
 * so callers on other threads reach the UI through it. Dialogs are stored on the activity, so
 * later messages can reuse or replace them.
 */
package game.thunderlight;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

import wb.gc.plane.ltzj2.R;

final class MainHandler extends Handler {
	final ThunderLights lights;

	MainHandler(ThunderLights instance) {
		lights = instance;
	}

	@Override
	public final void handleMessage(Message msg) {

		switch (msg.what) {
		case 20:
			ThunderLights.instance.pay(msg.arg1);
			break;

		case 11:
			// The exit dialog is built once and reused; a repeat request while it is visible does
			// nothing.
			if (lights.exitDialog != null) {
				if (!lights.exitDialog.isShowing()) {
					lights.exitDialog.show();
				}
			} else {
				AlertDialog.Builder menu = new AlertDialog.Builder(lights);
				menu.setTitle("退出游戏").setIcon(R.drawable.icon).setMessage("退出游戏，休息一会？").setNegativeButton("取消", new CancelClickListener(lights))
						.setPositiveButton("确定", new ConfirmExitListener(lights));
				lights.exitDialog = menu.create();
				lights.exitDialog.show();
			}
			break;

		case 12:
		case 13:
			// msg.obj must be a non-null String, as posted by showMoreGame and gotoWeb.
			String url = (String) msg.obj;
			Intent intent = new Intent(ThunderLights.getContext(), GC_WebView.class);
			String linkUrl = null;
			boolean isSucc = false;
			try {
				try {
					linkUrl = new String(url.getBytes(), "utf-8");
					isSucc = true;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} finally {
				if (!isSucc) {
					Toast.makeText(ThunderLights.getContext(), "地址格式错误", Toast.LENGTH_SHORT).show();
				}
			}
			// A failed conversion leaves linkUrl null, so no activity is started.
			if (linkUrl != null) {
				intent.putExtra("linkUrl", linkUrl);
				lights.startActivity(intent);
			}

			break;
		case 16:
			lights.showToast((String) msg.obj);
			break;
		case 15:
			AlertDialog.Builder dialog = new AlertDialog.Builder(lights);
			dialog.setTitle("网络错误").setMessage("网络连接失败，是否进行设置").setPositiveButton("设置", new OpenNetSettingsListener(this)).setNegativeButton("取消", new NetErrorCancelListener(this));
			// Any earlier dialog still visible is dismissed and replaced, so repeated code 15
			// messages leave only one dialog on screen.
			if (lights.netErrorDialog != null && lights.netErrorDialog.isShowing()) {
				lights.netErrorDialog.dismiss();
			}
			lights.netErrorDialog = dialog.create();
			// Not cancelable, so it closes only through one of its two buttons.
			lights.netErrorDialog.setCancelable(false);
			lights.netErrorDialog.setCanceledOnTouchOutside(false);
			lights.netErrorDialog.show();
			break;
		default:
			break;
		}
	}
}

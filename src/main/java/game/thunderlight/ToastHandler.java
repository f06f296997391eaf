/*
 * Shows msg.obj as a long toast for codes 10000 to 10003. Code 10000 also marks the activity's
 * payment init as successful, so the activity passed in must be ThunderLights.
 */
package game.thunderlight;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class ToastHandler extends Handler {

	private Activity activity;

	public ToastHandler(Activity activity) {
		this.activity = activity;
	}

	private void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public final void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:
			showToast((String) msg.obj);
			((ThunderLights) this.activity).setInitSuccess(true);
			break;
		case 10001:
			showToast((String) msg.obj);
			break;
		case 10002:
			showToast((String) msg.obj);
			break;
		case 10003:
			showToast((String) msg.obj);
			break;
		}
	}
}

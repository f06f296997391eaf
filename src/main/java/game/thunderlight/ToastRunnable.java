/*
 * Shows one fixed text as a short toast over the activity; ThunderLights.showToast queues it, so
 * toasts can be requested from threads other than the UI thread.
 */
package game.thunderlight;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	private final String text;
	final ThunderLights lights;

	ToastRunnable(ThunderLights instance, String text) {
		lights = instance;
		this.text = text;
	}

	@Override
	public final void run() {
		// This runs through runOnUiThread.
		Toast.makeText(lights, text, Toast.LENGTH_SHORT).show();
	}
}

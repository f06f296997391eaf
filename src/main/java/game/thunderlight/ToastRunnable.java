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
		// Duration 0 equals Toast.LENGTH_SHORT. This runs through runOnUiThread.
		Toast.makeText(lights, text, 0).show();
	}
}

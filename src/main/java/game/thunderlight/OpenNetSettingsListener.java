/*
 * Starts the system's wireless settings screen from the game's activity, which it reaches through
 * the MainHandler, when its dialog button is clicked.
 */
package game.thunderlight;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenNetSettingsListener implements DialogInterface.OnClickListener {
	final MainHandler handler;

	OpenNetSettingsListener(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.lights.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}

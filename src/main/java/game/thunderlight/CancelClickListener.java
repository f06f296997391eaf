/*
 * Negative button of MainHandler's exit dialog: it only dismisses the activity's exitDialog, so
 * the game keeps running.
 */
package game.thunderlight;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final ThunderLights lights;

	CancelClickListener(ThunderLights instance) {
		this.lights = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		lights.exitDialog.dismiss();
	}
}

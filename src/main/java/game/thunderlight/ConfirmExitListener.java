/*
 * Positive button of MainHandler's exit dialog: it dismisses the dialog first and then calls the
 * native MyUtil.exit to end the game.
 */
package game.thunderlight;

import android.content.DialogInterface;

import com.wb.util.MyUtil;

final class ConfirmExitListener implements DialogInterface.OnClickListener {
	final ThunderLights lights;

	ConfirmExitListener(ThunderLights instance) {
		this.lights = instance;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		lights.exitDialog.dismiss();
		MyUtil.exit();
	}
}

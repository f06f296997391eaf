/*
 * Dismisses the network-error dialog held by the game's activity, which it reaches through the
 * MainHandler, when its dialog button is clicked.
 */
package game.thunderlight;

import android.content.DialogInterface;

final class NetErrorCancelListener implements DialogInterface.OnClickListener {
	final MainHandler handler;

	NetErrorCancelListener(MainHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		handler.lights.netErrorDialog.dismiss();
	}
}

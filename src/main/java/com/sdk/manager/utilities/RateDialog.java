package com.sdk.manager.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks the player to rate the game. Rate opens the store page and stores that the game is rated,
 * which stops further prompts; Later only closes the dialog.
 */
public class RateDialog {

	public static void showRateDialog(final Activity activityContext) {
		// Dialogs belong to the UI thread; on it, this runs at once.
		activityContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AlertDialog.Builder(activityContext)
						.setTitle("Rate this game")
						.setMessage("If you enjoy the game, please take a moment to rate it.")
						.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								PrefUtils.setGameRated(true);
								Utils.rateMyApp();
							}
						})
						.setNegativeButton("Later", null)
						.show();
			}
		});
	}
}

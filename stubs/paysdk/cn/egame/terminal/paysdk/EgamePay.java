// Stand-in for the carrier's pay SDK (cn.egame.terminal.paysdk), which no registry serves.
// Billing answers unpaid unless a test's own call to setPaying(true) has set it to pay.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";
	/** Error code given to payFailed when a purchase is not paid. */
	private static final int NOT_PAID = -1;
	private static boolean paying = false;

	/** For tests only: whether later pay requests are paid. */
	public static void setPaying(boolean paying) {
		EgamePay.paying = paying;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init " + activity.getClass().getSimpleName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i(TAG, "pay " + params);
		if (paying) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, NOT_PAID);
		}
	}

	/** Asks the player to confirm leaving; the buttons call the listener's exit or cancel. */
	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame " + activity.getClass().getSimpleName());
	}
}

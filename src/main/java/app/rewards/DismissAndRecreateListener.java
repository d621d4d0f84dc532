/*
 * Closes a dialog on click, first recreating the activity when the shared coin store reports that
 * coins were spent, so the activity is rebuilt before the dialog goes away.
 */
package app.rewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public final class DismissAndRecreateListener implements View.OnClickListener {
	public final CoinStore state;
	public final Activity activity;
	public final AlertDialog dialog;

	public DismissAndRecreateListener(CoinStore state, Activity activity, AlertDialog dialog) {
		this.state = state;
		this.activity = activity;
		this.dialog = dialog; }

	@Override
	public final void onClick(View view) {
		if(state.coinsSpent) {
			activity.recreate(); }
		dialog.dismiss();
	}
}

package app.rewards;

import android.content.DialogInterface;

public final class DismissThenInvokeListener implements DialogInterface.OnClickListener {
	public final o.w.b.a onConfirm;

	public DismissThenInvokeListener(o.w.b.a onConfirm) {
		this.onConfirm = onConfirm; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog closes before the action runs, so the action sees no open dialog.
		dialog.dismiss();
		onConfirm.invoke();
	}
}

/*
 * Dialog button handler that closes the dialog and then runs the confirm callback; the button
 * index is ignored, so every button it is attached to behaves the same.
 */
package app.rewards;

import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;

public final class DismissThenInvokeListener implements DialogInterface.OnClickListener {
	public final Function0 onConfirm;

	public DismissThenInvokeListener(Function0 onConfirm) {
		this.onConfirm = onConfirm; }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		onConfirm.invoke();
	}
}

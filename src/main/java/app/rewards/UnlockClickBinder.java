/*
 * Given a callback that refreshes the UI from a coin value, runs a RunCallbackAction built on this
 * binder right away and makes the button open an unlock dialog that carries an UnlockSoundPack
 * action bound to that callback.
 */
package app.rewards;

import android.app.Activity;
import android.widget.Button;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlockClickBinder extends Lambda implements Function1 {
	public final Button button;
	public final Activity activity;
	public final Function0 onDismissed;
	public final CoinStore state;

	public UnlockClickBinder(Button button, Activity activity, Function0 onDismissed, CoinStore state) {
		super(1);
		this.button = button;
		this.activity = activity;
		this.onDismissed = onDismissed;
		this.state = state;
	}

	@Override
	public Object invoke(Object value) {
		Function1 updateGui = (Function1)value;

		// A null callback ends in an exception before the button or any action is touched.
		if(updateGui == null) {
			Intrinsics.checkNotNullParameter(null, "updateGuiByCoinValue");
			throw null; }

		Button button = this.button;
		Activity activity = this.activity;
		Function0 rowBuilder = new RunCallbackAction(this);
		UnlockSoundPack unlockAction = new UnlockSoundPack(this, updateGui);
		// The RunCallbackAction runs once per invoke, before the button's click listener is
		// replaced.
		rowBuilder.invoke();
		// The unlock action runs as soon as the dialog is shown, not when Ok is tapped.
		button.setOnClickListener(new ShowUnlockDialogListener(activity, "Sound pack unlocked!", "Sounds are downloading...", unlockAction));
		return Unit.INSTANCE;
	}
}

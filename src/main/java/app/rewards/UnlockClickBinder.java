package app.rewards;

import android.app.Activity;
import android.widget.Button;

/**
 * Invoked with the GUI update callback; builds the sound row and wires the button to the unlock
 * confirmation dialog.
 */
public final class UnlockClickBinder extends o.w.c.j implements o.w.b.l {
	public final Button button;
	public final Activity activity;
	public final o.w.b.a onDismissed;
	public final RewardsController state;

	public UnlockClickBinder(Button button, Activity activity, o.w.b.a onDismissed, RewardsController state) {
		super(1);
		this.button = button;
		this.activity = activity;
		this.onDismissed = onDismissed;
		this.state = state;
	}

	@Override
	public Object invoke(Object value) {
		o.w.b.l updateGui = (o.w.b.l)value;

		if(updateGui == null) {
			o.w.c.i.g("updateGuiByCoinValue");
			throw null; }

		Button button = this.button;
		Activity activity = this.activity;
		o.w.b.a rowBuilder = new SoundRowBuilder(this);
		UnlockSoundPack unlockAction = new UnlockSoundPack(this, updateGui);
		// The row is built before the click listener is attached, so it exists before any unlock
		// can run.
		rowBuilder.invoke();
		// The unlock action runs only after the user confirms the dialog, not on the click itself.
		button.setOnClickListener(new UnlockDialogListener(activity, "Sound pack unlocked!", "Sounds are downloading...", unlockAction));
		return o.r.a;
	}
}

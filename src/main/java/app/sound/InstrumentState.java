/*
 * Holds one instrument's sound settings with the views that control it; equals, hashCode and
 * toString use only the six constructor fields, while the layout, seek bar and toggle button are
 * assigned later and take no part in them.
 */
package app.sound;

import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

/** The UI and sound state of a particular instrument. */
public final class InstrumentState {
	public final String name;
	public final int resourceId;
	/**
	 * Volume and enabled can change, yet both feed equals and hashCode, so changing either changes
	 * this instance's hash.
	 */
	public int volume;
	/** Is this sound currently active? */
	public boolean enabled;
	public final long delayBeforeFirstRepeat;
	public final long delayBeforeOtherRepeats;
	public LinearLayout view;
	public SeekBar seekBar;
	public ToggleButton toggleButton;

	public InstrumentState(String name, int resourceId, int volume, boolean enabled, long delayBeforeFirstRepeat, long delayBeforeOtherRepeats) {
		if(name == null) {
			Intrinsics.checkNotNullParameter(null, "name");
			throw null; }
		this.name = name;
		this.resourceId = resourceId;
		this.volume = volume;
		this.enabled = enabled;
		this.delayBeforeFirstRepeat = delayBeforeFirstRepeat;
		this.delayBeforeOtherRepeats = delayBeforeOtherRepeats;
	}

	/**
	 * Throws an uninitialized-property exception instead of returning null when the toggle button
	 * has not been assigned; the layout and seek bar have no such checked getter.
	 */
	public final ToggleButton getToggleButton() {
		ToggleButton button = this.toggleButton;
		if(button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("toggleButton");
			throw null; }
		return button;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof InstrumentState) {
				InstrumentState state = (InstrumentState)other;
				if(Intrinsics.areEqual(this.name, state.name) && this.resourceId == state.resourceId && this.volume == state.volume && this.enabled == state.enabled && this.delayBeforeFirstRepeat == state.delayBeforeFirstRepeat && this.delayBeforeOtherRepeats == state.delayBeforeOtherRepeats) {
					return true; }
			}

			return false; } else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String name = this.name;
		int result;
		if(name != null) {
			result = name.hashCode(); }
		else {
			result = 0;
		}

		result = ((result * 31 + this.resourceId) * 31 + this.volume) * 31;
		int enabledHash = this.enabled ? 1 : 0;

		long firstDelay = this.delayBeforeFirstRepeat;
		long otherDelay = this.delayBeforeOtherRepeats;
		// Each long delay is folded to an int by XOR-ing its high and low halves; 41600 fits in 32
		// bits, so its high half is 0 and the result stays 41600.
		return ((result + enabledHash) * 31 + (int)(firstDelay ^ firstDelay >>> 32)) * 31 + (int)(otherDelay ^ otherDelay >>> 32);
	}

	@Override
	public String toString() {
		// The labels resourceInt and the Default-suffixed delay names differ from the field names,
		// so searches in log output must use these labels.
		StringBuilder builder = new StringBuilder("InstrumentState(name=");
		builder.append(this.name);
		builder.append(", resourceInt=");
		builder.append(this.resourceId);
		builder.append(", volume=");
		builder.append(this.volume);
		builder.append(", enabled=");
		builder.append(this.enabled);
		builder.append(", delayBeforeFirstRepeatDefault=");
		builder.append(this.delayBeforeFirstRepeat);
		builder.append(", delayBeforeOtherRepeatsDefault=");
		builder.append(this.delayBeforeOtherRepeats);
		builder.append(")");
		return builder.toString();
	}
}

/*
 * Groups the layout, seek bar and toggle button of one instrument, with equality, hashing and text
 * form taken from those three references, any of which may be null.
 */
package app.sound;

import kotlin.jvm.internal.Intrinsics;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.ToggleButton;

/** All the individual instrument UI views */
public final class InstrumentViews {
	public final LinearLayout layout;
	public final SeekBar seekBar;
	public final ToggleButton toggleButton;

	public InstrumentViews(LinearLayout layout, SeekBar seekBar, ToggleButton toggleButton) {
		this.layout = layout;
		this.seekBar = seekBar;
		this.toggleButton = toggleButton;
	}

	@Override
	public boolean equals(Object other) {
		if(this != other) {
			if(other instanceof InstrumentViews) {
				InstrumentViews views = (InstrumentViews)other;
				// areEqual treats two nulls as equal and otherwise uses the views' own equals.
				if(Intrinsics.areEqual(this.layout, views.layout)
					&& Intrinsics.areEqual(this.seekBar, views.seekBar)
					&& Intrinsics.areEqual(this.toggleButton, views.toggleButton)) {
					return true; }
			}

			return false;
		} else { return true; }
	}

	@Override
	public int hashCode() {
		LinearLayout layout = this.layout;
		int toggleHash = 0;
		int layoutHash;
		if(layout != null) {
			layoutHash = layout.hashCode(); }
		else {
			layoutHash = 0;
		}

		SeekBar seekBar = this.seekBar;
		int seekBarHash;
		if(seekBar != null) {
			seekBarHash = seekBar.hashCode(); }
		else {
			seekBarHash = 0;
		}

		ToggleButton toggleButton = this.toggleButton;
		if(toggleButton != null) {
			toggleHash = toggleButton.hashCode(); }

		// A null view counts as 0, so an instance with all three views null hashes to 0, and one
		// with only the toggle set hashes to the toggle's own hash.
		return (layoutHash * 31 + seekBarHash) * 31 + toggleHash;
	}

	@Override
	public String toString() {
		// The first label reads view= although the field is named layout.
		StringBuilder builder = new StringBuilder("InstrumentViews(view=");
		builder.append(this.layout);
		builder.append(", seekBar=");
		builder.append(this.seekBar);
		builder.append(", toggleButton=");
		builder.append(this.toggleButton);
		builder.append(")");
		return builder.toString();
	}
}

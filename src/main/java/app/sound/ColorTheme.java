/*
 * Carries four resource IDs, colors and drawables, for restyling the UI, and makes them Parcelable
 * by writing and reading the four ints in one fixed order.
 */
package app.sound;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A simple colour scheme to restyle the GUI.
 */
public final class ColorTheme implements Parcelable {
	/**
	 * Android finds a Parcelable's creator through a static field named CREATOR, so this field
	 * must keep that name.
	 */
	public static final ColorThemeCreator CREATOR = new ColorThemeCreator(null);
	public final int backgroundColor;
	public final int thumbSelector;
	public final int trackSelector;
	public final int accentColor;

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		if(parcel == null) {
			Intrinsics.checkNotNullParameter(null, "parcel");
			throw null; }
		parcel.writeInt(this.backgroundColor);
		parcel.writeInt(this.thumbSelector);
		parcel.writeInt(this.trackSelector);
		parcel.writeInt(this.accentColor);
	}

	public static final class ColorThemeCreator implements Creator {
		public ColorThemeCreator(DefaultConstructorMarker marker) { }

		@Override
		public Object createFromParcel(Parcel parcel) {
			if(parcel == null) {
				Intrinsics.checkNotNullParameter(null, "parcel");
				throw null; }
			// Java evaluates these readInt calls left to right, so they return background, thumb,
			// track and accent in the order writeToParcel wrote them.
			return new ColorTheme(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
		}

		@Override
		public Object[] newArray(int size) {
			return new ColorTheme[size];
		}
	}

	public ColorTheme(int backgroundColor, int thumbSelector, int trackSelector, int accentColor) {
		this.backgroundColor = backgroundColor;
		this.thumbSelector = thumbSelector;
		this.trackSelector = trackSelector;
		this.accentColor = accentColor;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}

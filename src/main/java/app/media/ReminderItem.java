/*
 * Packs one sound's name, resource id, volume, enabled flag and two repeat delays so they can pass
 * through a Parcel. writeToParcel writes the fields in a fixed order, and the nested creator reads
 * them back in that same order. A missing name is turned into a fixed error text instead of null.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Parcelable playback settings of one sound, whose fields are all final.
 */
public final class ReminderItem implements Parcelable {

    public static final ReminderItem.ReminderItemCreator CREATOR = new ReminderItem.ReminderItemCreator(null);

    public final String name;

    public final int resourceId;

    public final int volume;

    public final boolean enabled;

    public final long delayBeforeFirstRepeat;

    public final long delayBeforeOtherRepeats;

    public ReminderItem(String name, int resourceId, int volume, boolean enabled, long delayBeforeFirstRepeat, long delayBeforeOtherRepeats) {
        this.name = name;
        this.resourceId = resourceId;
        this.volume = volume;
        this.enabled = enabled;
        this.delayBeforeFirstRepeat = delayBeforeFirstRepeat;
        this.delayBeforeOtherRepeats = delayBeforeOtherRepeats;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.resourceId);
        parcel.writeInt(this.volume);
        // Parcel has no boolean writer in this path, so the flag goes out as one byte, 1 or 0.
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeLong(this.delayBeforeFirstRepeat);
        parcel.writeLong(this.delayBeforeOtherRepeats);
    }

    public static final class ReminderItemCreator implements Parcelable.Creator<ReminderItem> {

        public ReminderItemCreator(DefaultConstructorMarker marker) {
        }

        /**
         * Java evaluates constructor arguments left to right, so the reads below run in the same
         * order as the writes: int, int, byte, long, long.
         */
        public ReminderItem createFromParcel(Parcel parcel) {
            String readString = parcel.readString();
            if (readString == null) {
                // Replaces a null name so the name field is never null after unparcelling.
                readString = "Error parsing";
            }
            return new ReminderItem(readString, parcel.readInt(), parcel.readInt(), parcel.readByte() != ((byte) 0), parcel.readLong(), parcel.readLong());
        }

        public ReminderItem[] newArray(int size) {
            return new ReminderItem[size];
        }
    }
}

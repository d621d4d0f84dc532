package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Parcelable reminder entry whose fields are all final.
 */
public final class ReminderItem implements Parcelable {

    public static final ReminderItem.ReminderItemCreator CREATOR = new ReminderItem.ReminderItemCreator(null);

    public final String name;

    public final int repeatCount;

    public final int durationSec;

    public final boolean enabled;

    public final long delayMs;

    public final long lastTimestampMs;

    public ReminderItem(String name, int repeatCount, int durationSec, boolean enabled, long delayMs, long lastTimestampMs) {
        this.name = name;
        this.repeatCount = repeatCount;
        this.durationSec = durationSec;
        this.enabled = enabled;
        this.delayMs = delayMs;
        this.lastTimestampMs = lastTimestampMs;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel field for field; enabled
     * is stored as one byte.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.repeatCount);
        parcel.writeInt(this.durationSec);
        parcel.writeByte(this.enabled ? (byte) 1 : 0);
        parcel.writeLong(this.delayMs);
        parcel.writeLong(this.lastTimestampMs);
    }

    public static final class ReminderItemCreator implements Parcelable.Creator<ReminderItem> {

        public ReminderItemCreator(DefaultConstructorMarker marker) {
        }

        public ReminderItem createFromParcel(Parcel parcel) {
            String readString = parcel.readString();
            // A null name is replaced with placeholder text, so name is never null after reading
            // from a parcel.
            if (readString == null) {
                readString = "Error parsing";
            }
            // Java evaluates arguments left to right, which keeps these reads in the same order as
            // writeToParcel.
            return new ReminderItem(readString, parcel.readInt(), parcel.readInt(), parcel.readByte() != ((byte) 0), parcel.readLong(), parcel.readLong());
        }

        public ReminderItem[] newArray(int size) {
            return new ReminderItem[size];
        }
    }
}

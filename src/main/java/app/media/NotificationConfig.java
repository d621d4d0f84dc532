/*
 * Carries optional notification settings: an icon resource, an icon color, title and subtext
 * strings, and a play/pause flag, all of them nullable. It travels between components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * routes unparcelling to that constructor. The masked constructor lets callers null out chosen
 * fields, and the no-argument form uses it to null all of them.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationConfig implements Parcelable {

    /**
     * Parcelable requires a static field named CREATOR; the system uses it to rebuild instances
     * from a Parcel.
     */
    public static final NotificationConfig.NotificationConfigCreator CREATOR = new NotificationConfig.NotificationConfigCreator(null);

    public final Integer iconResource;

    public final Integer iconColor;

    public final String title;

    public final String subtext;

    /**
     * The one non-final field, so callers can set the flag after construction.
     */
    public Boolean usePlayPauseButton;

    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue tags each value with its type, so a null Integer or Boolean survives the
        // round trip as null. The order written here must match the read order in the Parcel
        // constructor.
        parcel.writeValue(this.iconResource);
        parcel.writeValue(this.iconColor);
        parcel.writeString(this.title);
        parcel.writeString(this.subtext);
        parcel.writeValue(this.usePlayPauseButton);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NotificationConfig) {
                NotificationConfig notificationConfig = (NotificationConfig) other;
                if (Intrinsics.areEqual(this.iconResource, notificationConfig.iconResource) && Intrinsics.areEqual(this.iconColor, notificationConfig.iconColor) && Intrinsics.areEqual(this.title, notificationConfig.title) && Intrinsics.areEqual(this.subtext, notificationConfig.subtext) && Intrinsics.areEqual(this.usePlayPauseButton, notificationConfig.usePlayPauseButton)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer resource = this.iconResource;
        // Folds the five nullable fields with factor 31 in declaration order, counting each null
        // as 0, so an all-null config hashes to 0.
        int hashCode = (resource != null ? resource.hashCode() : 0) * 31;
        Integer color = this.iconColor;
        int hashCode2 = (hashCode + (color != null ? color.hashCode() : 0)) * 31;
        String titleText = this.title;
        int hashCode3 = (hashCode2 + (titleText != null ? titleText.hashCode() : 0)) * 31;
        String subtextText = this.subtext;
        int hashCode4 = (hashCode3 + (subtextText != null ? subtextText.hashCode() : 0)) * 31;
        Boolean playPause = this.usePlayPauseButton;
        return hashCode4 + (playPause != null ? playPause.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationConfig(iconResource=");
        builder.append(this.iconResource);
        builder.append(", iconColor=");
        builder.append(this.iconColor);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subtext=");
        builder.append(this.subtext);
        builder.append(", usePlayPauseButton=");
        builder.append(this.usePlayPauseButton);
        builder.append(")");
        return builder.toString();
    }

    public NotificationConfig(Parcel parcel) {
        // Reads the icon resource first, matching the write order; any value that is not an
        // Integer, including a null, becomes null.
        Object readValue = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(readValue instanceof Integer)) {
            readValue = null;
        }
        Object readValue2 = parcel.readValue(Integer.TYPE.getClassLoader());
        if (!(readValue2 instanceof Integer)) {
            readValue2 = null;
        }
        // Strings are read with readString to mirror the writeString calls, so a null title or
        // subtext comes back as null.
        String readString = parcel.readString();
        String readString2 = parcel.readString();
        // Any value that is not a Boolean is dropped to null, just as for the two Integer fields.
        Object readValue3 = parcel.readValue(Boolean.TYPE.getClassLoader());
        if (!(readValue3 instanceof Boolean)) {
            readValue3 = null;
        }
        Boolean playPause = (Boolean) readValue3;
        this.iconResource = (Integer) readValue;
        this.iconColor = (Integer) readValue2;
        this.title = readString;
        this.subtext = readString2;
        this.usePlayPauseButton = playPause;
    }

    /**
     * Bits 1, 2, 4 and 8 null iconResource, iconColor, title and subtext respectively; for
     * example, mask 5 nulls the icon and the title and keeps the color and the subtext.
     */
    public NotificationConfig(Integer iconResource, Integer iconColor, String title, String subtext, Boolean usePlayPauseButton, int mask) {
        this.iconResource = (mask & 1) != 0 ? null : iconResource;
        this.iconColor = (mask & 2) != 0 ? null : iconColor;
        this.title = (mask & 4) != 0 ? null : title;
        this.subtext = (mask & 8) != 0 ? null : subtext;
        // the play/pause flag always starts unset
        this.usePlayPauseButton = null;
    }

    public NotificationConfig() {
        // Mask 31 sets bits 1 through 8, so all four masked fields become null whatever arguments
        // are passed.
        this(null, null, null, null, null, 31);
    }

    public static final class NotificationConfigCreator implements Parcelable.Creator<NotificationConfig> {

        /**
         * The marker argument is ignored; pass null, as the CREATOR field does.
         */
        public NotificationConfigCreator(DefaultConstructorMarker marker) {
        }

        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig(in);
        }

        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    }
}

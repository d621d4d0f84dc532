/*
 * Holds one notification config row as an immutable value. The id is a plain int, while both icon
 * fields and both text fields may be null. equals, hashCode and toString cover all five fields.
 * DaoImpl binds these fields into the notification table, and GetNotificationDataJob builds
 * instances from its rows.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class to save notification data to database
 */
public final class NotificationConfigData {
    /**
     * The read returns the row with the highest value here, so this id picks which stored config
     * wins.
     */
    public final int notificationId;
    public final Integer iconResource;
    public final Integer iconColor;
    public final String title;
    public final String subtext;

    public NotificationConfigData() {
        // The default uses id 1 and leaves the other four fields null, and each of them is stored
        // as SQL NULL.
        this(1, null, null, null, null);
    }

    public NotificationConfigData(int notificationId, Integer iconResource, Integer iconColor, String title, String subtext) {
        this.notificationId = notificationId;
        this.iconResource = iconResource;
        this.iconColor = iconColor;
        this.title = title;
        this.subtext = subtext;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NotificationConfigData) {
                NotificationConfigData other = (NotificationConfigData) obj;
                // Intrinsics.areEqual treats two nulls as equal and does not throw when only one
                // side is null.
                if (notificationId == other.notificationId && Intrinsics.areEqual(iconResource, other.iconResource)
                        && Intrinsics.areEqual(iconColor, other.iconColor) && Intrinsics.areEqual(title, other.title)
                        && Intrinsics.areEqual(subtext, other.subtext)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with factor 31, and a null field counts as 0. For the default
        // instance the running value goes 31, 961, 29791, 923521, and the final sum stays 923521.
        int hash = notificationId * 31;
        Integer iconResource = this.iconResource;
        hash = (hash + (iconResource != null ? iconResource.hashCode() : 0)) * 31;
        Integer iconColor = this.iconColor;
        hash = (hash + (iconColor != null ? iconColor.hashCode() : 0)) * 31;
        String title = this.title;
        hash = (hash + (title != null ? title.hashCode() : 0)) * 31;
        String subtext = this.subtext;
        return hash + (subtext != null ? subtext.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "NotificationConfigData(notificationId=" + this.notificationId + ", iconResource=" + this.iconResource + ", iconColor=" + this.iconColor + ", title=" + this.title + ", subtext=" + this.subtext + ")";
    }

}

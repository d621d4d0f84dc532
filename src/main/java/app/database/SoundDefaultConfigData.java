/*
 * Holds one sound-defaults row as an immutable value: a numeric id, a non-null name, resource and
 * icon ints, a volume, an enabled flag and two long repeat delays. The primary constructor rejects
 * a null name. A second constructor takes a bitmask that swaps chosen arguments for defaults, and
 * the no-argument constructor uses it to build an all-default instance. equals, hashCode and
 * toString cover all nine fields.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

/***
 * Data class to save sound data to the playview_sound_default_config_data table.
 */
public final class SoundDefaultConfigData {
    /**
     * A value of 0 is sent to the table as NULL by the insert statement.
     */
    public final long soundId;
    public final String name;
    public final int resourceInt;
    public final int volume;
    public final boolean enabled;
    public final int iconDrawable;
    public final int uiTitle;
    public final long delayBeforeFirstRepeatDefault;
    public final long delayBeforeOtherRepeatsDefault;

    public SoundDefaultConfigData(long soundId, String name, int resourceInt, int volume, boolean enabled, int iconDrawable, int uiTitle, long delayBeforeFirstRepeatDefault, long delayBeforeOtherRepeatsDefault) {
        // A null name is rejected through the Kotlin null-parameter check, which throws; every
        // other argument is stored as given.
        if (name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else {
            this.soundId = soundId;
            this.name = name;
            this.resourceInt = resourceInt;
            this.volume = volume;
            this.enabled = enabled;
            this.iconDrawable = iconDrawable;
            this.uiTitle = uiTitle;
            this.delayBeforeFirstRepeatDefault = delayBeforeFirstRepeatDefault;
            this.delayBeforeOtherRepeatsDefault = delayBeforeOtherRepeatsDefault;
        }
    }

    public SoundDefaultConfigData() {
        // 511 is 0x1FF, which sets all nine mask bits, so the null name and every other argument
        // are replaced: numbers become 0, enabled becomes false and name becomes empty.
        this(0L, null, 0, 0, false, 0, 0, 0L, 0L,511);
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public SoundDefaultConfigData(long soundId, String name, int resourceInt, int volume, boolean enabled, int iconDrawable, int uiTitle, long delayBeforeFirstRepeatDefault, long delayBeforeOtherRepeatsDefault, int defaultsMask) {
        // Bits follow argument order from 0x1 for soundId to 0x100 for the second delay. For
        // example, a mask of 0x2 alone replaces only name with an empty string and keeps the other
        // eight arguments.
        this((defaultsMask & 1) != 0 ? 0L : soundId, (defaultsMask & 2) != 0 ? "" : name,
                (defaultsMask & 4) != 0 ? 0 : resourceInt, (defaultsMask & 8) != 0 ? 0 : volume,
                (defaultsMask & 0x10) != 0 ? false : enabled, (defaultsMask & 0x20) != 0 ? 0 : iconDrawable,
                (defaultsMask & 0x40) == 0 ? uiTitle : 0,
                (defaultsMask & 0x80) != 0 ? 0L : delayBeforeFirstRepeatDefault,
                (defaultsMask & 0x100) == 0 ? delayBeforeOtherRepeatsDefault : 0L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SoundDefaultConfigData) {
                SoundDefaultConfigData other = (SoundDefaultConfigData) obj;
                // Intrinsics.areEqual compares the names without throwing on null; all other
                // fields are primitives compared with ==.
                if (soundId == other.soundId && Intrinsics.areEqual(name, other.name) && resourceInt == other.resourceInt
                        && volume == other.volume && enabled == other.enabled && iconDrawable == other.iconDrawable
                        && uiTitle == other.uiTitle
                        && delayBeforeFirstRepeatDefault == other.delayBeforeFirstRepeatDefault
                        && delayBeforeOtherRepeatsDefault == other.delayBeforeOtherRepeatsDefault) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long soundId = this.soundId;
        String name = this.name;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does.
        // Each later field is then mixed in with factor 31.
        int firstPart = ((((int) (soundId ^ soundId >>> 32) * 31 + (name != null ? name.hashCode() : 0)) * 31 + resourceInt) * 31 + volume) * 31;
        int enabled = this.enabled ? 1 : 0;
        // enabled adds 1 when true and 0 when false.
        int secondPart = (((firstPart + (enabled != 0 ? 1 : enabled)) * 31 + iconDrawable) * 31 + uiTitle) * 31;
        long firstDelay = this.delayBeforeFirstRepeatDefault;
        long otherDelay = this.delayBeforeOtherRepeatsDefault;
        // The last term has its XOR operands swapped, but XOR is symmetric, so both delays fold
        // the same way.
        return (secondPart + (int) (firstDelay ^ firstDelay >>> 32)) * 31 + (int) (otherDelay >>> 32 ^ otherDelay);
    }

    @Override
    public String toString() {
        return "SoundDefaultConfigData(soundId=" + this.soundId + ", name=" + this.name + ", resourceInt=" + this.resourceInt + ", volume=" + this.volume + ", enabled=" + this.enabled + ", iconDrawable=" + this.iconDrawable + ", uiTitle=" + this.uiTitle + ", delayBeforeFirstRepeatDefault=" + this.delayBeforeFirstRepeatDefault + ", delayBeforeOtherRepeatsDefault=" + this.delayBeforeOtherRepeatsDefault + ")";
    }

}

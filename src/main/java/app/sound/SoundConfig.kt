/*
 * Holds one sound's settings and makes them Parcelable so they can pass through Android Parcels.
 * writeToParcel and CREATOR must handle the fields in the same order and with the same types.
 * Equality and hashing use the name alone.
 */
package app.sound

import android.os.Parcel
import android.os.Parcelable

class SoundConfig(
    val name: String,
    val resourceId: Int,
    val volume: Int,
    val enabled: Boolean,
    val iconResId: Int,
    val titleResId: Int,
    val delayBeforeFirstRepeat: Long = 39900L,
    val delayBeforeOtherRepeats: Long = 39975L
) : Parcelable {

    /** Java's form of the defaults: bits 0x40 and 0x80 of [mask] take the default repeat delays. */
    constructor(name: String, resourceId: Int, volume: Int, enabled: Boolean, iconResId: Int, titleResId: Int, delayBeforeFirstRepeat: Long, delayBeforeOtherRepeats: Long, mask: Int) :
        this(name, resourceId, volume, enabled, iconResId, titleResId,
            if (mask and 0x40 != 0) 39900L else delayBeforeFirstRepeat, if (mask and 0x80 != 0) 39975L else delayBeforeOtherRepeats)

    companion object CREATOR : Parcelable.Creator<SoundConfig> {
        // Reads the fields back in writeToParcel's order, and a null name becomes the literal
        // "Error parsing" instead of failing.
        override fun createFromParcel(parcel: Parcel): SoundConfig {
            return SoundConfig(
                parcel.readString() ?: "Error parsing",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SoundConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(resourceId)
        parcel.writeInt(volume)
        // The Boolean is stored as a byte, 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeInt(iconResId)
        parcel.writeInt(titleResId)
        parcel.writeLong(delayBeforeFirstRepeat)
        parcel.writeLong(delayBeforeOtherRepeats)
    }

    /**
     * Only name is compared, so two configs with the same name but different volume or delays are
     * equal and collide in sets or maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SoundConfig

        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }
}

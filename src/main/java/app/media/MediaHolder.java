/*
 * Holds the mutable playback state of one sound: two MediaPlayer slots, the sound resource, an
 * optional volume, a name, and the default and paused repeat delays plus a loop timestamp. The
 * constructor leaves both players null, so whoever uses the holder must assign them before
 * playing. Equality and hashing compare every field, including the mutable ones. This means a
 * holder's hash changes whenever a player, a delay or the timestamp is reassigned.
 */
package app.media;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaHolder {

    public MediaPlayer mediaPlayer;

    public MediaPlayer mediaPlayerRep;

    public int soundResourceInt;

    /**
     * Boxed, so it may be null; a null volume hashes as 0 and equals only another null volume.
     */
    public Integer volumeInt;

    public final String intentVariableName;

    public long delayBeforeFirstRepeatDefault;

    /**
     * The only delay fixed at construction; the first-repeat delay beside it stays writable.
     */
    public final long delayBeforeOtherRepeatsDefault;

    public long beforeDelayInTrackLoopTimeStampMs;

    public long delayBeforeFirstRepeatAfterPause;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaHolder) {
                MediaHolder mediaHolder = (MediaHolder) other;
                if (Intrinsics.areEqual(this.mediaPlayer, mediaHolder.mediaPlayer) && Intrinsics.areEqual(this.mediaPlayerRep, mediaHolder.mediaPlayerRep) && this.soundResourceInt == mediaHolder.soundResourceInt && Intrinsics.areEqual(this.volumeInt, mediaHolder.volumeInt) && Intrinsics.areEqual(this.intentVariableName, mediaHolder.intentVariableName) && this.delayBeforeFirstRepeatDefault == mediaHolder.delayBeforeFirstRepeatDefault && this.delayBeforeOtherRepeatsDefault == mediaHolder.delayBeforeOtherRepeatsDefault && this.beforeDelayInTrackLoopTimeStampMs == mediaHolder.beforeDelayInTrackLoopTimeStampMs && this.delayBeforeFirstRepeatAfterPause == mediaHolder.delayBeforeFirstRepeatAfterPause) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        int hashCode = (mediaPlayer != null ? mediaPlayer.hashCode() : 0) * 31;
        MediaPlayer mediaPlayer2 = this.mediaPlayerRep;
        // Each field is folded in as result*31 + fieldHash, starting with mediaPlayer, then
        // mediaPlayerRep and the raw resource int.
        int result = (((hashCode + (mediaPlayer2 != null ? mediaPlayer2.hashCode() : 0)) * 31) + this.soundResourceInt) * 31;
        Integer volume = this.volumeInt;
        int hashCode2 = (result + (volume != null ? volume.hashCode() : 0)) * 31;
        String name = this.intentVariableName;
        // Continues the same chain through the name and the four long fields, ending with
        // delayBeforeFirstRepeatAfterPause as the lowest term.
        return Long.valueOf(this.delayBeforeFirstRepeatAfterPause).hashCode() + ((Long.valueOf(this.beforeDelayInTrackLoopTimeStampMs).hashCode() + ((Long.valueOf(this.delayBeforeOtherRepeatsDefault).hashCode() + ((Long.valueOf(this.delayBeforeFirstRepeatDefault).hashCode() + ((hashCode2 + (name != null ? name.hashCode() : 0)) * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MediaHolder(mediaPlayer=");
        builder.append(this.mediaPlayer);
        builder.append(", mediaPlayerRep=");
        builder.append(this.mediaPlayerRep);
        builder.append(", soundResourceInt=");
        builder.append(this.soundResourceInt);
        builder.append(", volumeInt=");
        builder.append(this.volumeInt);
        builder.append(", intentVariableName=");
        builder.append(this.intentVariableName);
        builder.append(", delayBeforeFirstRepeatDefault=");
        builder.append(this.delayBeforeFirstRepeatDefault);
        builder.append(", delayBeforeOtherRepeatsDefault=");
        builder.append(this.delayBeforeOtherRepeatsDefault);
        builder.append(", beforeDelayInTrackLoopTimeStampMs=");
        builder.append(this.beforeDelayInTrackLoopTimeStampMs);
        builder.append(", delayBeforeFirstRepeatAfterPause=");
        builder.append(this.delayBeforeFirstRepeatAfterPause);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The player arguments are not stored, and only bits 128 and 256 of mask are read; any other
     * bits have no effect.
     */
    public MediaHolder(MediaPlayer mediaPlayer, MediaPlayer mediaPlayerRep, int soundResourceInt, Integer volumeInt, String intentVariableName, long delayBeforeFirstRepeatDefault, long delayBeforeOtherRepeatsDefault, long beforeDelayInTrackLoopTimeStampMs, long delayBeforeFirstRepeatAfterPause, int mask) {
        // both players always start unset
        this.mediaPlayer = null;
        this.mediaPlayerRep = null;
        this.soundResourceInt = soundResourceInt;
        this.volumeInt = volumeInt;
        this.intentVariableName = intentVariableName;
        this.delayBeforeFirstRepeatDefault = delayBeforeFirstRepeatDefault;
        this.delayBeforeOtherRepeatsDefault = delayBeforeOtherRepeatsDefault;
        // Bit 128 replaces the given timestamp with 0: mask 384 zeroes both this field and the
        // next, while mask 128 keeps the passed pause delay.
        this.beforeDelayInTrackLoopTimeStampMs = (mask & 128) != 0 ? 0L : beforeDelayInTrackLoopTimeStampMs;
        this.delayBeforeFirstRepeatAfterPause = (mask & 256) != 0 ? 0L : delayBeforeFirstRepeatAfterPause;
    }
}

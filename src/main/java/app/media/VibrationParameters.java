/*
 * Holds the mutable vibration settings: an on/off flag, vibration and pause lengths in
 * milliseconds, and a nullable VibratorManager.VibrationType. Equality and hashing cover all four
 * fields. The public fields can be reassigned after construction, so a stored hash can go stale.
 */
package app.media;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationParameters {

    public boolean enabled;
    public int vibrateMs;
    public int pauseMs;

    public VibratorManager.VibrationType type;

    public VibrationParameters(boolean enabled, int vibrateMs, int pauseMs, VibratorManager.VibrationType type) {
        this.enabled = enabled;
        this.vibrateMs = vibrateMs;
        this.pauseMs = pauseMs;
        this.type = type;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VibrationParameters) {
                VibrationParameters vibrationParameters = (VibrationParameters) other;
                if (this.enabled == vibrationParameters.enabled && this.vibrateMs == vibrationParameters.vibrateMs && this.pauseMs == vibrationParameters.pauseMs && Intrinsics.areEqual(this.type, vibrationParameters.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The boolean counts as 1 or 0: enabled, 200 ms, 100 ms and a null type give ((1*31 +
        // 200)*31 + 100)*31 = 225091.
        int enabledHash = this.enabled ? 1 : 0;
        int result = ((((enabledHash * 31) + this.vibrateMs) * 31) + this.pauseMs) * 31;
        VibratorManager.VibrationType vibrationType = this.type;
        return result + (vibrationType != null ? vibrationType.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("VibrationParameters(enabled=");
        builder.append(this.enabled);
        builder.append(", vibrateMs=");
        builder.append(this.vibrateMs);
        builder.append(", pauseMs=");
        builder.append(this.pauseMs);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Bundles a CountDownTimer with the remaining time and the timestamp of its latest tick, both in
 * milliseconds. Equality, hashing and the text form all use all three fields, and a null timer
 * counts as equal to another null timer. Because the two long fields are public and mutable and
 * feed hashCode, an instance should not be changed while it sits in a hashed collection.
 */
package app.media;

import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class Counter {

    public final CountDownTimer countDownTimer;

    public long currentTimeLeftMs;

    public long currentTickTimeStampMs;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Counter) {
                Counter counter = (Counter) other;
                if (Intrinsics.areEqual(this.countDownTimer, counter.countDownTimer) && this.currentTimeLeftMs == counter.currentTimeLeftMs && this.currentTickTimeStampMs == counter.currentTickTimeStampMs) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        CountDownTimer countDownTimer = this.countDownTimer;
        int hashCode = countDownTimer != null ? countDownTimer.hashCode() : 0;
        // Combines the fields in declaration order with factor 31, null timer as 0: with a null
        // timer, 5 ms left and timestamp 2, the result is (0*31 + 5)*31 + 2 = 157.
        return Long.valueOf(this.currentTickTimeStampMs).hashCode() + ((Long.valueOf(this.currentTimeLeftMs).hashCode() + (hashCode * 31)) * 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("Counter(countDownTimer=");
        builder.append(this.countDownTimer);
        builder.append(", currentTimeLeftMs=");
        builder.append(this.currentTimeLeftMs);
        builder.append(", currentTickTimeStampMs=");
        builder.append(this.currentTickTimeStampMs);
        builder.append(")");
        return builder.toString();
    }

    public Counter(CountDownTimer countDownTimer, long currentTimeLeftMs, long currentTickTimeStampMs) {
        this.countDownTimer = countDownTimer;
        this.currentTimeLeftMs = currentTimeLeftMs;
        this.currentTickTimeStampMs = currentTickTimeStampMs;
    }
}

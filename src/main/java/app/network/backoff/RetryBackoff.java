/*
 * Tracks failed responses and sets the earliest time of the next retry. Any 2xx code, 401 or 404
 * resets the failure count. A 429 or 5xx waits a short random delay capped at 30 minutes, and any
 * other failure waits 24 hours. Every method is synchronized on this instance.
 */
package app.network.backoff;

import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.Utils;

public class RetryBackoff {

    public static final long LONG_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(24);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    public final Utils clock = Utils.getInstance();
    public int failureCount;
    public long nextRetryTime;

    public synchronized void updateForResponseCode(int responseCode) {
        boolean isFailure =
                (responseCode < 200 || responseCode >= 300)
                        && responseCode != 401
                        && responseCode != 404;

        if (!isFailure) {
            synchronized (this) {
                failureCount = 0;
            }
            return;
        }

        // The count keeps growing across failures until a non-failure code resets it.
        this.failureCount++;
        boolean isRecoverable = false;
        synchronized (this) {
            isRecoverable = (responseCode == 429 || (responseCode >= 500 && responseCode < 600));
        }
        long retryDelay = LONG_BACKOFF_MILLIS;
        if (isRecoverable) {
            // Example: a third 503 in a row waits 2^3 = 8 ms plus a random 0 to 999 ms, so 8 to
            // 1007 ms in total. The 30-minute cap only applies from the 21st failure, when 2^21 ms
            // exceeds 1,800,000 ms.
            retryDelay = (long) Math.min(
                Math.pow(2, failureCount) + ((long) (Math.random() * 1000)),
                MAX_BACKOFF_MILLIS
            );
        }

        // Stored as an absolute time, so canRetry only needs to compare it with the clock.
        this.nextRetryTime = clock.currentTimeInMillis() + retryDelay;
    }

    public synchronized boolean canRetry() {
        // True while no failure is recorded, otherwise only once clock.currentTimeInMillis() passes nextRetryTime.
        return failureCount == 0 || clock.currentTimeInMillis() > nextRetryTime;
    }
}

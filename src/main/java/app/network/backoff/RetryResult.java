/*
 * An immutable result holding a status, a message and a retry delay, built through an AutoValue
 * builder.
 */
package app.network.backoff;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RetryResult {

    public enum Status {

        OK,

        BAD_CONFIG,

        AUTH_ERROR
    }

    public static Builder builder() {
        AutoValue_RetryResult.Builder builder = new AutoValue_RetryResult.Builder();
        // The delay is preset to 0, so callers only set it when a wait applies. Status and message
        // must still be set, or AutoValue's build() throws.
        builder.setRetryDelayMillis(0L);
        return builder;
    }

    public abstract Status getStatus();

    public abstract String getMessage();

    public abstract long getRetryDelayMillis();

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract RetryResult build();

        public abstract Builder setRetryDelayMillis(long timeout);

        public abstract Builder setStatus(Status status);

        public abstract Builder setMessage(String message);
    }
}

/*
 * An immutable pair of a non-null library name and a version string. AutoValue generates the
 * implementation, including equals and hashCode.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}

/*
 * Holds one process-wide set of LibraryVersion entries. The store is created lazily, using
 * double-checked locking on the class.
 */
package app.heartbeat;

import java.util.HashSet;
import java.util.Set;

public class HeartBeatStore {

    public final Set<LibraryVersion> heartBeats = new HashSet<>();

    /**
     * volatile ensures that a thread which reads a non-null value also sees a fully built store.
     */
    public static volatile HeartBeatStore INSTANCE;

    static HeartBeatStore getInstance() {
        HeartBeatStore localInstance = INSTANCE;
        if (localInstance == null) {
            synchronized (HeartBeatStore.class) {
                localInstance = INSTANCE;
                // Checking again under the lock means two threads racing here create only one
                // store.
                if (INSTANCE == null) {
                    localInstance = INSTANCE = new HeartBeatStore();
                }
            }
        }
        return localInstance;
    }

}

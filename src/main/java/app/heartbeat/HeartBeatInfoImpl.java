/*
 * Builds a space-separated header of "name/version" entries. The registered libraries are
 * formatted once, in the constructor. On each request, the entries currently in the shared store
 * are appended after them. The store's set is only read while its own lock is held.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public class HeartBeatInfoImpl implements HeartBeatInfo {

    public final HeartBeatStore store;
    public final String heartBeatHeader;

    public HeartBeatInfoImpl(Set<LibraryVersion> libraries, HeartBeatStore store) {
        // Formatted only once, so the header does not change after construction even if library
        // versions are added later.
        this.heartBeatHeader = formatHeartBeats(libraries);
        this.store = store;
    }

    @Override
    public String getHeaderValue() {
        HeartBeatStore store = this.store;
        Set<LibraryVersion> heartBeats;
        synchronized (store.heartBeats) {
            // The unmodifiable view stops this method from changing the store's set.
            heartBeats = Collections.unmodifiableSet(store.heartBeats);
        }
        // With nothing stored, the header is just the library list, with no trailing space.
        if (heartBeats.isEmpty()) {
            return heartBeatHeader;
        }
        StringBuilder heartBeatsHeader = new StringBuilder();
        // The space separates the library list from the stored entries. For example, "a/1" plus a
        // stored "b/2" gives "a/1 b/2".
        heartBeatsHeader.append(heartBeatHeader).append(' ');
        HeartBeatStore currentStore = this.store;
        Set<LibraryVersion> currentHeartBeats;
        synchronized (currentStore.heartBeats) {
            currentHeartBeats = Collections.unmodifiableSet(currentStore.heartBeats);
        }
        return heartBeatsHeader.append(formatHeartBeats(currentHeartBeats))
                .toString();
    }

    public static String formatHeartBeats(Set<LibraryVersion> libraries) {
        StringBuilder sb = new StringBuilder();
        // An explicit iterator lets hasNext() decide whether a separator is needed. {a/1, b/2}
        // gives "a/1 b/2" with no trailing space, and an empty set gives "". The order follows the
        // set's iteration order.
        for (Iterator<LibraryVersion> i = libraries.iterator(); i.hasNext(); ) {
            LibraryVersion library = i.next();
            sb.append(library.getLibraryName());
            sb.append('/').append(library.getVersion());
            if (i.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}

package app.heartbeat;

import java.util.Set;

import m.b.d.l.e0;
import m.b.d.l.o_2;
import m.b.d.l.p;

public final class HeartBeatInfoFactory implements p {
    public static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

    /**
     * Pairs the LibraryVersion set from the container with the shared HeartBeatStore singleton.
     */
    @Override
    public final Object a(o_2 container) {
        Set<LibraryVersion> libraries = ((e0) container).b(LibraryVersion.class);
        HeartBeatStore hbStore = HeartBeatStore.getInstance();
        return new HeartBeatInfoImpl(libraries, hbStore);
    }
}

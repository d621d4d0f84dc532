/*
 * Component factory that builds the heartbeat header provider. It uses every LibraryVersion
 * registered in the container together with the process-wide HeartBeatStore singleton.
 */
package app.heartbeat;

import java.util.Set;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartBeatInfoFactory implements ComponentFactory {
    /**
     * The factory has no state, so one shared instance serves every registration.
     */
    public static final HeartBeatInfoFactory INSTANCE = new HeartBeatInfoFactory();

    @Override
    public final Object create(ComponentContainer container) {
        Set<LibraryVersion> libraries = container.setOf(LibraryVersion.class);
        HeartBeatStore hbStore = HeartBeatStore.getInstance();
        return new HeartBeatInfoImpl(libraries, hbStore);
    }
}

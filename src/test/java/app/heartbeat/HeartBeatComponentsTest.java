/*
 * Builds a ComponentRuntime that runs on the calling thread and has no registrars. Its components
 * are the Context, a LibraryVersion entry in a set whose version is the context's package name,
 * and HeartBeatInfo built from that set. The test checks that the header lists the registered
 * library and then, after an entry is added to the HeartBeatStore singleton, lists that entry
 * after it.
 */
package app.heartbeat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The heartbeat header, built by a firebase ComponentRuntime from the two factories. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatComponentsTest {

    @Test
    public void headerListsTheRegisteredLibrariesThenTheStoredHeartBeats() {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run makes the executor run work at once on the test thread, so components are
        // ready before get returns.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.<ComponentRegistrar>emptyList(),
                Component.of(context, Context.class),
                Component.intoSetBuilder(LibraryVersion.class).add(Dependency.required(Context.class))
                        .factory(new LibraryVersionComponent("fire-app", ctx -> ((Context) ctx).getPackageName())).build(),
                Component.builder(HeartBeatInfo.class).add(Dependency.setOf(LibraryVersion.class))
                        .factory(HeartBeatInfoFactory.INSTANCE).build());
        HeartBeatInfo info = runtime.get(HeartBeatInfo.class);
        // Each entry is written as name/version; here the version comes from the package name
        // supplied by the component's lambda.
        assertEquals("fire-app/com.sytevio.oceansoundsforsleep", info.getHeaderValue());

        // The entry goes straight into the singleton store, and the same info object's next header
        // includes it after a space, so the header is built on each call.
        HeartBeatStore.getInstance().heartBeats.add(new AutoValue_LibraryVersion("kotlin", "2.1"));
        assertEquals("fire-app/com.sytevio.oceansoundsforsleep kotlin/2.1", info.getHeaderValue());
        // The store is a process-wide singleton, so it is emptied to keep later tests from seeing
        // this entry.
        HeartBeatStore.getInstance().heartBeats.clear();
    }
}

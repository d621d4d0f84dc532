package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class LibraryVersionComponent implements ComponentFactory {
    public final String libraryName;
    public final Converter extractor;

    @Override
    public final Object create(ComponentContainer container) {
        String libraryName = this.libraryName;
        Context appContext = container.get(Context.class);
        String version = this.extractor.convert(appContext);
        // Holds the name given at construction and the freshly extracted version.
        return new AutoValue_LibraryVersion(libraryName, version);
    }

    /**
     * Creates a component that stores library name and version as {@link LibraryVersion}.
     *
     * @param libraryName name of the library
     * @param extractor to extract the library version.
     */
    public LibraryVersionComponent(String libraryName, Converter extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }
}

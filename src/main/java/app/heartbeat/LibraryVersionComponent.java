package app.heartbeat;

import android.content.Context;

import m.b.d.l.e0;
import m.b.d.l.o_2;
import m.b.d.l.p;

public final class LibraryVersionComponent implements p {
    public final String libraryName;
    public final Converter extractor;

    @Override
    public final Object a(o_2 container) {
        String libraryName = this.libraryName;
        Context appContext = (Context) ((e0) container).a(Context.class);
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

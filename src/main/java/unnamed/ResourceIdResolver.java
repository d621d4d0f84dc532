/*
 * Resolves a resource name to its integer id through the captured activity's Resources, always
 * searching one fixed package. The index given at construction fixes the resource type: drawable
 * (0), raw (1) or string (2). invoke only casts its argument to String and delegates to
 * lookUpResourceId, which switches on the same index, so both methods must keep matching cases.
 */
package unnamed;

import com.sytevio.oceansoundsforsleep.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Looks up a resource id by name; index selects drawable, raw or string.
public final class ResourceIdResolver
extends Lambda
implements Function1 {
    public final int index;
    public final Object activity;

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0: {
                String name = (String)object;
                return this.lookUpResourceId(name);
            }
            case 1: {
                String name = (String)object;
                return this.lookUpResourceId(name);
            }
            case 2: {
                String name = (String)object;
                return this.lookUpResourceId(name);
            }
        }
        throw null;
    }

    /**
     * Returns whatever getIdentifier yields. Android returns 0 when no resource of that name and
     * type exists in the package, so callers must treat 0 as not found.
     */
    public final int lookUpResourceId(String name) {
        switch (this.index) {
            case 0: {
                // A null name is rejected with Kotlin's null-parameter exception before any lookup
                // happens.
                if (name == null) {
                    Intrinsics.checkNotNullParameter(null, "name");
                    throw null;
                }
                return ((MainActivity)this.activity).getResources().getIdentifier(name, "drawable", "com.sytevio.oceansoundsforsleep.soundPack1");
            }
            case 1: {
                if (name == null) {
                    Intrinsics.checkNotNullParameter(null, "name");
                    throw null;
                }
                return ((MainActivity)this.activity).getResources().getIdentifier(name, "raw", "com.sytevio.oceansoundsforsleep.soundPack1");
            }
            case 2: {
                if (name == null) {
                    Intrinsics.checkNotNullParameter(null, "name");
                    throw null;
                }
                return ((MainActivity)this.activity).getResources().getIdentifier(name, "string", "com.sytevio.oceansoundsforsleep.soundPack1");
            }
        }
        throw null;
    }

    public ResourceIdResolver(int index, Object activity) {
        super(1);
        this.index = index;
        this.activity = activity;
    }
}

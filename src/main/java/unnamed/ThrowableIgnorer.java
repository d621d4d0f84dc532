/*
 * Two shared function objects that accept a Throwable and return null without acting on it, usable
 * wherever an error callback that swallows failures is required.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error callback that discards the throwable it receives.
public final class ThrowableIgnorer
extends Lambda
implements Function1 {
    public final int index;
    /**
     * Both static instances behave identically and differ only in the stored index; the public
     * constructor still allows further instances.
     */
    public static final ThrowableIgnorer ignoringHandler;
    public static final ThrowableIgnorer ignoringHandlerAlt;

    static {
        ignoringHandlerAlt = new ThrowableIgnorer(1);
        ignoringHandler = new ThrowableIgnorer(0);
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0: {
                Throwable throwable = (Throwable)object;
                return null;
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                return null;
            }
        }
        throw null;
    }

    public ThrowableIgnorer(int index) {
        super(1);
        this.index = index;
    }
}

/*
 * A singleton Function1 that returns true for any MediaHolder argument, null included; INSTANCE
 * serves as a match-all filter.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Accepts every media holder.
public final class TruePredicate extends Lambda<Boolean> implements Function1<MediaHolder, Boolean> {

    public static final TruePredicate INSTANCE = new TruePredicate();

    public TruePredicate() {
        super(1);
    }

    public Boolean invoke(MediaHolder it) {
        return true;
    }
}

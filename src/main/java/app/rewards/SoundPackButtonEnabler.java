/*
 * Enables the sound pack button whenever the coin count passed in is at least the sound pack cost;
 * the unlock flag is not checked here.
 */
package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SoundPackButtonEnabler extends Lambda implements Function1 {

    public final Button button;

    public final CoinStore store;


    public SoundPackButtonEnabler(Button button, CoinStore store) {
        super(1);
        this.button = button;
        this.store = store;
    }

    @Override
    public Object invoke(Object p1) {
        int it = ((Number)p1).intValue();
        // With a cost of 3, a count of 3 enables the button and 2 disables it.
        this.button.setEnabled(it >= this.store.soundPackCost);
        return Unit.INSTANCE;
    }
}

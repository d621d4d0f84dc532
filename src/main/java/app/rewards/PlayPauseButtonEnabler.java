/*
 * Given the current coin count, enables the play/pause button only while the count covers its cost
 * and play/pause is not yet unlocked.
 */
package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayPauseButtonEnabler extends Lambda implements Function1 {

    public final Button button;

    public final CoinStore store;


    public PlayPauseButtonEnabler(Button button, CoinStore store) {
        super(1);
        this.button = button;
        this.store = store;
    }

    @Override
    public Object invoke(Object p1) {
        int it = ((Number)p1).intValue();
        Button button = this.button;
        CoinStore store = this.store;
        // With a cost of 4, 4 coins and a locked state enable the button. 3 coins, or an unlocked
        // state, disable it.
        button.setEnabled(it >= store.playPauseCost && !store.isPlayPauseUnlocked());
        return Unit.INSTANCE;
    }
}

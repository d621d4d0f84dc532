/*
 * When invoked with no arguments, this disables and recolours the play/pause button with an
 * "already unlocked" label if the store reports play/pause unlocked. Otherwise the button is left
 * as it is.
 */
package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayPauseButtonDisabler extends Lambda implements Function0 {

    public final Button button;

    public final int disabledTextColor;

    public final CoinStore store;


    @Override
    public Object invoke() {
        int disabledTextColor = this.disabledTextColor;
        Button button = this.button;
        // The check reads this object's store. When it returns false, nothing is re-enabled or
        // restyled.
        if ((Boolean)(new IsPlayPauseUnlocked(this)).invoke()) {
            button.setEnabled(false);
            button.setText("Play/Pause already unlocked");
            button.setTextColor(disabledTextColor);
        }

        return Unit.INSTANCE;
    }

    public PlayPauseButtonDisabler(int disabledTextColor, Button button, CoinStore store) {
        super(0);
        this.disabledTextColor = disabledTextColor;
        this.button = button;
        this.store = store;
    }
}

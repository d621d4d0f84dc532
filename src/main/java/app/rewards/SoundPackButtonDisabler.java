/*
 * When invoked with no arguments, this disables and recolours the sound pack button with an
 * "already unlocked" label if the store reports the pack unlocked. Otherwise the button is left as
 * it is.
 */
package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundPackButtonDisabler extends Lambda implements Function0 {

    public final Button button;

    public final int disabledTextColor;

    public final CoinStore store;


    @Override
    public Object invoke() {
        int disabledTextColor = this.disabledTextColor;
        Button button = this.button;
        // The check reads this object's store. When it returns false, the button keeps its current
        // state and text.
        if ((Boolean)(new SoundPackUnlockedCheck(this)).invoke()) {
            button.setEnabled(false);
            button.setText("Sound pack already unlocked");
            button.setTextColor(disabledTextColor);
        }

        return Unit.INSTANCE;
    }

    public SoundPackButtonDisabler(int disabledTextColor, Button button, CoinStore store) {
        super(0);
        this.disabledTextColor = disabledTextColor;
        this.button = button;
        this.store = store;
    }
}

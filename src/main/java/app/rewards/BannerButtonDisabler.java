/*
 * When invoked with no arguments, this turns the remove-banners button into a disabled, recoloured
 * "already removed" label if the store says banners are off. Otherwise the button is left
 * unchanged.
 */
package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerButtonDisabler extends Lambda implements Function0 {

    public final CoinStore store;

    public final Button button;

    public final int disabledTextColor;


    @Override
    public Object invoke() {
        int disabledTextColor = this.disabledTextColor;
        Button button = this.button;
        // BannerRemovedCheck reads this object's store and returns true when shouldShowBanner() is
        // false.
        if ((Boolean)(new BannerRemovedCheck(this)).invoke()) {
            button.setEnabled(false);
            button.setText("Banners are already removed");
            button.setTextColor(disabledTextColor);
        }

        // Returning Unit satisfies Function0; the caller gets no useful value.
        return Unit.INSTANCE;
    }


    public BannerButtonDisabler(int disabledTextColor, Button button, CoinStore store) {
        super(0);
        this.disabledTextColor = disabledTextColor;
        this.button = button;
        this.store = store;
    }
}

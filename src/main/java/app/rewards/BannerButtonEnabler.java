package app.rewards;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the current coin count. It enables the remove-banners button only when the count is
 * at least the banner cost and banners are still showing.
 */
public final class BannerButtonEnabler extends Lambda implements Function1 {

    public final Button button;
    public final CoinStore store;

    @Override
    public Object invoke(Object p1) {
        int it = ((Number)p1).intValue();
        Button button = this.button;
        CoinStore store = this.store;
        // With a cost of 8, a count of 8 enables the button and 7 disables it. Once banners are
        // removed, the button is disabled at any count.
        button.setEnabled(it >= store.bannerCost && store.shouldShowBanner());
        return Unit.INSTANCE;
    }


    public BannerButtonEnabler(Button button, CoinStore store) {
        super(1);
        this.button = button;
        this.store = store;
    }
}

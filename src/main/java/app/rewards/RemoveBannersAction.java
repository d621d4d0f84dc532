/*
 * Carries out the banner-removal purchase through the binding's store, in a fixed order. It stores
 * the banner flag as false, logs the spend, then subtracts the banner cost and passes the
 * resulting balance to onUnlocked.
 */
package app.rewards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveBannersAction extends Lambda implements Function0 {

    public final BannerPurchaseBinding binding;

    public final Function1 onUnlocked;


    public RemoveBannersAction(BannerPurchaseBinding binding, Function1 onUnlocked) {
        super(0);
        this.binding = binding;
        this.onUnlocked = onUnlocked;
    }

    @Override
    public Object invoke() {
        CoinStore store = this.binding.store;
        Function1 onUnlocked1 = this.onUnlocked;
        store.preferences.edit().putBoolean("shouldShowBanner", false).apply();
        store.logSpentCurrency("Banner removed");
        // With a cost of 8 and 10 coins, 2 is stored and passed on. With 5 coins, addCoins clamps
        // the result and 0 is passed on.
        onUnlocked1.invoke(Integer.valueOf(store.addCoins(-1 * store.bannerCost)));
        return Unit.INSTANCE;
    }
}

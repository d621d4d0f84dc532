package app.rewards;

import android.app.Activity;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Takes the function that refreshes the UI for a coin count and wires the remove-banners button. A
 * click shows the "Banners removed!" dialog and runs RemoveBannersAction. That action saves the
 * flag, logs the spend, deducts the cost and passes the new balance to the refresh function.
 */
public final class BannerPurchaseBinding extends Lambda implements Function1 {

    public final CoinStore store;

    public final Button button;

    public final Activity activity;

    public final Function0 isBannerRemoved;


    @Override
    public Object invoke(Object p1) {
        Function1 updateGuiByCoinValue = (Function1) p1;
        // A null refresh function throws here, before any listener is set.
        Intrinsics.checkParameterIsNotNull(updateGuiByCoinValue, "updateGuiByCoinValue");
        Button button = this.button;
        Activity activity = this.activity;
        Function0 isBannerRemoved = this.isBannerRemoved;
        // The action captures this binding, for its store, and the refresh function, for the new
        // balance.
        RemoveBannersAction action = new RemoveBannersAction(this, updateGuiByCoinValue);
        isBannerRemoved.invoke();
        // Replaces any click listener set on the button earlier.
        button.setOnClickListener(new ShowUnlockDialogListener(activity, "Banners removed!", "Please close and open the app to activate.", action));
        return Unit.INSTANCE;
    }

    public BannerPurchaseBinding(Button button, Activity activity, Function0 isBannerRemoved, CoinStore store) {
        super(1);
        this.button = button;
        this.activity = activity;
        this.isBannerRemoved = isBannerRemoved;
        this.store = store;
    }
}

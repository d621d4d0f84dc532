/*
 * Takes the function that refreshes the UI for a coin count and makes a play/pause button click
 * show an unlock dialog and run UnlockPlayPauseAction. That action stores the unlock, logs the
 * spend, deducts the cost and hands the new balance to the refresh function.
 */
package app.rewards;

import android.app.Activity;
import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayPausePurchaseBinding extends Lambda implements Function1 {

    public final CoinStore store;

    public final Button button;

    public final Activity activity;

    public final Function0 isUnlocked;


    @Override
    public Object invoke(Object p1) {
        Function1 updateGuiByCoinValue = (Function1) p1;
        // A null refresh function throws here, before the listener is set.
        Intrinsics.checkParameterIsNotNull(updateGuiByCoinValue, "updateGuiByCoinValue");
        Button button = this.button;
        Activity activity = this.activity;
        Function0 isUnlocked = this.isUnlocked;
        // The action captures this binding, for its store, and the refresh function, for the new
        // balance.
        UnlockPlayPauseAction action = new UnlockPlayPauseAction(this, updateGuiByCoinValue);
        isUnlocked.invoke();
        // Replaces any click listener set on the button earlier.
        button.setOnClickListener(new ShowUnlockDialogListener(activity, "Play/Pause button unlocked!", "Please stop any sound and restart the app (swipe away) to activate.", action));
        return Unit.INSTANCE;
    }

    public PlayPausePurchaseBinding(Button button, Activity activity, Function0 isUnlocked, CoinStore store) {
        super(1);
        this.button = button;
        this.activity = activity;
        this.isUnlocked = isUnlocked;
        this.store = store;
    }
}

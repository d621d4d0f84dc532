/*
 * Performs the sound pack unlock against the shared coin store: saves the unlocked flag, logs the
 * spend, starts the pack download when it is not already present, then deducts the pack cost and
 * passes the result of addCoins to the UI callback.
 */
package app.rewards;

import android.content.SharedPreferences;

import app.module.install.ModuleInstallationHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UnlockSoundPack extends Lambda implements Function0 {
	public final UnlockClickBinder owner;
	public final Function1 onUnlocked;

	public UnlockSoundPack(UnlockClickBinder owner, Function1 onUnlocked) {
		super(0);
		this.owner = owner;
		this.onUnlocked = onUnlocked;
	}

	@Override
	public Object invoke() {
		CoinStore state = owner.state;
		Function1 onUnlocked = this.onUnlocked;
		// This check comes before every side effect, so a null callback leaves preferences,
		// downloads and coins untouched.
		if(onUnlocked == null) {
			Intrinsics.checkNotNullParameter(null, "updateGuiByCoinValue");
			throw null; }
		SharedPreferences.Editor editor = state.preferences.edit();
		editor.putBoolean("unlockSoundPack1", true);
		editor.apply();
		state.logSpentCurrency("Unlock SoundPack");
		ModuleInstallationHandler manager = state.moduleHandler;
		if(!manager.isDownloaded(manager.soundPack.name)) {
			manager.download(manager.soundPack); }
		// The cost is negated before the call; a cost of 50 passes -50 to addCoins.
		onUnlocked.invoke(state.addCoins(state.soundPackCost * -1));
		return Unit.INSTANCE;
	}
}

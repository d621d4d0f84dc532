package app.rewards;

import android.content.SharedPreferences;

import app.soundpack.SoundPackManager;

/**
 * Runs the unlock: marks the pack unlocked, starts its download if needed, then charges the coins
 * and passes the new balance to the callback.
 */
public final class UnlockSoundPack extends o.w.c.j implements o.w.b.a {
	public final UnlockClickBinder owner;
	public final o.w.b.l onUnlocked;

	public UnlockSoundPack(UnlockClickBinder owner, o.w.b.l onUnlocked) {
		super(0);
		this.owner = owner;
		this.onUnlocked = onUnlocked;
	}

	@Override
	public Object invoke() {
		RewardsController state = owner.state;
		o.w.b.l onUnlocked = this.onUnlocked;
		if(onUnlocked == null) {
			o.w.c.i.g("updateGuiByCoinValue");
			throw null; }
		// The flag is written before the coins are deducted, so the pack stays unlocked even if a
		// later step throws.
		SharedPreferences.Editor editor = state.preferences.edit();
		editor.putBoolean("unlockSoundPack1", true);
		editor.apply();
		state.logEvent("Unlock SoundPack");
		SoundPackManager manager = state.soundPackManager;
		if(!manager.isDownloaded(manager.soundPack.id)) {
			manager.download(manager.soundPack); }
		// Negating the cost turns addCoins into a deduction; a cost of 50 subtracts 50 from the
		// balance.
		onUnlocked.invoke(state.addCoins(state.unlockCost * -1));
		return o.r.a;
	}
}

/*
 * Full-screen callback for the primary rewarded ad: on dismissal it empties the store's primary
 * slot and loads a replacement, whose load callback attaches a new instance of this class, so a
 * fresh ad is requested after each viewing.
 */
package app.rewards;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PrimaryRewardAdCallback extends FullScreenContentCallback {
	public final PrimaryRewardAdLoadCallback loadCallback;

	public PrimaryRewardAdCallback(PrimaryRewardAdLoadCallback loadCallback) {
		this.loadCallback = loadCallback; }

	@Override
	public void onAdDismissedFullScreenContent() {
		CoinStore state = loadCallback.state;
		// Emptying the slot first means a click during the reload falls through to the secondary
		// ad.
		state.rewardedAd = null;
		RewardedAd.load(state.activity, "<PRIMARY_REWARDED_AD_UNIT_ID>", state.adRequest, new PrimaryRewardAdLoadCallback(state));
	}

	/**
	 * A failed show leaves the stored ad in place.
	 */
	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) { }

	@Override
	public void onAdShowedFullScreenContent() { }
}

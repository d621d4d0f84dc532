/*
 * Full-screen callback for the secondary rewarded ad, which is kept in the store's pending slot:
 * on dismissal it empties that slot and loads a replacement under the secondary ad unit, whose
 * load callback attaches a new instance of this class.
 */
package app.rewards;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class SecondaryRewardAdCallback extends FullScreenContentCallback {
	public final SecondaryRewardAdLoadCallback loadCallback;

	public SecondaryRewardAdCallback(SecondaryRewardAdLoadCallback loadCallback) {
		this.loadCallback = loadCallback; }

	@Override
	public void onAdDismissedFullScreenContent() {
		CoinStore state = loadCallback.state;
		state.pendingRewardedAd = null;
		RewardedAd.load(state.activity, "<SECONDARY_REWARDED_AD_UNIT_ID>", state.adRequest, new SecondaryRewardAdLoadCallback(state));
	}

	@Override
	public void onAdFailedToShowFullScreenContent(AdError adError) { }

	@Override
	public void onAdShowedFullScreenContent() { }
}

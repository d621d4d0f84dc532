package app.rewards;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Fills or clears the secondary ad slot used when no primary ad is loaded.
 */
public final class SecondaryRewardAdLoadCallback extends RewardedAdLoadCallback {
	public final RewardsController state;

	public SecondaryRewardAdLoadCallback(RewardsController state) {
		this.state = state; }

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		if(adError == null) {
			o.w.c.i.g("adError");
			throw null; }
		// On a failed load the slot stays empty and nothing retries here.
		state.secondaryRewardedAd = null;
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAdd) {
		if(rewardedAdd == null) {
			o.w.c.i.g("rewardedAdd");
			throw null; }
		state.secondaryRewardedAd = rewardedAdd;
		// The content callback is attached here so that dismissal triggers the next load.
		rewardedAdd.setFullScreenContentCallback(new SecondaryRewardAdCallback(this));
	}
}

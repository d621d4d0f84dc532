package app.rewards;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Fills or clears the primary ad slot that the rewards button reads.
 */
public final class PrimaryRewardAdLoadCallback extends RewardedAdLoadCallback {
	public final RewardsController state;

	public PrimaryRewardAdLoadCallback(RewardsController state) {
		this.state = state; }

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		if(adError == null) {
			o.w.c.i.g("adError");
			throw null; }
		// On a failed load the slot stays empty and nothing retries here.
		state.primaryRewardedAd = null;
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAd) {
		if(rewardedAd == null) {
			o.w.c.i.g("rewardedAd");
			throw null; }
		state.primaryRewardedAd = rewardedAd;
		// The content callback is attached here so that dismissal triggers the next load.
		rewardedAd.setFullScreenContentCallback(new PrimaryRewardAdCallback(this));
	}
}

/*
 * Load result handler for the primary rewarded ad: success stores the ad in the shared coin store
 * and attaches the callback that reloads it after dismissal, while failure empties the slot.
 */
package app.rewards;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

public final class PrimaryRewardAdLoadCallback extends RewardedAdLoadCallback {
	public final CoinStore state;

	public PrimaryRewardAdLoadCallback(CoinStore state) {
		this.state = state; }

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		if(adError == null) {
			Intrinsics.checkNotNullParameter(null, "adError");
			throw null; }
		// A failed load is not retried here, so the slot stays empty until some other load
		// succeeds.
		state.rewardedAd = null;
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAd) {
		if(rewardedAd == null) {
			Intrinsics.checkNotNullParameter(null, "rewardedAd");
			throw null; }
		state.rewardedAd = rewardedAd;
		rewardedAd.setFullScreenContentCallback(new PrimaryRewardAdCallback(this));
	}
}

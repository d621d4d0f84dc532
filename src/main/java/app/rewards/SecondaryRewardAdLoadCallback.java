/*
 * Load result handler for the secondary rewarded ad: success stores the ad in the store's pending
 * slot and attaches the callback that reloads it after dismissal; failure empties the slot without
 * retrying, so a click can show a secondary ad again only after a later successful load.
 */
package app.rewards;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryRewardAdLoadCallback extends RewardedAdLoadCallback {
	public final CoinStore state;

	public SecondaryRewardAdLoadCallback(CoinStore state) {
		this.state = state; }

	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		if(adError == null) {
			Intrinsics.checkNotNullParameter(null, "adError");
			throw null; }
		state.pendingRewardedAd = null;
	}

	@Override
	public void onAdLoaded(RewardedAd rewardedAdd) {
		if(rewardedAdd == null) {
			Intrinsics.checkNotNullParameter(null, "rewardedAdd");
			throw null; }
		state.pendingRewardedAd = rewardedAdd;
		rewardedAdd.setFullScreenContentCallback(new SecondaryRewardAdCallback(this));
	}
}

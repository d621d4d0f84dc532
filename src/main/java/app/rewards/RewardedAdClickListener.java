/*
 * Shows a rewarded ad when the view is clicked, choosing the primary ad if one is loaded and
 * otherwise the secondary one; each source gets its own reward listener type, both built from the
 * same store and reward callback.
 */
package app.rewards;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import kotlin.jvm.functions.Function1;

public final class RewardedAdClickListener implements View.OnClickListener {
	public final CoinStore state;
	public final Function1 onReward;

	public RewardedAdClickListener(CoinStore state, Function1 onReward) {
		this.state = state;
		this.onReward = onReward; }

	@Override
	public final void onClick(View view) {
		CoinStore state = this.state;
		Function1 onReward = this.onReward;
		RewardedAd ad = state.rewardedAd;
		Activity activity;
		OnUserEarnedRewardListener listener;
		// prefer the primary ad, fall back to the secondary one
		if(ad != null) {
			activity = state.activity;
			listener = new CoinRewardListener(state, onReward); }
		else {
			ad = state.pendingRewardedAd;
			if(ad == null) {
				// With neither ad loaded the click is ignored and no load is started.
				return; }
			activity = state.activity;
			listener = new RewardGrantingListener(state, onReward); }
		ad.show(activity, listener);
	}
}

package app.rewards;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Shows a rewarded ad; each slot uses its own reward listener, so the reward is credited through
 * the slot that was shown.
 */
public final class RewardedAdClickListener implements View.OnClickListener {
	public final RewardsController state;
	public final o.w.b.l onReward;

	public RewardedAdClickListener(RewardsController state, o.w.b.l onReward) {
		this.state = state;
		this.onReward = onReward; }

	@Override
	public final void onClick(View view) {
		RewardsController state = this.state;
		o.w.b.l onReward = this.onReward;
		RewardedAd ad = state.primaryRewardedAd;
		Activity activity;
		OnUserEarnedRewardListener listener;
		// prefer the primary ad, fall back to the secondary one
		if(ad != null) {
			activity = state.activity;
			listener = new PrimaryRewardListener(state, onReward); }
		else {
			ad = state.secondaryRewardedAd;
			if(ad == null) {
				// With neither ad loaded the click does nothing and gives no feedback.
				return; }
			activity = state.activity;
			listener = new SecondaryRewardListener(state, onReward); }
		ad.show(activity, listener);
	}
}

/*
 * Grants one coin for each earned-reward callback from the ad SDK and reports the new balance to
 * onReward. The reward's type and amount are ignored.
 */
package app.rewards;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RewardGrantingListener implements OnUserEarnedRewardListener {

    public final CoinStore store;
    public final Function1 onReward;

    public RewardGrantingListener(CoinStore store, Function1 onReward) {
        this.store = store;
        this.onReward = onReward;
    }

    @Override
    public final void onUserEarnedReward(RewardItem it) {
        // A new CoinGrant is made for each call; it uses this listener's store and callback.
        new CoinGrant().grant(it);
    }

    final class CoinGrant extends Lambda implements Function1 {

        final void grant(RewardItem rewardItem1) {
            // A null reward item throws before the balance changes.
            Intrinsics.checkParameterIsNotNull(rewardItem1, "rewardItem");
            int coins = store.addCoins(1);
            // The int total is boxed to an Integer for the Function1 call.
            onReward.invoke(coins);
        }

        CoinGrant() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            // The cast means that any argument other than a RewardItem throws ClassCastException.
            grant((RewardItem)p1);
            return Unit.INSTANCE;
        }
    }
}

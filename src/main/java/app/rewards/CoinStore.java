package app.rewards;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sytevio.oceansoundsforsleep.MainActivity;

import app.module.install.ModuleInstallationHandler;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Central state for the coin rewards. The coin balance and the three unlock flags live in the
 * given SharedPreferences and are read afresh on every call. The costs are fixed in the
 * constructor: play/pause 4, banner 8, sound pack 3. Each unlock action sets its flag, calls
 * logSpentCurrency, then deducts coins through addCoins. The store also holds the activity, the
 * module handler, an analytics instance and a prebuilt ad request.
 */
public final class CoinStore {

    public final FirebaseAnalytics analytics;
    public final int playPauseCost;
    public final int bannerCost;
    public final int soundPackCost;
    /**
     * Set to true by any addCoins call with a negative value; nothing here resets it.
     */
    public boolean coinsSpent;
    public Activity activity;
    public SharedPreferences preferences;
    public ModuleInstallationHandler moduleHandler;
    public AdRequest adRequest;

    public RewardedAd rewardedAd;
    public RewardedAd pendingRewardedAd;

    public CoinStore(Activity activity1, String nonFreePackageName, String adUnitId, SharedPreferences preferences1, ModuleInstallationHandler container) {
        // A null preferences object or a null handler throws immediately, before any field is set.
        Intrinsics.checkParameterIsNotNull(preferences1, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(container, "moduleInstallationHandler");
        this.activity = activity1;
        this.preferences = preferences1;
        this.moduleHandler = container;
        // Analytics is obtained with the passed activity as its context.
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity1);
        Intrinsics.checkExpressionValueIsNotNull(instance, "FirebaseAnalytics.getInstance(context)");
        this.analytics = instance;

        int defaultFlags = MainActivity.DEFAULT_FLAGS;
        this.playPauseCost = 4;
        this.bannerCost = 8;
        this.soundPackCost = 3;

        // Built once in the constructor and kept on this field.
        this.adRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
    }

    /**
     * Sets the user property ItemSpent to one more than the number of true values among three
     * flags: play/pause unlocked, banners showing and sound pack unlocked. It then logs a
     * spend_virtual_currency event with the item and a text snapshot of those flags. For example,
     * play/pause unlocked, banners showing and sound pack locked gives 2 true values, so ItemSpent
     * is "3".
     */
    public final void logSpentCurrency(String item) {
        List unlocks = ArraysKt.toList(new Boolean[]{
                this.isPlayPauseUnlocked(),
                this.shouldShowBanner(),
                this.isSoundPackUnlocked()
        });
        int count;
        if (unlocks.isEmpty()) {
            count = 0;
        } else {
            Iterator iterator = unlocks.iterator();
            count = 0;
            while (iterator.hasNext()) {
                if ((Boolean) iterator.next() && ++count < 0) {
                    throw new ArithmeticException("Count overflow has happened.");
                }
            }
        }

        int spentCount = count + 1;
        String spentCountValue = String.valueOf(spentCount);
        this.analytics.setUserProperty("ItemSpent", spentCountValue);
        Bundle bundle = new Bundle();
        bundle.putString("item_id", item);
        bundle.putString("item_name", item);
        // The content value is the list's toString(), with comma-separated items inside brackets,
        // holding the current flag values.
        bundle.putString("content", ArraysKt.toList(new String[]{"Previously:", "Play/Pause button unlocked: " + this.isPlayPauseUnlocked(), "Banner removed: " + this.shouldShowBanner() + ", SoundPack1 unlocked: " + this.isSoundPackUnlocked()}).toString());
        bundle.putString("content_type", "Reward");
        this.analytics.logEvent("spend_virtual_currency", bundle);
    }

    // Adds the value to the stored coins, never storing less than zero.
    public final int addCoins(int value) {
        int newTotal = 0;
        int totalCoins = this.preferences.getInt("coinsForReward", 0) + value;
        // Example: with 5 coins stored, a value of -8 gives -3, so 0 is stored. With 5 stored, a
        // value of 1 gives 6.
        if (totalCoins >= 0) {
            newTotal = totalCoins;
        }

        // Any negative value marks coins as spent, even when the balance was clamped to zero.
        if (value < 0) {
            this.coinsSpent = true;
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so the next
        // read already sees the new total.
        this.preferences.edit().putInt("coinsForReward", newTotal).apply();
        return newTotal;
    }

    /**
     * Defaults to true: banners show until a removal stores false.
     */
    public final boolean shouldShowBanner() {
        return this.preferences.getBoolean("shouldShowBanner", true);
    }

    /**
     * Defaults to false until the unlock action stores true.
     */
    public final boolean isPlayPauseUnlocked() {
        return this.preferences.getBoolean("usePlayPause", false);
    }

    public final boolean isSoundPackUnlocked() {
        return this.preferences.getBoolean("unlockSoundPack1", false);
    }
}

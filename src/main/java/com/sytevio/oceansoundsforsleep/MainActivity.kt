/*
 * Sets up the launcher activity when it is created: builds the coin store from the activity's
 * private preferences and a split install handler, starts the mobile ads SDK and loads two
 * rewarded ads, then reuses or creates the NavHostFragment, whose start arguments come from
 * homeConfigs, and connects it to the action bar. Until consent is stored, a dialog that cannot be
 * cancelled asks for it. The options menu opens the rewards dialog, the About destination or the
 * sleeping advice page. In the rewards dialog, the buttons, their enablers and disablers and the
 * coin text all report through one CoinCountUpdater.
 */
package com.sytevio.oceansoundsforsleep

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.consent.BooleanSupplierAdapter
import app.consent.PrivacyConsentClickListener
import app.module.install.Module
import app.module.install.ModuleContextImpl
import app.module.install.ModuleInstallationHandler
import app.rewards.BannerButtonDisabler
import app.rewards.BannerButtonEnabler
import app.rewards.BannerPurchaseBinding
import app.rewards.CoinCountUpdater
import app.rewards.CoinStore
import app.rewards.DismissAndRecreateListener
import app.rewards.PlayPauseButtonDisabler
import app.rewards.PlayPauseButtonEnabler
import app.rewards.PlayPausePurchaseBinding
import app.rewards.PrimaryRewardAdLoadCallback
import app.rewards.RewardedAdClickListener
import app.rewards.SecondaryRewardAdLoadCallback
import app.rewards.SoundPackButtonDisabler
import app.rewards.SoundPackButtonEnabler
import app.rewards.UnlockClickBinder
import app.sound.AdInitializationListener
import app.sounds.InstrumentCatalog
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.sytevio.sleepingadvice.SleepingAdviceFeatureImpl
import unnamed.ResourceIdResolver

/**
 * The launcher: hosts the home screen and the About screen under Navigation, with the rewards
 * dialog, the sleeping advice page and the privacy consent.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Public because HomeFragment reads it through its activity in onViewCreated. It is assigned
     * near the top of onCreate, before the nav host exists, so it is set before the home screen's
     * view is created and before homeConfigs reads it.
     */
    lateinit var coinStore: CoinStore
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // getPreferences opens a file named after this activity class; HomeFragment calls
        // activity.getPreferences, so both read and write the same keys.
        val preferences = getPreferences(Context.MODE_PRIVATE)
        // This must come before the nav host is created below, because homeConfigs calls
        // coinStore.isSoundPackUnlocked.
        coinStore = CoinStore(this, packageName, "<PRIMARY_REWARDED_AD_UNIT_ID>", preferences,
            ModuleInstallationHandler(SplitInstallManagerFactory.create(this), Module("soundPack1")))
        MobileAds.initialize(this, AdInitializationListener.instance)
        // Both loads use the coin store's ad request. They differ in ad unit and callback class,
        // and each callback gets the same coin store.
        RewardedAd.load(this, "<PRIMARY_REWARDED_AD_UNIT_ID>", coinStore.adRequest, PrimaryRewardAdLoadCallback(coinStore))
        RewardedAd.load(this, "<SECONDARY_REWARDED_AD_UNIT_ID>", coinStore.adRequest, SecondaryRewardAdLoadCallback(coinStore))

        // After a recreation the fragment manager restores the existing NavHostFragment, so it is
        // found here and homeConfigs is not called again. That is why HomeFragment re-reads the
        // play/pause unlock instead of trusting its old arguments.
        val host = supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.nav_graph, homeConfigs()).also {
                // commitNow attaches the fragment synchronously, so host.navController can be read
                // on the next line. Making it the primary navigation fragment lets it handle back
                // presses.
                supportFragmentManager.beginTransaction().replace(R.id.navHostContainer, it).setPrimaryNavigationFragment(it).commitNow()
            }
        navController = host.navController
        // Taking the graph makes its start destination the top level. When NavigationUI cannot
        // navigate up, the fallback passes the call to AppCompatActivity's own
        // onSupportNavigateUp.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener(BooleanSupplierAdapter { super.onSupportNavigateUp() })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        // This is checked on every onCreate, recreations included, so the dialog returns until the
        // flag is stored as true. It cannot be cancelled, so Accept, handled by
        // PrivacyConsentClickListener with the preferences and this activity, is the only way to
        // close it.
        if (!preferences.getBoolean("privacyPolicyConsent", false)) {
            AlertDialog.Builder(this)
                .setTitle("Privacy")
                .setMessage("This app shows ads and keeps your settings on this device. Please accept the privacy policy to go on.")
                .setCancelable(false)
                .setPositiveButton("Accept", PrivacyConsentClickListener(preferences, this))
                .show()
        }
    }

    /** The configs the home screen starts from, under the keys setupConfigVariables reads. */
    private fun homeConfigs() = Bundle().apply {
        putParcelable("notificationConfig", InstrumentCatalog.notificationConfig)
        putParcelableArrayList("soundsAndIconConfig", InstrumentCatalog.sounds)
        putParcelable("viewConfig", InstrumentCatalog.colorTheme)
        // The title key is added only when the pack is unlocked and its string resource resolves
        // to a non-zero id; otherwise the bundle simply lacks it.
        if (coinStore.isSoundPackUnlocked()) {
            // The pack's resources live in its own module; 0 means it is not installed.
            val titleId = ResourceIdResolver(2, this@MainActivity).invoke("soundPack1Title") as Int
            if (titleId != 0) putString("soundPack1Title", getString(titleId))
        }
    }

    /**
     * Uses the same configuration as the action bar setup, so Up from the start destination goes
     * to the fallback set in onCreate.
     */
    override fun onSupportNavigateUp() = NavigationUI.navigateUp(navController, appBarConfiguration)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Each handled item runs its action and returns true through let; any other id goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_rewards -> showRewardsDialog().let { true }
        R.id.action_about -> navController.navigate(R.id.aboutFragment).let { true }
        R.id.action_sleeping_advice -> SleepingAdviceFeatureImpl.Provider.get(ModuleContextImpl(this)).openPage().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    /** The coin count, the rewarded ad and the three unlocks; closing recreates the screen when coins were spent. */
    private fun showRewardsDialog() {
        // There is no parent to inflate into here; the dialog's setView supplies the container.
        val view = layoutInflater.inflate(R.layout.dialog_rewards, null)
        // Closing by back press or outside touch is disabled, so the close button below is the
        // only way out, which makes sure DismissAndRecreateListener runs.
        val dialog = AlertDialog.Builder(this).setTitle("Coins").setView(view).setCancelable(false).create()
        val disabledTextColor = getColor(R.color.light_gray_low_alpha)
        val playPauseButton = view.findViewById<Button>(R.id.playPauseButton)
        val bannerButton = view.findViewById<Button>(R.id.bannerButton)
        val soundPackButton = view.findViewById<Button>(R.id.soundPackButton)
        // Each disabler is held in its own variable because it goes both into the updater's list
        // and into the purchase binding for its button.
        val playPauseDisabler = PlayPauseButtonDisabler(disabledTextColor, playPauseButton, coinStore)
        val bannerDisabler = BannerButtonDisabler(disabledTextColor, bannerButton, coinStore)
        val soundPackDisabler = SoundPackButtonDisabler(disabledTextColor, soundPackButton, coinStore)
        // The enablers and disablers are listed in the same button order: play/pause, banner,
        // sound pack.
        val updateGuiByCoinValue = CoinCountUpdater(
            view.findViewById(R.id.coinCountText),
            listOf(PlayPauseButtonEnabler(playPauseButton, coinStore), BannerButtonEnabler(bannerButton, coinStore), SoundPackButtonEnabler(soundPackButton, coinStore)),
            listOf(playPauseDisabler, bannerDisabler, soundPackDisabler)
        )
        // Each binding gets the shared updater, so a purchase refreshes the count and all three
        // buttons, not only its own.
        PlayPausePurchaseBinding(playPauseButton, this, playPauseDisabler, coinStore).invoke(updateGuiByCoinValue)
        BannerPurchaseBinding(bannerButton, this, bannerDisabler, coinStore).invoke(updateGuiByCoinValue)
        UnlockClickBinder(soundPackButton, this, soundPackDisabler, coinStore).invoke(updateGuiByCoinValue)
        view.findViewById<Button>(R.id.watchAdButton).setOnClickListener(RewardedAdClickListener(coinStore, updateGuiByCoinValue))
        view.findViewById<Button>(R.id.closeButton).setOnClickListener(DismissAndRecreateListener(coinStore, this, dialog))
        // The updater runs once before the dialog shows, on what addCoins(0) returns, so the text
        // and buttons match the store from the start.
        updateGuiByCoinValue.invoke(coinStore.addCoins(0))
        dialog.show()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

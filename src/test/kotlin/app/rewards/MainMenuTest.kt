/*
 * Drives MainActivity through its options menu under Robolectric and checks what each entry
 * changes. It covers the rewards dialog's coin count and unlock buttons, the preferences they
 * write, the playback notification, the ad container, the first-start consent dialog, the About
 * page and the sleeping advice screen. Each test starts the home screen with chosen preference
 * values through startHome, opens a dialog or page and clicks. It then reads views, preferences,
 * started intents or a newly resumed activity. Some tests call closeDatabase partway through,
 * before starting a second home screen, and tearDown calls it after each test.
 */
package app.rewards

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.text.style.URLSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.closeDatabase
import app.home
import app.resumedHome
import app.module.install.Module
import app.module.install.ModuleInstallationHandler
import app.startHome
import com.sytevio.oceansoundsforsleep.MainActivity
import com.sytevio.oceansoundsforsleep.R
import com.sytevio.sleepingadvice.SleepAdviceActivity
import com.sytevio.soundlooper.player.PlayService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ResourceIdResolver

/** Rewards and unlocks, ads, consent, About, sleeping advice and up navigation, from MainActivity's menu. */
@RunWith(RobolectricTestRunner::class)
class MainMenuTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() = closeDatabase()

    /**
     * Clicks the rewards menu item and takes the latest AlertDialog as the rewards dialog, so that
     * click must be what opened the most recent dialog.
     */
    private fun MainActivity.openRewards(): AlertDialog {
        shadowOf(this).clickMenuItem(R.id.action_rewards)
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    private fun AlertDialog.button(id: Int) = findViewById<Button>(id)
    private fun AlertDialog.coins() = findViewById<TextView>(R.id.coinCountText).text.toString()
    /**
     * MainActivity's activity-level preferences in mode 0, where the coin and unlock values are
     * read back.
     */
    private fun MainActivity.preferences() = getPreferences(0)

    @Test
    fun aRewardedAdAddsOneCoin() {
        val activity = startHome().get()
        val dialog = activity.openRewards()
        assertEquals("0", dialog.coins())
        dialog.button(R.id.watchAdButton).performClick()
        assertEquals("1", dialog.coins())
        // The coin is stored as well as shown.
        assertEquals(1, activity.preferences().getInt("coinsForReward", 0))
    }

    @Test
    fun tooFewCoinsLeaveUnlocksDisabledAndEnoughUnlockPlayPause() {
        val poor = startHome(mapOf("coinsForReward" to 2)).get().openRewards()
        // With 2 coins, none of the three unlock buttons is enabled.
        assertFalse(poor.button(R.id.playPauseButton).isEnabled || poor.button(R.id.soundPackButton).isEnabled || poor.button(R.id.bannerButton).isEnabled)
        closeDatabase()

        val activity = startHome(mapOf("coinsForReward" to 5)).get()
        val dialog = activity.openRewards()
        assertTrue(dialog.button(R.id.playPauseButton).isEnabled)
        dialog.button(R.id.playPauseButton).performClick()
        assertTrue(activity.preferences().getBoolean("usePlayPause", false))
        // Unlocking Play/Pause takes the balance from 5 to 1, so it costs 4 coins.
        assertEquals("1", dialog.coins())
        assertEquals("Play/Pause already unlocked", dialog.button(R.id.playPauseButton).text.toString())
        assertFalse(dialog.button(R.id.playPauseButton).isEnabled)

        // Closing recreates the screen, whose playback notification then offers Pause.
        dialog.button(R.id.closeButton).performClick()
        // Closing the dialog after spending recreates the activity, so later steps use the newly
        // resumed instance.
        val recreated = resumedHome()
        recreated.findViewById<TextView>(R.id.minEt).text = "30"
        recreated.findViewById<View>(R.id.playFab).performClick()
        looper.idle()
        // The start intent is read from the recreated activity's application and run through a
        // built PlayService to reach its notification.
        val intent = shadowOf(recreated.application).nextStartedService
        val service = Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1).get()
        assertEquals("Pause", shadowOf(service).lastForegroundNotification.actions[0].title)
    }

    @Test
    fun soundPackUnlockAsksTheInstallerForThePackAndPackLookupFindsNothing() {
        val activity = startHome(mapOf("coinsForReward" to 3)).get()
        val requested = mutableListOf<Module>()
        val handler = activity.coinStore.moduleHandler
        // Wraps the existing handler's manager and pack in a subclass whose download only records
        // the module. Nothing is installed, and the request can be checked.
        activity.coinStore.moduleHandler = object : ModuleInstallationHandler(handler.manager, handler.soundPack) {
            override fun download(module: Module) { requested += module }
        }
        val dialog = activity.openRewards()
        dialog.button(R.id.soundPackButton).performClick()
        assertEquals(listOf("soundPack1"), requested.map { it.name })
        assertTrue(activity.preferences().getBoolean("unlockSoundPack1", false))
        assertEquals("Sound pack already unlocked", dialog.button(R.id.soundPackButton).text.toString())

        // The pack's resources are not installed here, so the home screen gets no pack section.
        assertEquals(0, ResourceIdResolver(2, activity).invoke("soundPack1Title"))
        dialog.button(R.id.closeButton).performClick()
        resumedHome()
        closeDatabase()
        // Starts afresh with the unlock already stored, so the hidden pack section is checked on a
        // new home screen.
        val unlocked = startHome(mapOf("unlockSoundPack1" to true)).get()
        assertEquals(View.GONE, unlocked.findViewById<View>(R.id.soundPackLayout).visibility)
    }

    @Test
    fun bannerRemovalHidesTheAdsAndClosingRecreatesOnlyAfterSpending() {
        val controller = startHome(mapOf("coinsForReward" to 8))
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.adContainer).visibility)
        activity.findViewById<View>(R.id.customAd).performClick()
        val link = shadowOf(activity).nextStartedActivity
        // Clicking the custom ad fires a view intent to the developer's store page.
        assertEquals(Intent.ACTION_VIEW to "https://play.google.com/store/apps/developer?id=Example+Studio", link.action to link.dataString)

        val unspent = activity.openRewards()
        unspent.button(R.id.closeButton).performClick()
        assertFalse(unspent.isShowing)
        // Closing without spending dismisses the dialog and keeps the same activity; no recreation
        // takes place.
        assertEquals(activity, controller.get())

        val dialog = activity.openRewards()
        dialog.button(R.id.bannerButton).performClick()
        // After banner removal is bought, the coin store reports that the banner should not show.
        assertFalse(activity.coinStore.shouldShowBanner())
        dialog.button(R.id.closeButton).performClick()
        // recreate() hands the screen to a new activity, whose home screen shows no ads.
        val recreated = resumedHome()
        assertNotSame(activity, recreated)
        assertEquals(View.GONE, recreated.findViewById<View>(R.id.adContainer).visibility)
    }

    @Test
    fun consentAtFirstStartIsStoredAndAsksForTheMicrophone() {
        val activity = startHome().get()
        // On a first start the latest dialog is the consent prompt, which appears without any menu
        // click.
        val consent = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(activity.preferences().getBoolean("privacyPolicyConsent", false))
        val request = shadowOf(activity).lastRequestedPermission
        // The positive answer is followed by a microphone permission request with request code
        // 225.
        assertEquals(listOf("android.permission.RECORD_AUDIO") to 225, request.requestedPermissions.toList() to request.requestCode)
    }

    @Test
    fun aboutShowsTheAttributionLinksAndUpReturnsHome() {
        val activity = startHome().get()
        shadowOf(activity).clickMenuItem(R.id.action_about)
        looper.idle()
        val icons = activity.findViewById<TextView>(R.id.iconsTextView)
        // Reads the attribution text and its first URLSpan to check where the link points.
        assertTrue(icons.text.startsWith("Icons made by Freepik"))
        assertEquals("https://www.flaticon.com/authors/freepik",
            (icons.text as android.text.Spanned).getSpans(0, icons.text.length, URLSpan::class.java)[0].url)

        // Up from About goes back to the home screen and returns true.
        assertTrue(activity.onSupportNavigateUp())
        assertNotNull(resumedHome().findViewById(R.id.soundsLayout))
        // At the top of the graph the fallback listener asks the activity, which has no parent.
        assertFalse(activity.onSupportNavigateUp())
    }

    @Test
    fun sleepingAdviceOpensItsPageAndTheUpArrowClosesIt() {
        val activity = startHome().get()
        shadowOf(activity).clickMenuItem(R.id.action_sleeping_advice)
        val intent = shadowOf(activity).nextStartedActivity
        // Checks that the intent targets SleepAdviceActivity, then builds that activity from the
        // same intent.
        assertEquals(SleepAdviceActivity::class.java.name, intent.component!!.className)
        val advice = Robolectric.buildActivity(SleepAdviceActivity::class.java, intent).setup().get()
        assertEquals("Sleeping advice", advice.supportActionBar!!.title)
        // android.R.id.home is the up arrow; clicking it finishes the advice activity.
        shadowOf(advice).clickMenuItem(android.R.id.home)
        assertTrue(advice.isFinishing)
    }
}

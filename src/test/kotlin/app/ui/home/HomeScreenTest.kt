/*
 * Runs MainActivity's home screen under Robolectric and follows its inputs through to PlayService.
 * The hour and minute fields, the timer preset spinner, the sound row toggles and sliders, the gap
 * delay and the vibration controls all become extras on the service's start intent. The tests then
 * run that intent through a built PlayService to read its notification, vibrator and broadcasts.
 * Time is driven by idling the main looper, so the countdown text and the countdown's end appear
 * without real waiting. Each nextStartedService call takes one intent off the application's queue,
 * so tests drain stale intents before checking the next one.
 */
package app.ui.home

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.media.audiofx.AudioEffect
import android.os.Looper
import android.os.Vibrator
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import app.closeDatabase
import app.home
import app.idleUntil
import app.startHome
import com.sytevio.oceansoundsforsleep.MainActivity
import com.sytevio.oceansoundsforsleep.R
import com.sytevio.soundlooper.player.PlayService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TimeZone

/** The home screen's timer, playback service, rows, gap delay, vibration, notification and persistence. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        closeDatabase()
        // Passing null restores the JVM's default time zone, undoing the London zone set in the
        // first test.
        TimeZone.setDefault(null)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)
    /**
     * Fills in the two fields, taps the play button and drains the main looper so that the start
     * or stop posted by the click has run.
     */
    private fun MainActivity.play(hours: String, minutes: String) {
        text(R.id.hourEt).text = hours
        text(R.id.minEt).text = minutes
        findViewById<android.view.View>(R.id.playFab).performClick()
        looper.idle()
    }

    /** The toggle and the slider of row [index] in the sound rows. */
    private fun MainActivity.row(index: Int): Pair<ToggleButton, SeekBar> {
        // Takes the row by its position in the view model's instrumentStates.
        val state = home().viewModel!!.instrumentStates.elementAt(index)
        return state.toggleButton to state.seekBar
    }

    /**
     * Creates the service from the intent and delivers it once with flags 0 and start id 1.
     */
    private fun runService(intent: Intent) = Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1).get()

    @Test
    fun playStartsTheServiceTicksTheTimeAndStopsAgain() {
        val activity = startHome().get()
        activity.play("00", "01")
        val intent = shadowOf(app).nextStartedService
        // One minute becomes 1 × 60 × 1000 = 60 000 ms on the intent.
        assertEquals(60_000, intent.getIntExtra("countDownTime", 0))
        // Default volumes are 40 for waves and 0 for high waves.
        assertEquals(40, intent.getIntExtra("wavesVolume", -1))
        assertEquals(0, intent.getIntExtra("highWaveVolume", -1))
        assertFalse(activity.text(R.id.hourEt).isEnabled)

        val service = runService(intent)
        assertEquals("Ocean Sounds playing", shadowOf(service).lastForegroundNotification.extras.getString("android.title"))
        // A channel of no importance is blocked: its notification never shows.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE,
            app.getSystemService(NotificationManager::class.java).getNotificationChannel("NotificationChannelId_" + app.packageName).importance)
        // One enabled sound: its two players open their audio effect sessions.
        assertEquals(2, shadowOf(app).broadcastIntents.count { it.action == AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION })
        // London kept its summer offset all through 1970, the year the time text's instants fall in.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        // After 2.1 s of looper time, the timer reads 58 seconds.
        looper.idleFor(Duration.ofMillis(2100))
        assertEquals("00:00:58", activity.text(R.id.timeTv).text.toString())
        assertEquals(1f, activity.text(R.id.timeTv).alpha)

        // A second tap on the same button stops playback and unlocks the fields.
        activity.findViewById<android.view.View>(R.id.playFab).performClick()
        looper.idle()
        assertEquals(PlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(activity.text(R.id.hourEt).isEnabled)
    }

    @Test
    fun zeroTimeAndInputThatIsNoNumberShowTheirToastsAndTimeIsCappedAtADay() {
        val activity = startHome().get()
        activity.play("00", "00")
        assertEquals("The time needs to be set higher than 00:00", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedService)

        activity.play("30", "00")
        // 30 hours is capped at 24 × 3 600 000 = 86 400 000 ms.
        assertEquals(86_400_000, shadowOf(app).nextStartedService.getIntExtra("countDownTime", 0))
        // This tap stops the playback just started, so the next tap starts it again.
        activity.play("30", "00")

        // A non-numeric hour is replaced with 01, so the intent carries 1 × 3 600 000 ms.
        activity.play("1h", "00")
        assertEquals("Error in input, setting 01 instead", ShadowToast.getTextOfLatestToast())
        assertEquals("01", activity.text(R.id.hourEt).text.toString())
        assertEquals(3_600_000, shadowOf(app).nextStartedService.getIntExtra("countDownTime", 0))
    }

    @Test
    fun timerPresetFillsHoursAndMinutesButThePromptDoesNot() {
        val activity = startHome().get()
        val spinner = activity.findViewById<android.widget.Spinner>(R.id.countdownTimeSpinner)
        // Position 2 of the preset spinner fills in 00:30.
        spinner.setSelection(2)
        looper.idle()
        assertEquals("00" to "30", activity.text(R.id.hourEt).text.toString() to activity.text(R.id.minEt).text.toString())
        // Position 0, the prompt, leaves the minutes at 30 from the previous choice.
        spinner.setSelection(0)
        looper.idle()
        assertEquals("30", activity.text(R.id.minEt).text.toString())
    }

    @Test
    fun soundRowToggleAndSliderChangeTheSoundAndRestartPlayback() {
        val activity = startHome().get()
        val (toggle, slider) = activity.row(1)
        // A disabled row's slider is shown at 0.4 alpha.
        assertFalse(slider.isEnabled)
        assertEquals(0.4f, slider.alpha)
        activity.play("01", "00")
        // Drains the start intent from this play, so the next read sees the restart caused by the
        // toggle.
        shadowOf(app).nextStartedService

        toggle.performClick()
        assertTrue(slider.isEnabled)
        assertEquals(1f, slider.alpha)
        // Turning the row on while playing restarts the service, now with this row at 30.
        assertEquals(30, shadowOf(app).nextStartedService.getIntExtra("highWaveVolume", -1))

        slider.progress = 70
        // Setting progress in code does not end a touch, so the stop-tracking callback, which
        // sends the change, is called by hand.
        shadowOf(slider).onSeekBarChangeListener.onStopTrackingTouch(slider)
        assertEquals(70, shadowOf(app).nextStartedService.getIntExtra("highWaveVolume", -1))
    }

    @Test
    fun gapDelaySliderShowsMillisecondsAndReachesTheService() {
        val activity = startHome().get()
        activity.findViewById<SeekBar>(R.id.seekGapDelay).progress = 80
        // Progress 80 is shown as 300 ms, but the intent carries the raw progress 80, not the
        // milliseconds.
        assertEquals("300 ms", activity.text(R.id.seekGapDelayMs).text.toString())
        activity.play("01", "00")
        assertEquals(80, shadowOf(app).nextStartedService.getIntExtra("gapDelay", -1))
    }

    @Test
    fun vibrationToggleStrengthPauseAndEvenPatternReachTheVibrator() {
        val activity = startHome().get()
        val vibrationView = activity.findViewById<ViewGroup>(R.id.vibrationView)
        activity.findViewById<android.view.View>(R.id.enableVibrationToggleButton).performClick()
        // Enabling vibration raises the panel's first child to full alpha.
        assertEquals(1f, vibrationView.getChildAt(0).alpha)
        activity.findViewById<SeekBar>(R.id.seekBarVibration).progress = 20
        activity.findViewById<android.view.View>(R.id.radio_even).performClick()
        activity.play("01", "00")
        val intent = shadowOf(app).nextStartedService
        // Strength 20 becomes the on time, 70 ms is the pause, and the even pattern is type 0.
        assertEquals(listOf(20, 70, 0), listOf(intent.getIntExtra("vibrationMs", -1), intent.getIntExtra("vibrationPauseMs", -1), intent.getIntExtra("vibrationType", -1)))

        runService(intent)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // The even pattern alternates 20 ms on and 70 ms off, four times over.
        assertEquals(listOf(20L, 70L, 20L, 70L, 20L, 70L, 20L, 70L), vibrator.pattern.toList())
    }

    @Test
    fun notificationPausesOnlyOnceUnlockedAndItsStopEndsTheService() {
        val locked = startHome().get()
        locked.play("01", "00")
        val lockedService = runService(shadowOf(app).nextStartedService)
        // Without the Play/Pause unlock, the notification's first action is titled "Nothing".
        assertEquals("Nothing", shadowOf(lockedService).lastForegroundNotification.actions[0].title)
        // A stopService extra makes the running service stop itself. Idling the looper then lets
        // the home screen re-enable its fields.
        lockedService.onStartCommand(Intent(app, PlayService::class.java).putExtra("stopService", true), 0, 2)
        assertTrue(shadowOf(lockedService).isStoppedBySelf)
        looper.idle()
        assertTrue(locked.text(R.id.hourEt).isEnabled)

        closeDatabase()
        val unlocked = startHome(mapOf("usePlayPause" to true)).get()
        unlocked.play("01", "00")
        val service = runService(shadowOf(app).nextStartedService)
        assertEquals("Pause", shadowOf(service).lastForegroundNotification.actions[0].title)
        // With usePlayPause stored, a pauseService extra switches the first action from Pause to
        // Play.
        service.onStartCommand(Intent(app, PlayService::class.java).putExtra("pauseService", true), 0, 2)
        assertEquals("Play", shadowOf(service).lastForegroundNotification.actions[0].title)
    }

    @Test
    fun countdownEndReturnsTheHomeScreenToStoppedAndStopsTheService() {
        val activity = startHome().get()
        activity.play("00", "01")
        val service = runService(shadowOf(app).nextStartedService)
        // 61 s takes the one-minute countdown past its end.
        looper.idleFor(Duration.ofSeconds(61))
        assertTrue(activity.text(R.id.hourEt).isEnabled)
        assertEquals("00:00:00", activity.text(R.id.timeTv).text.toString())
        // The service also stops itself at the end; idleUntil waits for this instead of asserting
        // it at once.
        idleUntil { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun settingsAreWrittenBackAndRestoredAndConfigsComeFromTheDatabaseWithoutArguments() {
        val first = startHome()
        first.get().row(1).second.progress = 70
        first.get().findViewById<SeekBar>(R.id.seekGapDelay).progress = 80
        first.get().text(R.id.minEt).text = "45"
        // Taking the first activity through pause, stop and destroy writes its settings back.
        first.pause().stop().destroy()

        // The second home screen restores slider 70, gap 80 and minutes 45.
        val activity = startHome().get()
        assertEquals(70, activity.row(1).second.progress)
        assertEquals(80, activity.findViewById<SeekBar>(R.id.seekGapDelay).progress)
        assertEquals("45", activity.text(R.id.minEt).text.toString())

        // A home screen handed no configs builds its rows from what the first one saved.
        activity.supportFragmentManager.beginTransaction().replace(R.id.navHostContainer, com.sytevio.playmediaview.ui.HomeFragment()).commitNow()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostContainer) as com.sytevio.playmediaview.ui.HomeFragment
        // The configs are not ready at once, so the test waits on configLoaded before counting
        // rows.
        idleUntil { fragment.viewModel!!.configLoaded }
        // The database holds 15 rows, with the high waves volume saved as 70 by the first
        // activity.
        assertEquals(15, fragment.viewModel!!.instrumentStates.size)
        assertEquals(70, fragment.viewModel!!.instrumentStates.first { it.name == "highWaveVolume" }.seekBar.progress)
    }
}

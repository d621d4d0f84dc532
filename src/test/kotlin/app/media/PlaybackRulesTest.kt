/*
 * Checks the rules playback depends on. The rules are the extras that ServiceController puts on
 * the PlayService intent, the pulse patterns VibratorManager builds, the signed gap offset
 * PlayService takes from the slider, and how a paused countdown resumes. serviceIntent starts
 * playback and takes back the intent queued on the shadow application; startService builds a real
 * PlayService from that intent, and field reads its private state by reflection. Time is driven by
 * idling the paused main looper.
 */
package app.media

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.Vibrator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.idleUntil
import com.sytevio.oceansoundsforsleep.R
import com.sytevio.soundlooper.player.PlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import kotlin.math.abs
import kotlin.math.sin

/** The rules playback rests on: the service intent's extras, vibration patterns, the gap offset and the paused countdown. */
@RunWith(RobolectricTestRunner::class)
class PlaybackRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every use fetches the shadow of the main looper again.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * Waves is enabled at volume 30 with 20 000 ms delays before its first and later repeats; fire
     * is disabled at volume 80 with no delays.
     */
    private val waves = ReminderItem("wavesVolume", R.raw.sleep_waves, 30, true, 20_000L, 20_000L)
    private val fire = ReminderItem("fireVolume", R.raw.sleep_fire, 80, false, 0L, 0L)

    /**
     * By default speed is 1.0, the gap slider is 50, there is no hard timer, the timer is 60 000
     * ms, and vibration is disabled with 5 and 25 and the EVEN type.
     */
    private fun serviceIntent(speedMod: Double = 1.0, gapDelay: Int = 50, hardTimer: Boolean = false,
                              controller: ServiceController = ServiceController(app, NotificationConfig(R.drawable.ic_low_wave, R.color.white, "Title", "Text", null, 16))): Intent {
        controller.startPlayback(arrayListOf(waves, fire), VibrationParameters(false, 5, 25, VibratorManager.VibrationType.EVEN),
            60_000, gapDelay, null, hardTimer, speedMod)
        // nextStartedService removes and returns the oldest intent passed to startService that has
        // not been read yet.
        return shadowOf(app).nextStartedService
    }

    private fun startService(intent: Intent): PlayService {
        // Robolectric's MediaPlayer shadow needs media info for each data source; here each one
        // reports 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        return Robolectric.buildService(PlayService::class.java, intent).create().startCommand(0, 1).get()
    }

    private fun PlayService.field(name: String): Any? =
        PlayService::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun startPlaybackScalesVolumesSilencesDisabledSoundsAndZeroesDisabledVibration() {
        // Worked through: waves 30 × 0.5 = 15, fire is disabled so 0 instead of 80, gap 80 × 0.5 =
        // 40, and vibration is disabled so both of its extras are 0 instead of 5 and 25.
        val intent = serviceIntent(speedMod = 0.5, gapDelay = 80, hardTimer = true)
        assertEquals(15, intent.getIntExtra("wavesVolume", -1))
        assertEquals(0, intent.getIntExtra("fireVolume", -1))
        assertEquals(40, intent.getIntExtra("gapDelay", -1))
        assertEquals(0 to 0, intent.getIntExtra("vibrationPauseMs", -1) to intent.getIntExtra("vibrationMs", -1))
        assertEquals(true, intent.getBooleanExtra("setPauseRestartModeHardTimer", false))
        assertEquals("Title", intent.getStringExtra("notificationTitle"))
        // The disabled sound is still sent in the list; only its volume extra is zeroed.
        assertEquals(2, intent.getParcelableArrayListExtra<ReminderItem>("soundDefaultSettings")!!.size)

        // The controller reuses its intent: a later start without the hard timer clears it.
        val controller = ServiceController(app)
        serviceIntent(hardTimer = true, controller = controller)
        assertEquals(false, serviceIntent(controller = controller).getBooleanExtra("setPauseRestartModeHardTimer", false))
    }

    @Test
    fun evenPatternRepeatsPulseAndPauseAndVaryingFollowsTheSine() {
        // EVEN with a 200 ms pulse, a 100 ms pause and a count of 2 gives pulse, pause, pulse,
        // pause; a count of 0 gives an empty pattern.
        assertEquals(listOf(200L, 100L, 200L, 100L), VibratorManager(app, 200, 100, VibratorManager.VibrationType.EVEN, 2, 0).pattern.toList())
        assertEquals(0, VibratorManager(app, 200, 100, VibratorManager.VibrationType.EVEN, 0, 0).pattern.size)
        // With VARYING and a count of 4 the pattern has 358 entries, with pauses at odd positions.
        // The entry at 0 is sin(0°) × 200 + 40 = 40, and the one at 90 is sin(90°) × 200 + 40 =
        // 240.
        val varying = VibratorManager(app, 200, 100, VibratorManager.VibrationType.VARYING, 4, 0).pattern
        assertEquals(358, varying.size)
        assertEquals(listOf(40L, 100L, (abs(sin(Math.toRadians(90.0))) * 200 + 40).toLong(), 100L), listOf(varying[0], varying[1], varying[90], varying[91]))

        // A timed vibration stopped (as a pause does) starts again.
        val timed = VibratorManager(app, 200, 100, VibratorManager.VibrationType.EVEN, 2, 1000)
        // The start, stop, start sequence checks that a stopped manager can vibrate again, which
        // is what resuming after a pause relies on.
        timed.start()
        timed.stop()
        timed.start()
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        idleUntil { vibrator.isVibrating }
        timed.stop()
    }

    @Test
    fun gapSliderBecomesASignedOffsetAroundItsMidpoint() {
        // The offset is (slider − 50) × 10 at speed 1.0: (0 − 50) × 10 = −500 and (80 − 50) × 10 =
        // 300, so the midpoint 50 gives no offset.
        assertEquals(-500, startService(serviceIntent(gapDelay = 0)).field("volumeGapDelay"))
        assertEquals(300, startService(serviceIntent(gapDelay = 80)).field("volumeGapDelay"))
    }

    @Test
    fun pausedCountdownResumesFromTheTimeLeftAndHardTimerKeepsTracksInPhase() {
        var lastTick = -1L
        // Records the last countdown tick that the service sends as a local broadcast with the
        // action "IntentFilter_" plus the package name.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.hasExtra("playServiceTick")) lastTick = intent.getLongExtra("playServiceTick", 0)
            }
        }, IntentFilter("IntentFilter_" + app.packageName))
        val pause = Intent(app, PlayService::class.java).putExtra("pauseService", true)

        // With a 60 000 ms timer, idling 10.1 s leaves the last tick at 50 000 ms, and the pause
        // command arrives 100 ms after it.
        val hardTimer = startService(serviceIntent(hardTimer = true))
        looper.idleFor(Duration.ofMillis(10_100))
        hardTimer.onStartCommand(pause, 0, 2)
        // The time left at the pause is the last tick's (50 000 ms, at 10 s), less the wall-clock time since that tick.
        val hardTimeLeft = (hardTimer.field("countDown") as Counter).currentTimeLeftMs
        assertTrue(hardTimeLeft in 49_000L..lastTick)
        @Suppress("UNCHECKED_CAST")
        val track = (hardTimer.field("tracks") as List<MediaHolder>).first { it.intentVariableName == "wavesVolume" }
        // With the hard timer, the delay before the next repeat is the time left modulo the 20 000
        // ms repeat, e.g. 49 900 ms left gives 9 900 ms, which keeps the track in phase with the
        // countdown.
        assertEquals(hardTimeLeft % 20_000L, track.delayBeforeFirstRepeatAfterPause)
        // A second pause command resumes the service, so paused reads false again.
        hardTimer.onStartCommand(pause, 0, 3)
        assertEquals(false, hardTimer.field("paused"))

        val service = startService(serviceIntent())
        looper.idleFor(Duration.ofMillis(10_100))
        service.onStartCommand(pause, 0, 2)
        val timeLeft = (service.field("countDown") as Counter).currentTimeLeftMs
        // The service stays paused for 20 s; the countdown must not move during that time.
        looper.idleFor(Duration.ofSeconds(20))
        service.onStartCommand(pause, 0, 3)
        looper.idle()
        // The first tick after resuming equals the time left at the pause, so the paused 20 s did
        // not count.
        assertEquals(timeLeft, lastTick)
    }
}

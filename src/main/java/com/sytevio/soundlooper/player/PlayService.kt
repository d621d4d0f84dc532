/*
 * Runs a started (never bound) Android service that loops a set of sound tracks, drives a
 * countdown and an optional vibration pattern, all configured by the extras of each start command.
 * The first command with an intent builds the countdown and the track list. Each later command
 * then compares every track's requested volume with its stored one: a rise from 0 creates two
 * players and a loop coroutine, a drop to 0 releases them, and any other change only resets the
 * volume. A pause command cancels the countdown, loops and vibration and stores per-track resume
 * delays; the next pause command restarts all three from the stored time left. State goes out as
 * local broadcasts on the action built from the package name, and the countdown's end fades every
 * volume to 0 and stops the service.
 */
package com.sytevio.soundlooper.player

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.media.audiofx.AudioEffect
import android.os.CountDownTimer
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.media.Counter
import app.media.MediaHolder
import app.media.NotificationHelper
import app.media.ReminderItem
import app.media.TruePredicate
import app.media.VibratorManager.VibrationType
import app.media.VibratorManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayService : Service() {

    private var vibrator: VibratorManager? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Set once the first command with an intent has built the countdown and tracks; pause commands
     * and the volume pass both do nothing until then.
     */
    private var running = false
    /**
     * While true, newly switched-on tracks get players but no loop, and a new vibrator is not
     * toggled; the resume branch starts them later.
     */
    private var paused = false
    /**
     * Milliseconds added to each track's first delay and to its repeat period, so it can be
     * negative.
     */
    private var volumeGapDelay = 0
    /**
     * Replaced on every resume, and onTick writes into whichever Counter is stored here, so the
     * pause math always reads the live one.
     */
    private var countDown: Counter? = null
    /**
     * Keyed by intentVariableName; each track loop keeps running only while the job stored under
     * its own key is active.
     */
    private val trackJobs = mutableMapOf<String, Job>()
    /**
     * Work launched here switches to Main for anything touching players, and the fade hops back to
     * Default.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val sessionHandler = NotificationHelper(this)
    private val tracks = mutableListOf<MediaHolder>()
    /**
     * Only ever switched from KeepTrackDelay to HardTimer, never back.
     */
    private var pauseMode = PauseMode.KeepTrackDelay

    /**
     * Registered when a start command builds a vibrator and unregistered in onDestroy. It acts
     * only when repeatDelay is 0, the case that resume also hands to start() rather than to a
     * timed vibration.
     */
    private val screenOffReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                if (vibrator?.repeatDelay == 0L) {
                    vibrator?.toggle()
                    vibrator?.toggle()
                }
            }
        }
    }

    companion object {
        /**
         * Lower bound of the fade loop.
         */
        const val ZERO = 0
    }

    /**
     * Chooses how pause and resume keep timing: KeepTrackDelay restarts each track after its full
     * first-repeat delay, and HardTimer restarts it with the countdown's time left modulo that
     * delay so that it stays in phase with the countdown. HardTimer also ticks every 200 ms
     * instead of 1000 ms.
     */
    enum class PauseMode {
        KeepTrackDelay,
        HardTimer,
    }

    /**
     * Maps the 0 to 100 volume to the 0f to 1f player range, with a null volume taken as silence.
     * Any exception from setVolume is swallowed.
     */
    private fun applyVolume(trackMedia: MediaHolder) {
        val volume = (trackMedia.volumeInt ?: 0) / 100f
        try {
            trackMedia.mediaPlayer?.setVolume(volume, volume)
            trackMedia.mediaPlayerRep?.setVolume(volume, volume)
        } catch (e: Exception) {
            // Ignored.
        }
    }

    /**
     * Runs 21 steps from 2000 down to 0, sleeping 100 ms per step, about 2.1 s in all. Each step
     * multiplies the stored volume by d/2000 in place, so the factors compound: 80 becomes 76 at
     * 0.95, then 68 at 0.9, and the last step's factor of 0 leaves every volume at 0.
     */
    private suspend fun fadeOutVolume() {

        withContext(Dispatchers.Default) {
            val speed = 2000
            val every = 100

            for (d in speed downTo ZERO step every) {
                Thread.sleep(every.toLong())
                val volumeFactor: Double = d.toDouble() / speed
                tracks.forEach { trackMedia ->
                    if (trackMedia.volumeInt != null) {
                        trackMedia.volumeInt = ((trackMedia.volumeInt!!) * volumeFactor).toInt()
                    }
                    applyVolume(trackMedia)
                }
            }
        }
    }

    /**
     * Also sent for stop requests, not only when the timer runs out.
     */
    private fun notifyCountDownEnded() {
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
            Intent("IntentFilter_" + application.packageName).apply {
                putExtra("countDownEnded", true)
            })
    }

    /**
     * Starts the main player at once, waits `delay`, and then repeats every delayTrackLoop ms.
     * Each repeat starts the second player if the main one is still sounding, so repeats can
     * overlap, and otherwise restarts the main one. For example, a repeat delay of 5000 and a gap
     * of 300 give a new start every 5300 ms. The loop exits at once if the main player is null.
     */
    private fun startPlayTrack(track: MediaHolder, overallGapDelayMs: Int, delay: Long) {

        val delayTrackLoop = track.delayBeforeOtherRepeatsDefault + overallGapDelayMs
        // On the main thread, like the commands that store the job and release the players, so
        // the loop runs only after the job is stored and never between a release and its cancel.
        trackJobs[track.intentVariableName] = scope.launch(Dispatchers.Main) {
            track.mediaPlayer?.let {
                it.start()
                track.beforeDelayInTrackLoopTimeStampMs = System.currentTimeMillis()
                delay(delay)
            } ?: return@launch
            // The loop also ends when the job is cancelled during delay(), which throws
            // CancellationException.
            while (trackJobs[track.intentVariableName]?.isActive!!) {
                track.mediaPlayer!!.let {
                    if (it.isPlaying) {
                        track.mediaPlayerRep?.start()
                    } else {
                        track.mediaPlayer?.start()
                    }
                    track.beforeDelayInTrackLoopTimeStampMs = System.currentTimeMillis()
                    delay(delayTrackLoop)
                }
            }
        }
    }

    /**
     * Nulling the players is what makes the volume pass treat a later rise from 0 as a fresh start
     * that creates new players. The cancel sits outside the try so the loop stops even if stop or
     * release throws, though a throw skips the remaining releases and nulling for that track.
     */
    private fun stopTrack(trackMedia: MediaHolder) {
        try {
            // Stop actively playing tracks.
            if (trackMedia.mediaPlayer?.isPlaying == true) {
                trackMedia.mediaPlayer?.stop()
            }
            if (trackMedia.mediaPlayerRep?.isPlaying == true) {
                trackMedia.mediaPlayerRep?.stop()
            }

            // Release the players.
            trackMedia.mediaPlayer?.release()
            trackMedia.mediaPlayerRep?.release()
            trackMedia.mediaPlayer = null
            trackMedia.mediaPlayerRep = null
        } catch (e: Exception) {
            // Ignored.
        }
        // Stop the loop...
        trackJobs[trackMedia.intentVariableName]?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Fading and releasing run on the scope after onDestroy has returned; the scope cancels
        // itself only when they finish. Releasing runs on the main thread, beside the track loops.
        scope.launch(Dispatchers.Main) {
            fadeOutVolume()
            tracks.forEach { track ->
                stopTrack(track)
            }
            // Empties the list.
            tracks.removeAll(TruePredicate.INSTANCE)
            scope.cancel()
        }

        // These steps run synchronously, before the launched fade has finished.
        vibrator?.stop()
        countDown?.countDownTimer?.cancel()
        wakeLock?.release()
        try {
            unregisterReceiver(screenOffReceiver)
        } catch (e: Exception) {
            // The receiver may not be registered.
        }
        running = false
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Swiping the app's task away stops the service, which leads to onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Log.d("PlayService", "Task removed")
        stopSelf()
    }

    /**
     * The faster HardTimer tick keeps the stored time left fresher for the phase math done on
     * pause.
     */
    private fun createCountDownTimer(startTimeMs: Long): CountDownTimer {
        val interval = if (pauseMode == PauseMode.HardTimer) {
            200L
        } else {
            1000L
        }

        return object : CountDownTimer(startTimeMs, interval) {
            override fun onFinish() {
                notifyCountDownEnded()
                // Runs on the Default scope. stopSelf then triggers onDestroy, whose own fade
                // finds the volumes already at 0.
                scope.launch {
                    fadeOutVolume()
                    stopSelf()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    Intent("IntentFilter_" + application.packageName).apply {
                        putExtra("playServiceTick", millisUntilFinished)
                        // The time left and tick time are stored while the broadcast intent is
                        // built. Pause subtracts the time since this tick: 60000 left at the last
                        // tick and a pause 700 ms later give 59300.
                        countDown?.currentTimeLeftMs = millisUntilFinished
                        countDown?.currentTickTimeStampMs = System.currentTimeMillis()
                    }
                )
            }
        }
    }

    /**
     * Sends the standard open-session broadcast with the player's audio session id, so an
     * installed effects panel can attach to it.
     */
    private fun openAudioEffectSession(id: Int?) {
        Intent().apply {
            action = AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION
            putExtra(AudioEffect.EXTRA_AUDIO_SESSION, id)
            putExtra(AudioEffect.EXTRA_PACKAGE_NAME, packageName)
            sendBroadcast(this)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // stopSelf does not return from this method, so the rest still runs. With a null intent,
        // the elvis defaults supply every value.
        if (intent == null || intent.getBooleanExtra("stopService", false)) {
            notifyCountDownEnded()
            stopSelf()
        }

        if (intent?.getBooleanExtra("setPauseRestartModeHardTimer", false) == true) {
            pauseMode = PauseMode.HardTimer
        }

        // A pause command toggles pause only while running, then returns early, skipping the
        // vibration setup, the volume pass and the wake lock.
        if (intent?.getBooleanExtra("pauseService", false) == true) {
            if (running) {
                paused = !paused
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(
                    Intent("IntentFilter_" + application.packageName).apply {
                        putExtra("serviceIsPaused", paused)
                    })

                if (paused) {
                    val timeStampMs = System.currentTimeMillis()
                    countDown?.countDownTimer?.cancel()
                    val currentTimeLeftMs =
                        countDown!!.currentTimeLeftMs - (timeStampMs - countDown!!.currentTickTimeStampMs)
                    countDown!!.currentTimeLeftMs = currentTimeLeftMs
                    vibrator?.stop()
                    tracks.forEach { track ->
                        track.mediaPlayer?.let {
                            // HardTimer example: 59300 ms left and a 7000 ms first-repeat delay
                            // give 59300 - 8*7000 = 3300 ms before the track resumes.
                            val delay = if (pauseMode == PauseMode.HardTimer) {
                                track.delayBeforeFirstRepeatDefault.let {
                                    currentTimeLeftMs - (currentTimeLeftMs / it) * it
                                }
                            } else {
                                track.delayBeforeFirstRepeatDefault
                            }

                            // A stopped MediaPlayer must be prepared again before start() can be
                            // called, hence the prepare calls. Only tracks that currently have
                            // players are handled.
                            it.stop()
                            track.mediaPlayerRep?.stop()
                            trackJobs[track.intentVariableName]?.cancel()
                            track.mediaPlayer?.prepare()
                            track.mediaPlayerRep?.prepare()
                            track.delayBeforeFirstRepeatAfterPause = delay
                        }
                    }
                } else {
                    // Each track's loop restarts after its stored delay plus the gap, and its
                    // period still includes the gap.
                    countDown?.let { countDownTimerObject ->
                        val currentTimeLeftMs = countDownTimerObject.currentTimeLeftMs
                        tracks.forEach { trackMedia ->
                            trackMedia.mediaPlayer?.let {
                                startPlayTrack(
                                    trackMedia,
                                    volumeGapDelay,
                                    trackMedia.delayBeforeFirstRepeatAfterPause + volumeGapDelay,
                                )
                            }
                        }

                        // A repeat delay of 0 has no period to keep in phase with: start() loops it natively.
                        if (pauseMode == PauseMode.HardTimer && vibrator?.repeatDelay != 0L) {
                            vibrator?.apply {
                                val timerPeriod = repeatDelay
                                val delay =
                                    currentTimeLeftMs - (currentTimeLeftMs / timerPeriod) * timerPeriod
                                startTimedVibration(delay, timerPeriod)
                            }
                        } else {
                            vibrator?.start()
                        }

                        // A new Counter stamped with the current time, so the next pause measures
                        // elapsed time from the resume.
                        countDown = Counter(
                            createCountDownTimer(currentTimeLeftMs).also { it.start() },
                            currentTimeLeftMs,
                            System.currentTimeMillis(),
                        )
                    }
                }
                // The extra check above proved the intent is non-null here.
                sessionHandler.showNotification(intent!!, paused)
            }

            return super.onStartCommand(intent, flags, startId)
        }

        // A missing extra gives -1 and skips vibration setup; a null intent falls back to 50 ms.
        val vibrationPauseMs = intent?.getIntExtra("vibrationPauseMs", -1) ?: 50
        if (vibrationPauseMs >= 0) {
            val vibrationMs = intent?.getIntExtra("vibrationMs", -1) ?: 0
            if (vibrationMs >= 0) {
                // A missing type extra looks up code 0, and a null intent looks up code 1.
                val type = VibrationType.byCode[intent?.getIntExtra("vibrationType", 0) ?: 1]
                val periods = intent?.getIntExtra("vibrationNrOfPeriods", 4) ?: 4
                val delayBetweenPeriodStarts =
                    intent?.getLongExtra("vibrationDelayBetweenPeriodStarts", 0L) ?: 0L
                vibrator =
                    VibratorManager(
                        applicationContext,
                        vibrationMs.toLong(),
                        vibrationPauseMs.toLong(),
                        type!!,
                        periods,
                        delayBetweenPeriodStarts
                    )

                val filter = IntentFilter(Intent.ACTION_SCREEN_OFF)
                registerReceiver(screenOffReceiver, filter)

                if (paused == false) {
                    vibrator?.toggle()
                }
            }
        }

        // Default countdown is 15 minutes, 900000 ms. Without an intent, running stays false and
        // no tracks are built.
        if (running == false) {
            intent?.let {
                val countDownTime =
                    intent.getIntExtra("countDownTime", 15 * 60 * 1000)
                        .toLong()

                val timer = createCountDownTimer(countDownTime)
                countDown = Counter(
                    timer,
                    countDownTime,
                    System.currentTimeMillis()
                )
                timer.start()

                sessionHandler.showNotification(intent, paused)
                running = true
                tracks.removeAll(TruePredicate.INSTANCE)

                intent.getParcelableArrayListExtra<ReminderItem>("soundDefaultSettings")?.let { list ->
                    list.forEach { item ->
                        tracks.add(
                            MediaHolder(
                                null,
                                null,
                                item.resourceId,
                                item.volume,
                                item.name,
                                item.delayBeforeFirstRepeat,
                                item.delayBeforeOtherRepeats,
                                0L,
                                0L,
                                384,
                            )
                        )
                    }
                }

                // Zeroing every volume makes the volume pass below treat any positive requested
                // volume as a first start.
                tracks.forEach { trackMedia ->
                    trackMedia.volumeInt = 0
                }
            }
        }

        // Without an intent a service that was not running starts no tracks.
        if (running) {
            val volumeGapDelayUi = intent?.getIntExtra("gapDelay", 50) ?: 50

            // A gapDelay of 50 gives 0 ms, 80 gives 300 ms and 20 gives -300 ms.
            volumeGapDelay = (-10 * (50 - volumeGapDelayUi))

            tracks.forEach { trackMedia ->

                val oldVolumeInt = trackMedia.volumeInt
                // Each track's volume extra is keyed by intentVariableName, and a missing extra
                // keeps the old volume.
                val newVolumeInt = intent?.getIntExtra(trackMedia.intentVariableName, oldVolumeInt!!)
                    ?: 50

                // Only a rise from 0 or a drop to 0 creates or releases players; any other change,
                // including 0 to 0, just reapplies the volume.
                val processTrackForFirstStart = newVolumeInt > 0 && oldVolumeInt == 0
                val processTrackForStop = newVolumeInt == 0 && oldVolumeInt != null && oldVolumeInt > 0

                trackMedia.volumeInt = newVolumeInt

                if (processTrackForFirstStart) {
                    trackMedia.mediaPlayer?.let {
                        stopTrack(trackMedia) // in case
                    }

                    // Two players from the same resource let one repeat start while the previous
                    // one is still playing.
                    trackMedia.mediaPlayer = MediaPlayer.create(this, trackMedia.soundResourceInt)
                    trackMedia.mediaPlayerRep = MediaPlayer.create(this, trackMedia.soundResourceInt)

                    openAudioEffectSession(trackMedia.mediaPlayer!!.audioSessionId)
                    openAudioEffectSession(trackMedia.mediaPlayerRep!!.audioSessionId)

                    val newVolume = newVolumeInt / 100f
                    trackMedia.mediaPlayer?.setVolume(newVolume, newVolume)
                    trackMedia.mediaPlayerRep?.setVolume(newVolume, newVolume)

                    if (paused == false) {
                        // The first play starts at once. With a 7000 ms first-repeat delay and a
                        // 300 ms gap, the loop's first repeat follows 7300 ms later.
                        startPlayTrack(
                            trackMedia,
                            volumeGapDelay,
                            trackMedia.delayBeforeFirstRepeatDefault + volumeGapDelay,
                        )
                    }
                } else if (processTrackForStop) {
                    stopTrack(trackMedia)
                } else {
                    applyVolume(trackMedia)
                }
            }
        }

        val powerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        // Each command that reaches here swaps the held partial wake lock for a new one, so the
        // CPU keeps running with the screen off for up to 12 hours.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            "Wakelock for: " + applicationContext.packageName,
        )
        wakeLock?.acquire(12 * 60 * 60 * 1000L /*12 hours*/)

        // Under the default result the system may recreate a killed service and deliver a null
        // intent, which the first check handles.
        return super.onStartCommand(intent, flags, startId)
    }
}

/*
 * Starts the playback service with the user's sound, vibration and timer settings packed into one
 * reused intent, and mirrors the service's state into LiveData. On construction it scans the
 * running services to set the initial running value. startPlayback fills the intent, registers the
 * receiver for local broadcasts on a package-specific action, starts the service and marks it
 * running. The receiver then updates tick, running and paused from the broadcasts that arrive.
 */
package app.media

import android.app.ActivityManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sytevio.soundlooper.player.PlayService
import java.io.Serializable

class ServiceController(var application : Application, var settings : NotificationConfig ?= null /*options*/)
{
    /**
     * tickSource is the writable side, and tick exposes the same object read-only.
     */
    val tickSource = MutableLiveData<Long>()
    @JvmField
    val tick : LiveData<Long> = tickSource
    /**
     * Set by the init scan, set to true by startPlayback, and set back to false by a
     * countdown-ended broadcast.
     */
    var running = MutableLiveData<Boolean>()
    @JvmField
    var isRunning : LiveData<Boolean> = running
    var paused = MutableLiveData<Boolean>()
    /**
     * One intent is reused across calls, so any extra not rewritten keeps its value from an
     * earlier start.
     */
    var serviceIntent = Intent(application, PlayService::class.java)
    val filterAction = "IntentFilter_${application.packageName}"

    @JvmField
    val receiver : BroadcastReceiver = (object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if(intent == null) return
            if(intent.hasExtra("playServiceTick")){
                tickSource.value = intent.getLongExtra("playServiceTick", 0)
            }
            // When the countdown ends, the tick resets to 0 and running goes false in the same
            // delivery.
            if(intent.getBooleanExtra("countDownEnded", false)) {
                running.value = false
                tickSource.value = 0
            }
            // The paused state changes only when the extra is present, so tick-only broadcasts
            // leave it as it is.
            if(intent.hasExtra("serviceIsPaused"))
                paused.value = intent.getBooleanExtra("serviceIsPaused", false)
        }
    })

    init {
        val manager =  application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var running = false
        for (service in manager.getRunningServices(Integer.MAX_VALUE)){
            if (PlayService::class.java.name == service.service.className) {
                running = true
                break
            }
        }
        // check if running
        this.running.value = running
    }

    fun startPlayback(defaultSettings : ArrayList<ReminderItem>, vibrationParameters: VibrationParameters, countDownTime : Int, gapDelay: Int, locationIntent :String?, isHardTimer : Boolean, speedMod : Double){

        serviceIntent.putExtra("countDownTime", countDownTime)
        // The init block always sets running, so the value is non-null here. The sound list is
        // sent only when the service is not already running.
        if(!running.value!!) serviceIntent.putParcelableArrayListExtra("soundDefaultSettings", defaultSettings)
        serviceIntent.putExtra("setPauseRestartModeHardTimer", isHardTimer)
        // Without settings no notification extras are added, and the service's helper keeps its
        // defaults or earlier values.
        settings?.apply {
            serviceIntent.putExtra("notificationIcon", iconResource)
            serviceIntent.putExtra("notificationIconColor", settings?.iconColor)
            serviceIntent.putExtra("notificationTitle", settings?.title)
            serviceIntent.putExtra("notificationText", settings?.subtext)
            serviceIntent.putExtra("shouldShowPlayPauseButton", settings?.usePlayPauseButton)
        }



        defaultSettings.forEach {
                // Disabled sounds get 0; volumes are scaled, e.g. 30 at speedMod 0.5 becomes 15.
                serviceIntent.putExtra(it.name, (if(it.enabled) it.volume * speedMod else 0.0).toInt() )
        }
        vibrationParameters.apply {
            // When vibration is off, the pause and duration are sent as 0 and 0, while the type
            // code is sent either way.
            val (vibrationPauseMs, vibrationDurationMs) = if(enabled) pauseMs to vibrateMs else 0 to 0
            serviceIntent.putExtra("vibrationPauseMs", vibrationPauseMs)
            serviceIntent.putExtra("vibrationMs",vibrationDurationMs)
            serviceIntent.putExtra("vibrationType",type.code)
        }
        // Explicit nulls overwrite anything these keys held in the reused intent.
        serviceIntent.putExtra("vibrationNrOfPeriods", null as Serializable?)
        serviceIntent.putExtra("vibrationDelayBetweenPeriodStarts", null as Serializable?)


        serviceIntent.putExtra("notificationClickTarget", null as Parcelable?)

        // The gap delay is scaled like the volumes, so 1000 at speedMod 0.5 is sent as 500.
        serviceIntent.putExtra("gapDelay", (gapDelay * speedMod).toInt())


        // Registration happens before startService, so broadcasts from the new start reach the
        // receiver.
        LocalBroadcastManager.getInstance(application).registerReceiver(receiver, IntentFilter(filterAction))

        application.startService(serviceIntent)

        // Running is set to true right away, without waiting for any broadcast from the service.
        running.value = true
    }


}

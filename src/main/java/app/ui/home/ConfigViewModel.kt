/*
 * Loads and holds the home screen's settings state and turns playback-service updates into
 * UI-ready LiveData. setupConfigVariables assigns the lateinit playServiceStarter and
 * instrumentStates, then registers timeObserver and serviceStateObserver on the starter's LiveData
 * with observeForever. From then on, elapsed time reaches the UI as formatted clock text in
 * timeText, and the running flag reaches it through serviceRunning. The helper methods convert
 * seek positions, tint the settings views from a ColorTheme, and restart the service when a
 * setting changes while it is running. onCleared removes both observers, releases the starter and
 * cancels the job behind scope.
 */
package app.ui.home

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.sound.ColorTheme
import app.sound.InstrumentState
import app.database.Dao
import app.database.DatabaseManager
import app.extensions.forEach
import app.extensions.setColorTint
import app.media.VibratorManager.VibrationType
import app.ui.binding.HomeBinding
import com.sytevio.oceansoundsforsleep.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.TimeZone

class ConfigViewModel(private val database: Dao, private val application: Application) : AndroidViewModel(application) {

    val timeText = MutableLiveData<String>()
    @JvmField
    val serviceRunning = MutableLiveData<Boolean>()
    val repository = DatabaseManager(database)
    private var job = Job() // Create a Job instance for the coroutine
    /**
     * Every coroutine launched in this scope runs on the main thread and is a child of job, so
     * cancelling job in onCleared cancels them all.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    /**
     * Becomes true only on the last step of setupConfigVariables, so an early return there leaves
     * it false.
     */
    var configLoaded: Boolean = false
    /**
     * Reading this before setupConfigVariables assigns it throws
     * UninitializedPropertyAccessException; cleanupObservers catches that case.
     */
    lateinit var playServiceStarter : PlayServiceStarter
    lateinit var instrumentStates : Set<InstrumentState>

    /**
     * Registered with observeForever, so it keeps receiving updates until cleanupObservers removes
     * it.
     */
    @JvmField
    val timeObserver = Observer<Long> { milliseconds ->
        val timeZone = TimeZone.getDefault()
        // %tT renders hours, minutes and seconds; subtracting the zone's offset at that instant
        // (in 1970) cancels the local-zone shift so an elapsed duration prints as a clock value,
        // e.g. 90000 ms shows as 00:01:30.
        val formattedTime = String.format("%tT", milliseconds - timeZone.getOffset(milliseconds))
        timeText.value = (formattedTime)
    }

    val serviceStateObserver = Observer<Boolean> { isRunning ->
        serviceRunning.value = isRunning
    }

    override fun onCleared() {
        super.onCleared()
        // Observers are removed first because the starter's LiveData would otherwise keep calling
        // into this cleared ViewModel.
        cleanupObservers()
        job.cancel()
    }

    private fun cleanupObservers() {
        // If the starter was never assigned, the first line throws, nothing after it runs
        // (including release), and the error is only printed.
        try {
            playServiceStarter.getElapsedTime().removeObserver(timeObserver)
            playServiceStarter.getRunningState().removeObserver(serviceStateObserver)
            playServiceStarter.release()
        } catch (e: Exception) {
            println("cleanup error.")
        }
    }

    /**
     * Indexing the list 0..100 returns the value itself, e.g. 70 gives 70; anything outside 0..100
     * throws IndexOutOfBoundsException.
     */
    fun msToSeekValue(value: Int): Int {
        val temp = 0..100
        return temp.toList()[value]
    }

    /**
     * The reversed list maps an index to 100 minus it, e.g. 30 gives 70; values outside 0..100
     * throw.
     */
    fun seekValueToMs(value: Int): Int {
        val temp = (0..100).reversed()
        return temp.toList()[value]
    }

    fun showGapDelayText(seekTextView: TextView) {
        // Gap delay 50 shows as 0 ms, 60 as (50 - 60) * -10 = 100 ms, and 40 as -100 ms.
        val textViewValue = (50 - playServiceStarter.getGapDelay()) * -10
        seekTextView.text = ("$textViewValue ms")
    }

    /**
     * Each child of config follows the toggle's checked state, and seek bars dim to 40% opacity
     * while it is off.
     */
    fun bindEnableToggle(config: LinearLayout, pullCordToggle: ToggleButton) {
        config.forEach {
            it.apply {
                isEnabled = pullCordToggle.isChecked
                if(it is SeekBar) it.alpha = if (pullCordToggle.isChecked) 1f else 0.4f
            }
        }
        // Restarts the service only when it is running so the change takes effect; `!!` throws if
        // the running state has no value yet.
        if (playServiceStarter.getRunningState().value!!) playServiceStarter.start()
    }

    fun applyViewColors(binding: HomeBinding, viewConfig: ColorTheme) {
        val scrollView = binding.nestedScrollView
        binding.settingsScrollview.settingsContainer.forEach(TextColorApplier(this, viewConfig))
        // The three settings seek bars take the theme's accent colour
        for (bar in listOf(
            scrollView.findViewById<SeekBar>(R.id.seekBarVibration),
            scrollView.findViewById<SeekBar>(R.id.seekBarPause),
            scrollView.findViewById<SeekBar>(R.id.seekGapDelay)
        )) {
            bar.setColorTint(viewConfig.accentColor)
        }
        // accentColor is used as a colour resource id.
        binding.settingsScrollview.radioEven.buttonTintList = application.resources.getColorStateList(viewConfig.accentColor)
        binding.settingsScrollview.radioVarying.buttonTintList = application.resources.getColorStateList(viewConfig.accentColor)
    }


    companion object {
        @JvmStatic
        fun getPlayServiceStarter(viewModel: ConfigViewModel) = viewModel.playServiceStarter

        @JvmStatic
        fun onVibrationRadioClick(viewModel: ConfigViewModel, view: View) {

            // A view that is not a RadioButton throws ClassCastException here.
            val isSelected = (view as RadioButton).isChecked
            when (view.id) {
                R.id.radio_even -> {
                    // Only a button that is now checked changes the type.
                    if (isSelected) {
                        viewModel.playServiceStarter.getTimerConfig().type = VibrationType.EVEN
                        // When the service is stopped, the type is only stored and is used the
                        // next time the service starts.
                        if(viewModel.playServiceStarter.getRunningState().value!!) {
                            viewModel.playServiceStarter.start()
                        }
                    }
                }
                R.id.radio_varying -> {
                    if (isSelected) {
                        viewModel.playServiceStarter.getTimerConfig().type = VibrationType.VARYING
                        if(viewModel.playServiceStarter.getRunningState().value!!) {
                            viewModel.playServiceStarter.start()
                        }
                    }
                }
            }
        }
    }

}

/*
 * Shows the home screen. onCreateView builds a HomeBinding by hand from fragment_home.
 * onViewCreated gets a ConfigViewModel backed by the database DAO, observes its LiveData, attaches
 * listeners, fills the timer presets, shows or hides the banner, and then launches
 * setupConfigVariables in the view model's scope to apply the arguments and stored preferences.
 * onDestroyView writes those preferences back, but only once the view model reports that loading
 * finished. State passes through the shared preferences file of MainActivity and through the view
 * model, which outlives a view.
 */
package com.sytevio.playmediaview.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.media.NotificationConfig
import app.sound.CustomAdController
import app.ui.binding.HomeBinding
import app.ui.binding.TimerBinding
import app.ui.home.ConfigViewModel
import app.ui.home.FadeOutListener
import app.ui.home.RunningObserver
import app.ui.home.SheetStateCallback
import app.ui.home.StartClickListener
import app.ui.home.TimeSpinnerListener
import app.ui.home.VibrationClickListener
import app.ui.home.ViewModelFactory
import app.ui.home.setupConfigVariables
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sytevio.oceansoundsforsleep.MainActivity
import com.sytevio.oceansoundsforsleep.R
import com.sytevio.playmediaview.database.PlayViewDatabase
import kotlinx.coroutines.launch
import unnamed.ViewClickDelegate

/**
 * The home screen: the sound rows and the timer and settings panel in the bottom sheet. Its
 * arguments carry the configs that setupConfigVariables reads.
 */
class HomeFragment : Fragment() {

    /**
     * Null until onViewCreated; public as a plain field so callers outside the class can check
     * whether the view model exists yet.
     */
    @JvmField
    var viewModel: ConfigViewModel? = null
    /**
     * Set in onCreateView; getViewBinding's !! throws NullPointerException if it is called before
     * then.
     */
    private var binding: HomeBinding? = null
    private lateinit var preferences: SharedPreferences

    fun getViewBinding(): HomeBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // fragment_home's root must be a ConstraintLayout, or this cast throws.
        val root = inflater.inflate(R.layout.fragment_home, container, false) as ConstraintLayout
        // All the timer and settings views are looked up below this container instead of the whole
        // root.
        val timer = root.findViewById<ConstraintLayout>(R.id.settingsScrollview)
        binding = HomeBinding(
            root, root.findViewById(R.id.adContainer), root.findViewById(R.id.customAd), root.findViewById(R.id.playFab),
            root.findViewById(R.id.backgroundImage), root.findViewById(R.id.nestedScrollView),
            TimerBinding(
                timer, timer.findViewById(R.id.statusText), timer.findViewById(R.id.countdownTimeSpinner),
                timer.findViewById(R.id.enableVibrationToggleButton), timer.findViewById(R.id.hourEt), timer.findViewById(R.id.minEt),
                timer.findViewById(R.id.settingsContainer), timer.findViewById(R.id.radio_even), timer.findViewById(R.id.radio_varying),
                timer.findViewById(R.id.seekBarPause), timer.findViewById(R.id.seekBarVibration), timer.findViewById(R.id.seekGapDelay),
                timer.findViewById(R.id.seekGapDelayMs), timer.findViewById(R.id.soundsLayout), timer.findViewById(R.id.musicLayout),
                timer.findViewById(R.id.soundPackLayout), timer.findViewById(R.id.vibrationView)
            ),
            root.findViewById(R.id.timeTv)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = getViewBinding()
        val sView = b.settingsScrollview
        val activity = requireActivity() as MainActivity
        // The provider is scoped to this fragment, so a view model that already exists is returned
        // and the factory only runs the first time.
        val vm = ViewModelProvider(this, ViewModelFactory(PlayViewDatabase.getInstance(activity).getDao(), activity.application))
            .get(ConfigViewModel::class.java)
        viewModel = vm
        preferences = activity.getPreferences(Context.MODE_PRIVATE)

        // Observing with viewLifecycleOwner removes both observers when the view is destroyed, so
        // they never write into a binding from an earlier view.
        vm.timeText.observe(viewLifecycleOwner, Observer { b.timeText.text = it })
        vm.serviceRunning.observe(viewLifecycleOwner, RunningObserver(this, sView))
        b.playFab.setOnClickListener(StartClickListener(this, sView))
        sView.enableVibrationToggleButton.setOnClickListener(VibrationClickListener(vm, sView))
        // The two radio buttons share one listener type and differ only in the code passed in: 0
        // for radioEven, 1 for radioVarying.
        sView.radioEven.setOnClickListener(ViewClickDelegate(0, vm))
        sView.radioVarying.setOnClickListener(ViewClickDelegate(1, vm))
        // Spinner position i stands for TIME_PRESETS[i]: the (0, 0) entry is replaced by the
        // "Presets" prompt, and the rest are formatted as hours:minutes, e.g. (0, 15) as "00:15"
        // and (8, 0) as "08:00".
        sView.countdownTimeSpinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item,
            listOf("Presets") + TIME_PRESETS.drop(1).map { (hours, minutes) -> "%02d:%02d".format(hours, minutes) })
        // The listener gets the whole list, prompt entry included, so the spinner position indexes
        // it directly.
        sView.countdownTimeSpinner.onItemSelectedListener = TimeSpinnerListener(TIME_PRESETS, kotlin.jvm.internal.Ref.BooleanRef(), sView)
        BottomSheetBehavior.from(b.nestedScrollView).addBottomSheetCallback(SheetStateCallback(this))

        if (activity.coinStore.shouldShowBanner()) {
            val adController = CustomAdController(activity, b)
            // The AdView is added to the container before loadAd, and it is also stored on the
            // controller.
            adController.adView = AdView(activity).also { b.container.addView(it) }
            adController.adView.loadAd(activity.coinStore.adRequest)
            adController.bindCustomAd(R.drawable.custom_ad, "https://play.google.com/store/apps/developer?id=Example+Studio")
        } else {
            // GONE, not INVISIBLE, so the empty ad container takes no space.
            b.container.visibility = View.GONE
        }

        // A recreated screen keeps its earlier arguments: the unlock is read anew each time.
        arguments?.getParcelable<NotificationConfig>("notificationConfig")?.usePlayPauseButton = activity.coinStore.isPlayPauseUnlocked()
        // The setup runs in the view model's scope, not the view's, and reads the same arguments
        // bundle that the line above has just updated.
        vm.scope.launch { setupConfigVariables(vm, arguments, b, preferences) }
    }

    /** Writes back every preference that setupConfigVariables reads, in the form it reads it. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Returns without saving if onViewCreated never got the view model.
        val vm = viewModel ?: return
        // Until setupConfigVariables has finished, the fields still hold defaults, and saving them
        // would overwrite the stored preferences.
        if (!vm.configLoaded) return
        val sView = getViewBinding().settingsScrollview
        val starter = vm.playServiceStarter
        val vibration = starter.getTimerConfig()
        // The editor's apply() at the end writes in the background, so tearing down the view does
        // not wait for the disk.
        preferences.edit().apply {
            putInt("gapDelay", starter.getGapDelay())
            for (state in vm.instrumentStates) {
                // Each sound is stored under its name and its name plus "_enabled", e.g.
                // "wavesVolume" and "wavesVolume_enabled".
                putInt(state.name, state.volume)
                putBoolean("${state.name}_enabled", state.enabled)
            }
            // Hour and minute are stored as the raw text of their fields, so an empty field is
            // saved as an empty string.
            putString("hour", sView.hourEt.text.toString())
            putString("minute", sView.minEt.text.toString())
            putInt("vibrationType", vibration.type.code)
            putBoolean("vibrationEnabled", vibration.enabled)
            // The pause goes through the view model's seekValueToMs before it is stored; the
            // vibration length is stored as it is.
            putInt("vibrationPause", vm.seekValueToMs(vibration.pauseMs))
            putInt("vibration", vibration.vibrateMs)
        }.apply()
    }

    /** Fades [view] from alpha [from] to [to]; FadeOutListener pins the end alpha. */
    fun fadeView(from: Float, to: Float, duration: Long = 1000L, view: TextView) {
        val animation = AlphaAnimation(from, to)
        animation.duration = duration
        animation.setAnimationListener(FadeOutListener(view, to))
        view.startAnimation(animation)
    }

    /**
     * For example, a mask of 4 ignores the duration argument and fades over 1000 ms, while a mask
     * of 0 uses the duration given.
     */
    companion object {
        /** Timer presets as (hours, minutes); the first entry is the spinner's "Presets" prompt. */
        val TIME_PRESETS = listOf(0 to 0, 0 to 15, 0 to 30, 1 to 0, 2 to 0, 4 to 0, 8 to 0)

        /** Java's form of [fadeView] with defaults: bit 4 of [mask] takes the default duration. */
        @JvmStatic
        fun `fadeView$default`(fragment: HomeFragment, from: Float, to: Float, duration: Long, view: TextView, mask: Int) =
            if (mask and 4 != 0) fragment.fadeView(from, to, view = view) else fragment.fadeView(from, to, duration, view)
    }
}

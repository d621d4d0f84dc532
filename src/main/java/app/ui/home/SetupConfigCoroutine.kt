/*
 * Builds the home screen's settings UI and the playback controller from saved instance state,
 * falling back to the database. The notification config, sound list and colour theme come from the
 * Bundle when present, otherwise from the repository; if either config is missing, setup stops
 * before anything else is created. Each sound becomes an InstrumentState, a TimerController
 * becomes the ViewModel's playServiceStarter with both observers attached, and button grids are
 * built and linked to the states by position. Stored values from SharedPreferences are then
 * applied with their seek-bar listeners, the loaded configs are written back to the database, and
 * configLoaded is set last.
 */
package app.ui.home

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import app.sound.ColorTheme
import app.sound.InstrumentState
import app.sound.SoundConfig
import app.extensions.forEach
import app.media.VibratorManager.VibrationType
import app.media.NotificationConfig
import app.ui.binding.HomeBinding
import unnamed.EnabledStateUpdater
import unnamed.IntValueSetter
import unnamed.SeekValueHandler

suspend fun setupConfigVariables(
    viewModel: ConfigViewModel, savedInstanceState: Bundle?,
    b: HomeBinding,
    sharedPrefs: SharedPreferences
) {

    val repository = viewModel.repository
    // A value saved in the Bundle always takes precedence over the database copy.
    val result = savedInstanceState?.getParcelable<NotificationConfig>("notificationConfig")
    val notificationConfig = result ?: repository.getNotificationDataConfigFromDatabase()

    // Operations with savedInstanceState
    val result2 = savedInstanceState?.getParcelableArrayList<SoundConfig>("soundsAndIconConfig")
    val soundsAndIconConfig =
        result2?: repository.getSoundsFromDatabase().toSet().toList()

    // Operations with savedInstanceState
    val result3 = savedInstanceState?.getParcelable<ColorTheme>("viewConfig")
    val viewConfig = result3?: repository.getViewConfigFromDatabase()

    // Returning here leaves playServiceStarter unassigned and configLoaded false.
    if (notificationConfig == null || viewConfig == null) return

    // Operations with savedInstanceState
    val soundPack1Config = savedInstanceState?.getParcelableArrayList<SoundConfig>("soundPack1Config") ?: emptyList()
    val soundPack1Title = savedInstanceState?.getString("soundPack1Title")
    // Colours are applied before any grid is built, so only the existing settings views are tinted
    // here.
    viewModel.applyViewColors(b, viewConfig)
    val instrumentStates:Set<InstrumentState> = (soundsAndIconConfig + soundPack1Config).map {
        InstrumentState(
            it.name,
            it.resourceId,
            it.volume,
            it.enabled,
            it.delayBeforeFirstRepeat,
            it.delayBeforeFirstRepeat

        )
    }.toSet()

    viewModel.instrumentStates = instrumentStates
    val serviceStarter = TimerController(
        viewModel.getApplication(), instrumentStates,
        notificationConfig
    )
    viewModel.playServiceStarter = serviceStarter
    // observeForever is not tied to a lifecycle; ConfigViewModel.cleanupObservers removes these
    // observers.
    serviceStarter.getRunningState().observeForever(viewModel.serviceStateObserver)
    viewModel.playServiceStarter.getElapsedTime().observeForever(viewModel.timeObserver)
    // All but the last three entries are sounds, the last three are music
    val sounds = soundsAndIconConfig.subList(0, maxOf(0, soundsAndIconConfig.lastIndex - 2)).toMutableList()
    // With 10 entries, lastIndex is 9, so sounds are indices 0 to 6 and music is 7 to 9; with 2
    // entries, sounds is empty and both go to music.
    val musicList = soundsAndIconConfig.subList(maxOf(0, soundsAndIconConfig.lastIndex - 2 ), maxOf(0, soundsAndIconConfig.lastIndex + 1)).toMutableList()

    val soundViews = ButtonGridBuilder(viewModel.getApplication<Application>())
        .buildButtonRows(sounds, viewConfig, b.settingsScrollview.soundsLayout)
    val musicViews = ButtonGridBuilder(viewModel.getApplication<Application>())
        .buildButtonRows(musicList, viewConfig, b.settingsScrollview.musicLayout)
    val soundPackLayout = b.settingsScrollview.soundPackLayout
    // The title and grid are added below even when the pack is empty; only visibility depends on
    // it.
    if (soundPack1Config.isNotEmpty()) {
        soundPackLayout.visibility = View.VISIBLE
    }
    val packViewBuilder = ButtonGridBuilder(viewModel.getApplication<Application>())
    val packLayout = LinearLayout(packViewBuilder.context)
    val packLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    // Layout-param margins are in pixels.
    packLayoutParams.bottomMargin = 60
    packLayout.layoutParams = packLayoutParams
    packLayout.orientation = LinearLayout.VERTICAL
    packLayout.gravity = Gravity.CENTER_HORIZONTAL
    val packViews = packViewBuilder.buildButtonRows(soundPack1Config, viewConfig, packLayout)
    val packTitle = TextView(packViewBuilder.context)
    packTitle.text = soundPack1Title
    packTitle.setTextColor(packTitle.context.resources.getColorStateList(viewConfig.trackSelector))
    val titleParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    titleParams.bottomMargin = 20
    packTitle.layoutParams = titleParams
    soundPackLayout.addView(packTitle)
    soundPackLayout.addView(packLayout)

    // Views are matched to the instrument states by position
    val allViews = soundViews + musicViews + packViews
    // toSet keeps insertion order, so states follow soundsAndIconConfig then soundPack1Config,
    // matching sound, music then pack views in allViews.
    viewModel.instrumentStates.forEachIndexed { index, state ->
        state.view = allViews[index].layout
        state.seekBar = allViews[index].seekBar
        state.toggleButton = allViews[index].toggleButton
        state.toggleButton.setOnClickListener(InstrumentToggleListener(state, viewModel, allViews))
    }

    // The default of 50 is shown as 0 ms by showGapDelayText.
    val seekBarValue  = sharedPrefs.getInt("gapDelay", 50)
    viewModel.playServiceStarter.setGapDelay(seekBarValue)

    val sView = b.settingsScrollview
    for (state in viewModel.instrumentStates) {
        // Volume is stored under the state's name and the enabled flag under the name plus
        // "_enabled"; the values from config are only defaults.
        state.volume = sharedPrefs.getInt(state.name, state.volume)
        state.enabled = sharedPrefs.getBoolean("${state.name}_enabled", state.enabled)
        state.toggleButton.isChecked = state.enabled
        state.view.forEach(EnabledStateUpdater(0, state))
        state.seekBar.progress = state.volume
        state.seekBar.setOnSeekBarChangeListener(GapSeekBarListener(viewModel, IntValueSetter(0, state)))
    }

    var hour: String? = "01"
    var minute: String? = "00"
    // A value stored under another type keeps the default
    try {
        // getString throws ClassCastException if another type is stored under the key.
        hour = sharedPrefs.getString("hour", "01")
    } catch (e: Exception) {
    }
    try {
        minute = sharedPrefs.getString("minute", "00")
    } catch (e: Exception) {
    }
    sView.hourEt.setText(hour)
    sView.minEt.setText(minute)

    // The seek bar reads the gap delay back from the starter after setGapDelay stored the
    // preference value.
    sView.seekGapDelay.progress = viewModel.playServiceStarter.getGapDelay()
    sView.seekGapDelay.setOnSeekBarChangeListener(GapSeekBarListener(viewModel, SeekValueHandler(1, viewModel, sView)))
    viewModel.showGapDelayText(sView.seekGapDelayMs)

    val vibrationConfig = viewModel.playServiceStarter.getTimerConfig()
    // The stored int defaults to 1, and any value fromInt cannot map falls back to VARYING.
    vibrationConfig.type = VibrationType.fromInt(sharedPrefs.getInt("vibrationType", 1)) ?: VibrationType.VARYING
    vibrationConfig.enabled = sharedPrefs.getBoolean("vibrationEnabled", false)
    // Stored value is a seek position converted to the pause; HomeFragment.onDestroyView converts back, both staying
    // within 0..100.
    vibrationConfig.pauseMs = viewModel.seekValueToMs(sharedPrefs.getInt("vibrationPause", 30))
    vibrationConfig.vibrateMs = sharedPrefs.getInt("vibration", 5)

    // msToSeekValue returns its input, so a stored 30 becomes pauseMs 70 and the bar shows 70.
    sView.seekBarPause.progress = viewModel.msToSeekValue(vibrationConfig.pauseMs)
    sView.seekBarPause.setOnSeekBarChangeListener(GapSeekBarListener(viewModel, SeekValueHandler(0, viewModel, vibrationConfig)))
    sView.seekBarVibration.progress = vibrationConfig.vibrateMs
    sView.seekBarVibration.setOnSeekBarChangeListener(GapSeekBarListener(viewModel, IntValueSetter(1, vibrationConfig)))
    sView.vibrationView.forEach(EnabledStateUpdater(1, vibrationConfig))
    sView.enableVibrationToggleButton.isChecked = vibrationConfig.enabled
    // Exactly one radio button is checked, based on the restored type.
    val selectedRadio = if (vibrationConfig.type == VibrationType.VARYING) sView.radioVarying else sView.radioEven
    selectedRadio.isChecked = true

    // Configs that came from the Bundle are written back to the database here too.
    repository.saveBundleToDb(notificationConfig, viewConfig, soundsAndIconConfig)

    // Set a flag to indicate that the configuration is loaded
    viewModel.configLoaded= true

}

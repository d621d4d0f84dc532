/*
 * Holds the timer settings views as final fields for the home screen listeners and observers.
 * Several constructor parameters are stored under other field names, so callers must pass views in
 * the exact constructor order rather than by what the parameter names suggest.
 */
package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TimerBinding {
  public final RadioButton radioEven;
  
  public final RadioButton radioVarying;
  
  /**
   * RunningObserver disables this seek bar while playback runs and enables it again when playback
   * stops.
   */
  public final SeekBar seekGapDelay;
  
  public final TextView statusText;
  
  public final LinearLayout soundsLayout;

  public final LinearLayout settingsContainer;

  public final Spinner countdownTimeSpinner;

  /**
   * VibrationClickListener copies this toggle's checked state into the vibration parameters.
   */
  public final ToggleButton enableVibrationToggleButton;

  /**
   * StartClickListener parses this as the hour count, and TimeSpinnerListener fills it from a
   * preset.
   */
  public final EditText hourEt;

  public final EditText minEt;

  public final SeekBar seekBarPause;

  public final SeekBar seekBarVibration;

  public final TextView seekGapDelayMs;

  public final LinearLayout musicLayout;

  public final LinearLayout soundPackLayout;

  public final LinearLayout vibrationView;

  // the root layout is accepted but not kept
  public TimerBinding(ConstraintLayout rootView, TextView statusText, Spinner countdownTimeSpinner, ToggleButton enableVibrationToggleButton, EditText hourEt, EditText minEt, LinearLayout countdownLayout, RadioButton modeRepeatRadio, RadioButton modeSingleRadio, SeekBar seekFade, SeekBar seekProgress, SeekBar seekGapDelay, TextView infoText, LinearLayout timeLayout, LinearLayout hourMinuteRow, LinearLayout actionPanel, LinearLayout vibrationView) {
    this.statusText = statusText;
    this.countdownTimeSpinner = countdownTimeSpinner;
    this.enableVibrationToggleButton = enableVibrationToggleButton;
    this.hourEt = hourEt;
    this.minEt = minEt;
    // countdownLayout is kept as settingsContainer.
    this.settingsContainer = countdownLayout;
    // modeRepeatRadio is kept as radioEven, and modeSingleRadio is kept as radioVarying.
    this.radioEven = modeRepeatRadio;
    this.radioVarying = modeSingleRadio;
    // seekFade is kept as seekBarPause, and seekProgress is kept as seekBarVibration.
    this.seekBarPause = seekFade;
    this.seekBarVibration = seekProgress;
    this.seekGapDelay = seekGapDelay;
    // infoText is kept as seekGapDelayMs, timeLayout as soundsLayout, hourMinuteRow as musicLayout
    // and actionPanel as soundPackLayout.
    this.seekGapDelayMs = infoText;
    this.soundsLayout = timeLayout;
    this.musicLayout = hourMinuteRow;
    this.soundPackLayout = actionPanel;
    this.vibrationView = vibrationView;
  }
}

package app.ui.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the timer panel. Fields are final and assigned once in the constructor, whose
 * parameter order differs from the field order, so callers must match by position.
 */
public final class TimerBinding {
  public final RadioButton modeRepeatRadio;
  
  public final RadioButton modeSingleRadio;
  
  public final SeekBar seekGapDelay;
  
  public final TextView statusText;
  
  public final LinearLayout timeLayout;

  public final LinearLayout countdownLayout;

  public final Spinner countdownTimeSpinner;

  public final ToggleButton enableVibrationToggleButton;

  public final EditText hourEt;

  public final EditText minEt;

  public final SeekBar seekFade;

  public final SeekBar seekProgress;

  public final TextView infoText;

  public final LinearLayout hourMinuteRow;

  public final LinearLayout actionPanel;

  public final LinearLayout vibrationView;

  // the root layout is accepted but not kept
  public TimerBinding(ConstraintLayout rootView, TextView statusText, Spinner countdownTimeSpinner, ToggleButton enableVibrationToggleButton, EditText hourEt, EditText minEt, LinearLayout countdownLayout, RadioButton modeRepeatRadio, RadioButton modeSingleRadio, SeekBar seekFade, SeekBar seekProgress, SeekBar seekGapDelay, TextView infoText, LinearLayout timeLayout, LinearLayout hourMinuteRow, LinearLayout actionPanel, LinearLayout vibrationView) {
    // Only statusText onward is stored, so the root layout cannot be reached from this binding.
    this.statusText = statusText;
    this.countdownTimeSpinner = countdownTimeSpinner;
    this.enableVibrationToggleButton = enableVibrationToggleButton;
    this.hourEt = hourEt;
    this.minEt = minEt;
    this.countdownLayout = countdownLayout;
    this.modeRepeatRadio = modeRepeatRadio;
    this.modeSingleRadio = modeSingleRadio;
    this.seekFade = seekFade;
    this.seekProgress = seekProgress;
    this.seekGapDelay = seekGapDelay;
    this.infoText = infoText;
    this.timeLayout = timeLayout;
    this.hourMinuteRow = hourMinuteRow;
    this.actionPanel = actionPanel;
    this.vibrationView = vibrationView;
  }
}

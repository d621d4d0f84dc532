/*
 * On click, copies the vibration toggle's checked state into the play service starter's vibration
 * parameters, then has the view model update the vibration layout to match the toggle. The
 * VibrationParameters object that TimerController hands out is changed in place, so the next start
 * passes the new setting to the service with no further call.
 */
package app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import app.ui.binding.TimerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VibrationClickListener implements View.OnClickListener {
  public final ConfigViewModel viewModel;

  public final TimerBinding timerBinding;

  public VibrationClickListener(ConfigViewModel viewModel, TimerBinding timerBinding) {
    this.viewModel = viewModel;
    this.timerBinding = timerBinding;
  }
  
  @Override
  public final void onClick(View view) {
    ConfigViewModel configViewModel = viewModel;
    LinearLayout linearLayout = timerBinding.vibrationView;
    Intrinsics.checkExpressionValueIsNotNull(linearLayout, "sView.vibrationView");
    ToggleButton toggleButton = timerBinding.enableVibrationToggleButton;
    Intrinsics.checkExpressionValueIsNotNull(toggleButton, "sView.enableVibrationToggleButton");
    boolean checked = toggleButton.isChecked();
    PlayServiceStarter playServiceStarter = configViewModel.playServiceStarter;
    // An unset play service starter throws Kotlin's uninitialized-property exception before
    // anything is changed.
    if (playServiceStarter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("playServiceStarter");
      throw null;
    }
    playServiceStarter.getTimerConfig().enabled = checked;
    configViewModel.bindEnableToggle(linearLayout, toggleButton);
  }
}

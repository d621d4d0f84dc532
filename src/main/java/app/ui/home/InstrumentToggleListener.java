/*
 * On click, copies an instrument's toggle button state into its enabled flag, then has the view
 * model update the instrument's layout to match the toggle.
 */
package app.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import app.sound.InstrumentState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InstrumentToggleListener implements View.OnClickListener {
  public final InstrumentState instrument;

  public final ConfigViewModel viewModel;

  public final List list;

  public InstrumentToggleListener(InstrumentState instrument, ConfigViewModel viewModel, List list) {
    this.instrument = instrument;
    this.viewModel = viewModel;
    this.list = list;
  }
  
  @Override
  public final void onClick(View view) {
    ConfigViewModel viewModel = this.viewModel;
    InstrumentState instrument = this.instrument;
    // TimerController.buildSpecs later copies this flag into each ReminderItem, so the change
    // reaches the service on the next start.
    instrument.enabled = instrument.getToggleButton().isChecked();
    LinearLayout layout = instrument.view;
    // An unset view throws Kotlin's uninitialized-property exception, but only after the enabled
    // flag has already been changed.
    if (layout == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
      throw null;
    }
    viewModel.bindEnableToggle(layout, instrument.getToggleButton());
  }
}

/*
 * Fills the hour and minute fields from a list of hour-minute pairs when a spinner preset is
 * picked, padding one-digit values with a leading zero. A shared flag lets other code suppress one
 * selection event.
 */
package app.ui.home;

import android.view.View;
import android.widget.AdapterView;

import app.ui.binding.TimerBinding;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TimeSpinnerListener implements AdapterView.OnItemSelectedListener {
  public final List timePresets;

  public final Ref.BooleanRef ignoreSelection;

  public final TimerBinding timerBinding;

  public TimeSpinnerListener(List timePresets, Ref.BooleanRef ignoreSelection, TimerBinding timerBinding) {
    this.timePresets = timePresets;
    this.ignoreSelection = ignoreSelection;
    this.timerBinding = timerBinding;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Every skipped event, whether position 0, outside the checked range or suppressed, reaches
    // the reset below and clears the flag. For example, the preset (1, 30) writes "01" and "30",
    // and (12, 5) writes "12" and "05".
    if (position != 0 && position <= timePresets.size() && !ignoreSelection.element) {
      String str = String.valueOf(((Number)((Pair)timePresets.get(position)).getFirst()).intValue());
      if (str != null) {
        if (str.length() == 1) {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append('0');
          stringBuilder.append(str);
          str = stringBuilder.toString();
        } 
        timerBinding.hourEt.setText(str);
        str = String.valueOf(((Number)((Pair)timePresets.get(position)).getSecond()).intValue());
        if (str != null) {
          if (str.length() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('0');
            stringBuilder.append(str);
            str = stringBuilder.toString();
          } 
          timerBinding.minEt.setText(str);
          return;
        } 
        Intrinsics.checkNotNullParameter(null, "str");
        throw null;
      } 
      Intrinsics.checkNotNullParameter(null, "str");
      throw null;
    } 
    ignoreSelection.element = false;
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
}

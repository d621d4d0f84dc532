/*
 * Reacts to the gap delay seek bar. Each progress change goes to a callback. When the user lets go
 * of the bar and the service reports that it is running, start() is called again. In each handler
 * a null seek bar ends in the Kotlin null-parameter exception.
 */
package app.ui.home;

import android.widget.SeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GapSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  public final ConfigViewModel viewModel;

  public final Function1<? super Integer, ?> progressCallback;

  public GapSeekBarListener(ConfigViewModel viewModel, Function1<? super Integer, ?> progressCallback) {
    this.viewModel = viewModel;
    this.progressCallback = progressCallback;
  }
  
  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // The callback runs for user and programmatic changes alike, because fromUser is not checked.
    if (seekBar != null) {
      progressCallback.invoke(progress);
      return;
    } 
    Intrinsics.checkNotNullParameter(null, "seekBar");
    throw null;
  }
  
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (seekBar != null)
      return; 
    Intrinsics.checkNotNullParameter(null, "seekBar");
    throw null;
  }
  
  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (seekBar != null) {
      Boolean bool = ConfigViewModel.getPlayServiceStarter(viewModel).getRunningState().getValue();
      // A null running state throws a NullPointerException; false does nothing, and only true
      // calls start().
      if (bool != null) {
        Intrinsics.checkExpressionValueIsNotNull(bool, "playServiceStarter.serviceStarted.value!!");
        if (bool.booleanValue())
          ConfigViewModel.getPlayServiceStarter(viewModel).start();
        return;
      } 
      Intrinsics.throwNpe();
      throw null;
    } 
    Intrinsics.checkNotNullParameter(null, "seekBar");
    throw null;
  }
}

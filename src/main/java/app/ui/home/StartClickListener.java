/*
 * Handles the start/stop button. It parses hours and minutes from the two text fields, and any
 * field that does not parse falls back to 1 with a toast. It then asks the play service starter to
 * toggle playback. Afterwards it reads the new running state and attaches the view model's time
 * observer to the elapsed-time live data if running, or detaches it if not. Nothing past parsing
 * happens when the fragment has no view model.
 */
package app.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.binding.TimerBinding;

import com.sytevio.playmediaview.ui.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StartClickListener implements View.OnClickListener {
  public final HomeFragment fragment;

  public final TimerBinding timerBinding;

  public StartClickListener(HomeFragment fragment, TimerBinding timerBinding) {
    this.fragment = fragment;
    this.timerBinding = timerBinding;
  }
  
  @Override
  public final void onClick(View view) {
    int hours;
    int minutes;
    EditText editText = this.timerBinding.hourEt;
    Intrinsics.checkExpressionValueIsNotNull(editText, "sView.hourEt");
    Context context = this.fragment.getContext();
    try {
      // Any parse failure, such as an empty field or "1.5", resets the field to "01", while values
      // such as "-3" or "999" parse and are passed on as they are.
      hours = Integer.parseInt(editText.getText().toString());
    } catch (Exception exception) {
      editText.setText("01");
      Toast.makeText(context, "Error in input, setting 01 instead", Toast.LENGTH_LONG).show();
      hours = 1;
    }
    editText = this.timerBinding.minEt;
    Intrinsics.checkExpressionValueIsNotNull(editText, "sView.minEt");
    Context context1 = this.fragment.getContext();
    try {
      minutes = Integer.parseInt(editText.getText().toString());
    } catch (Exception exception) {
      editText.setText("01");
      Toast.makeText(context1, "Error in input, setting 01 instead", Toast.LENGTH_LONG).show();
      minutes = 1;
    }
    ConfigViewModel configViewModel = this.fragment.viewModel;
    if (configViewModel != null) {
      PlayServiceStarter playServiceStarter = configViewModel.playServiceStarter;
      if (playServiceStarter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("playServiceStarter");
        throw null;
      }
      // The running value read next reflects this toggle: a start leads to observeForever, and a
      // stop, or a zero time that only shows a toast, leads to removeObserver.
      playServiceStarter.setTimeAndToggle(hours, minutes);
      playServiceStarter = configViewModel.playServiceStarter;
      if (playServiceStarter != null) {
        Boolean bool = playServiceStarter.getRunningState().getValue();
        if (bool != null) {
          if (!bool) {
            playServiceStarter = configViewModel.playServiceStarter;
            if (playServiceStarter != null) {
              playServiceStarter.getElapsedTime().removeObserver(configViewModel.timeObserver);
              return;
            }
          } else {
            PlayServiceStarter playServiceStarter1 = configViewModel.playServiceStarter;
            if (playServiceStarter1 != null) {
              // observeForever has no lifecycle owner, so the time observer stays attached until a
              // later stop click removes it.
              playServiceStarter1.getElapsedTime().observeForever(configViewModel.timeObserver);
              return;
            }
          } 
          Intrinsics.throwUninitializedPropertyAccessException("playServiceStarter");
          throw null;
        } 
        Intrinsics.throwNpe();
        throw null;
      } 
      Intrinsics.throwUninitializedPropertyAccessException("playServiceStarter");
      throw null;
    } 
  }
}

/*
 * Keeps the home screen in step with the playback running state. On true, the play button shows a
 * stop icon, and the hour, minute, preset spinner and gap delay inputs are disabled. The time text
 * is faded in if its alpha is exactly 0. On false, each of these steps is reversed, and the time
 * text is faded out only if its alpha is exactly 1. A fade therefore starts only when the text's
 * alpha equals that fade's start value.
 */
package app.ui.home;

import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.TimerBinding;

import com.sytevio.oceansoundsforsleep.R;
import com.sytevio.playmediaview.ui.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RunningObserver implements Observer<Boolean> {
  public final HomeFragment fragment;

  public final TimerBinding timerBinding;

  public RunningObserver(HomeFragment fragment, TimerBinding timerBinding) {
    this.fragment = fragment;
    this.timerBinding = timerBinding;
  }
  
  @Override
  public final void onChanged(Boolean running) {
    // A null value fails this Kotlin check, so the observed live data must carry only true or
    // false.
    Intrinsics.checkExpressionValueIsNotNull(running, "running");
    if (running.booleanValue()) {
      // The stop icon comes from app resources, while the play icon in the other branch is the
      // platform's stock drawable.
      this.fragment.getViewBinding().playFab.setImageResource(R.drawable.ic_media_stop);
      EditText editText = this.timerBinding.hourEt;
      Intrinsics.checkExpressionValueIsNotNull(editText, "sView.hourEt");
      // The time inputs stay locked while running because a click then stops playback and does not
      // use the typed time.
      editText.setEnabled(false);
      editText = this.timerBinding.minEt;
      Intrinsics.checkExpressionValueIsNotNull(editText, "sView.minEt");
      editText.setEnabled(false);
      Spinner spinner = this.timerBinding.countdownTimeSpinner;
      Intrinsics.checkExpressionValueIsNotNull(spinner, "sView.countdownTimeSpinner");
      spinner.setEnabled(false);
      SeekBar seekBar = this.timerBinding.seekGapDelay;
      Intrinsics.checkExpressionValueIsNotNull(seekBar, "sView.seekGapDelay");
      seekBar.setEnabled(false);
      TextView textView = this.fragment.getViewBinding().timeText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "viewb.timeTv");
      if (textView.getAlpha() == 0.0F) {
        HomeFragment homeFragment = this.fragment;
        TextView textView1 = homeFragment.getViewBinding().timeText;
        Intrinsics.checkExpressionValueIsNotNull(textView1, "viewb.timeTv");
        // Arguments are the start alpha, the end alpha, a duration, the target view and a final
        // int handed to fadeView$default.
        HomeFragment.fadeView$default(homeFragment, 0.0F, 1.0F, 0L, textView1, 4);
      }
    } else {
      this.fragment.getViewBinding().playFab.setImageResource(android.R.drawable.ic_media_play);
      EditText editText = this.timerBinding.hourEt;
      Intrinsics.checkExpressionValueIsNotNull(editText, "sView.hourEt");
      editText.setEnabled(true);
      editText = this.timerBinding.minEt;
      Intrinsics.checkExpressionValueIsNotNull(editText, "sView.minEt");
      editText.setEnabled(true);
      Spinner spinner = this.timerBinding.countdownTimeSpinner;
      Intrinsics.checkExpressionValueIsNotNull(spinner, "sView.countdownTimeSpinner");
      spinner.setEnabled(true);
      SeekBar seekBar = this.timerBinding.seekGapDelay;
      Intrinsics.checkExpressionValueIsNotNull(seekBar, "sView.seekGapDelay");
      seekBar.setEnabled(true);
      TextView textView = this.fragment.getViewBinding().timeText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "viewb.timeTv");
      // Only a fully shown text is faded out, matching the check on the running branch.
      if (textView.getAlpha() == 1.0F) {
        HomeFragment homeFragment = this.fragment;
        TextView textView1 = homeFragment.getViewBinding().timeText;
        Intrinsics.checkExpressionValueIsNotNull(textView1, "viewb.timeTv");
        HomeFragment.fadeView$default(homeFragment, 1.0F, 0.0F, 0L, textView1, 4);
      } 
    } 
  }
}

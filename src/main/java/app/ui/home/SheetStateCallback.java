/*
 * Watches a bottom sheet while the service reports that it is running. The time text is disabled
 * when the sheet is fully expanded and enabled in any other state. When playback is not running,
 * or when there is no view model, the text is left unchanged; slide events are ignored.
 */
package app.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sytevio.playmediaview.ui.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
  public final HomeFragment fragment;

  public SheetStateCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onSlide(View bottomSheet, float slideOffset) {}
  
  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    boolean expanded = newState == BottomSheetBehavior.STATE_EXPANDED;
    ConfigViewModel viewModel = this.fragment.viewModel;
    LiveData serviceRunning;
    Boolean running;
    // A missing view model or live data gives a null running value, which areEqual treats as not
    // running.
    if (viewModel != null && (serviceRunning = viewModel.serviceRunning) != null) {
      running = (Boolean) serviceRunning.getValue();
    } else {
      running = null;
    }
    if (Intrinsics.areEqual(running, Boolean.TRUE)) {
      TextView textView = this.fragment.getViewBinding().timeText;
      Intrinsics.checkExpressionValueIsNotNull(textView, "viewb.timeTv");
      textView.setEnabled(!expanded);
    }
  }
}

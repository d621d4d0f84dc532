/*
 * Holds the home screen's views as final fields so that listeners and observers can reach them
 * without looking them up again. The constructor maps parameters to fields by position, and some
 * land under other names: promptView becomes icon, and timerView becomes settingsScrollview.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class HomeBinding {
  public final ConstraintLayout rootView;
  
  public final RelativeLayout container;
  
  public final ImageView icon;
  
  public final FloatingActionButton playFab;

  public final NestedScrollView nestedScrollView;
  
  public final TimerBinding settingsScrollview;
  
  /**
   * RunningObserver and SheetStateCallback change this view's alpha and enabled state through the
   * fragment's binding.
   */
  public final TextView timeText;

  // the second ImageView is accepted but not kept
  public HomeBinding(ConstraintLayout rootView, RelativeLayout container, ImageView promptView, FloatingActionButton playFab, ImageView imageView, NestedScrollView scrollView, TimerBinding timerView, TextView timeText) {
    this.rootView = rootView;
    this.container = container;
    this.icon = promptView;
    this.playFab = playFab;
    this.nestedScrollView = scrollView;
    this.settingsScrollview = timerView;
    this.timeText = timeText;
  }
}

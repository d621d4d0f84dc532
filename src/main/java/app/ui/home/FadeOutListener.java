/*
 * Sets a fixed alpha on a text view when an animation ends, so that the view's own alpha matches
 * the value the animation finished at; start and repeat events are ignored.
 */
package app.ui.home;

import android.view.animation.Animation;
import android.widget.TextView;

public final class FadeOutListener implements Animation.AnimationListener {
  public final TextView targetView;

  public final float targetAlpha;

  public FadeOutListener(TextView targetView, float endAlpha) {
    this.targetView = targetView;
    this.targetAlpha = endAlpha;
  }
  
  @Override
  public void onAnimationEnd(Animation animation) {
    targetView.setAlpha(targetAlpha);
  }
  
  @Override
  public void onAnimationRepeat(Animation animation) {}
  
  @Override
  public void onAnimationStart(Animation animation) {}
}

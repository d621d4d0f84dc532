/*
 * Links the home screen to playback: running and elapsed-time live data, the gap delay and
 * vibration settings, and start, toggle and release calls.
 */
package app.ui.home;

import androidx.lifecycle.LiveData;

import app.media.VibrationParameters;

public interface PlayServiceStarter {
  LiveData<Long> getElapsedTime();

  int getGapDelay();

  LiveData<Boolean> getRunningState();

  VibrationParameters getTimerConfig();

  void release();

  void setGapDelay(int gapDelay);

  void setTimeAndToggle(int hourToSet, int minToSet);

  void start();
}

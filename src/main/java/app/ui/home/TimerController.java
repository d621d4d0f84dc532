/*
 * Drives the playback service for the home screen. The constructor creates a ServiceController and
 * mirrors its running and tick live data into this controller's own live data through two forever
 * observers, which release() removes. setTimeAndToggle either turns hours and minutes into a
 * capped millisecond duration and starts playback, or stops the service if it is already running.
 * start() starts again with the last stored duration, gap and vibration settings. Each start
 * builds a fresh ReminderItem list from the shared instrument states, so toggles made in between
 * are picked up.
 */
package app.ui.home;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.media.NotificationConfig;
import app.media.ReminderItem;
import app.media.ServiceController;
import app.media.VibrationParameters;
import app.media.VibratorManager;
import kotlin.collections.CollectionsKt;
import app.sound.InstrumentState;

import java.util.ArrayList;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TimerController implements PlayServiceStarter {
  public final ServiceController scheduler;

  public final LiveData<Long> elapsedTime;

  public final NotificationConfig notificationConfig;
  public LiveData<Boolean> running;
  public MutableLiveData<Boolean> runningMutable;

  public TimerController(Application application, Set<InstrumentState> instrumentStateList, NotificationConfig config) {
    if (instrumentStateList == null) {
      Intrinsics.checkNotNullParameter(null, "instrumentStateList");
      throw null;
    }
    if (config == null) {
      Intrinsics.checkNotNullParameter(null, "notificationConfig");
      throw null;
    }
    this.application = application;
    instrumentStates = instrumentStateList;
    notificationConfig = config;
    this.elapsedMutable = new MutableLiveData<>();
    this.elapsedTime = elapsedMutable;
    // Both fields point at one MutableLiveData: running is handed out as read-only LiveData, and
    // runningMutable is written by the observer below.
    this.running = this.runningMutable = new MutableLiveData<>();
    this.timerConfig = new VibrationParameters(false, 5, 25, VibratorManager.VibrationType.VARYING);
    // Starting gap delay; setGapDelay replaces it, and each start passes it to the service.
    this.gapDelay = 50;
    Application application1 = this.application;
    if (application1 == null) {
      Intrinsics.checkNotNullParameter(null, "application");
      throw null;
    }
    ServiceController service = new ServiceController(application1, this.notificationConfig);

    scheduler = service;
    // mirror the service's state into this controller's own live data
    runningObserver = new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean running) {
        // The service's live data changes on the main thread, so the value is set at once and
        // callers read the new state right after a start or stop.
        runningMutable.setValue(running);
      }
    };
    elapsedObserver = new Observer<Long>() {
      @Override
      public void onChanged(Long elapsed) {
        elapsedMutable.setValue(elapsed);
      }
    };
    // These observers have no lifecycle owner, so release() must be called to detach them from the
    // service's live data.
    service.isRunning.observeForever(runningObserver);
    service.tick.observeForever(elapsedObserver);
  }

  @Override
  public LiveData<Boolean> getRunningState() {
    return running;
  }

  @Override
  public int getGapDelay() {
    return gapDelay;
  }

  @Override
  public LiveData<Long> getElapsedTime() {
    return this.elapsedTime;
  }
  public final MutableLiveData<Long> elapsedMutable;

  public final Observer<Long> elapsedObserver;
  public final Observer<Boolean> runningObserver;

  public VibrationParameters timerConfig;

  public Set<InstrumentState> instrumentStates;

  public int gapDelay;

  @Override
  public void start() {
    // This is the duration stored by the last setTimeAndToggle call; it is 0 if that method has
    // never stored one.
    int durationMillis = this.durationMillis;
    ArrayList<ReminderItem> specs = this.buildSpecs(this.instrumentStates);
    this.scheduler.startPlayback(specs, this.timerConfig, durationMillis, this.gapDelay, null, false, 1.0D);
  }

  @Override
  public void setGapDelay(int gapDelay) {
    this.gapDelay = gapDelay;
  }

  @Override
  public void setTimeAndToggle(int hourToSet, int minToSet) {
    // runningMutable holds no value until the service's isRunning first emits, and a null here
    // throws instead of choosing a branch.
    Boolean isRunning = this.runningMutable.getValue();
    if (isRunning != null) {
      if (!isRunning) {
        // Computed in long: for example, 2 h 30 min gives 7,200,000 + 1,800,000 = 9,000,000 ms.
        // Very large inputs are capped below, and negative inputs pass through to the check
        // below.
        long millis = hourToSet * 60L * 60 * 1000 + minToSet * 60L * 1000;
        // the countdown is capped at 24 hours
        int max = 86400000;
        // Example: 30 h 0 min is 108,000,000 ms and is cut to 86,400,000, so large positive input
        // stays within int range for the cast below.
        if (millis > max) {
          millis = max;
        }

        int durationMillis = (int) millis;
        this.durationMillis = durationMillis;
        // A total of zero or below, such as 0 h 0 min, only shows a toast and starts nothing.
        if (durationMillis < 1) {
          Toast.makeText(this.application, "The time needs to be set higher than 00:00", Toast.LENGTH_LONG)
                  .show();
        } else {
          ArrayList<ReminderItem> specs = this.buildSpecs(this.instrumentStates);
          this.scheduler.startPlayback(specs, this.timerConfig, this.durationMillis, this.gapDelay, null, false, 1.0D);
        }
      } else {
        // Stop path: stops the service, sets the scheduler's running live data to false and
        // unregisters its broadcast receiver; the time arguments are not used.
        ServiceController scheduler = this.scheduler;
        scheduler.getApplication().stopService(scheduler.getServiceIntent());
        scheduler.getRunning().setValue(Boolean.FALSE);
        LocalBroadcastManager.getInstance(scheduler.getApplication()).unregisterReceiver(scheduler.receiver);
      }

    } else {
      Intrinsics.throwNpe();
      throw null;
    }
  }

  public int durationMillis;

  public Application application;

  @Override
  public void release() {
    try {
      // Any exception here is printed and not rethrown, so release() does not throw.
      this.scheduler.tick.removeObserver(this.elapsedObserver);
      this.scheduler.isRunning.removeObserver(this.runningObserver);
      LocalBroadcastManager.getInstance(this.application).unregisterReceiver(this.scheduler.receiver);
    } catch (Exception exception) {
      System.out.println("Error during cleanup");
    }

  }

  @Override
  public VibrationParameters getTimerConfig() {
    return this.timerConfig;
  }


  public final ArrayList<ReminderItem> buildSpecs(Set<InstrumentState> instrumentStates) {
    // The set's size is used as the list capacity; 10 applies only to iterables that are not
    // collections.
    int size = CollectionsKt.collectionSizeOrDefault(instrumentStates, 10);
    ArrayList<ReminderItem> specs = new ArrayList<>(size);

    // Items follow the iteration order of the Set passed in.
    for (InstrumentState it : instrumentStates) {
      String instrumentName = it.name;
      int resourceId = it.resourceId;
      int volume = it.volume;
      boolean isEnabled = it.enabled;
      long initialLoopDelayMillis = it.delayBeforeFirstRepeat;
      long delayAfterRepeatsMillis = it.delayBeforeFirstRepeat;
      ReminderItem item = new ReminderItem(instrumentName, resourceId, volume, isEnabled, initialLoopDelayMillis, delayAfterRepeatsMillis);
      specs.add(item);
    }

    return specs;
  }
}

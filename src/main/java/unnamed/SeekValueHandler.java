/*
 * Callback that takes a seek bar progress value, with a view model and a receiver captured at
 * construction. Index 0 converts the progress to milliseconds through the view model and stores it
 * as the vibration pause. Index 1 passes the raw value to the play service starter as the gap
 * delay, then has the view model refresh the gap delay label in the timer binding.
 */
package unnamed;

import android.widget.TextView;

import app.media.VibrationParameters;
import app.ui.binding.TimerBinding;
import app.ui.home.ConfigViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Seek bar callback; index selects pause length (0) or gap delay (1).
public final class SeekValueHandler
extends Lambda
implements Function1 {
    public final int index;
    public final Object receiver;
    public final Object $progressHandler;

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0: {
                int progress = ((Number)object).intValue();
                ((VibrationParameters)this.receiver).pauseMs = ((ConfigViewModel)this.$progressHandler).seekValueToMs(progress > 0 ? progress : 1);
                return Unit.INSTANCE;
            }
            case 1: {
                int delaySeconds = ((Number)object).intValue();
                ConfigViewModel.getPlayServiceStarter((ConfigViewModel)this.$progressHandler).setGapDelay(delaySeconds);
                ConfigViewModel configViewModel = (ConfigViewModel)this.$progressHandler;
                TextView textView = ((TimerBinding)this.receiver).seekGapDelayMs;
                Intrinsics.checkExpressionValueIsNotNull(textView, "sView.seekGapDelayMs");
                configViewModel.showGapDelayText(textView);
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public SeekValueHandler(int index, Object progressHandler, Object receiver) {
        super(1);
        this.index = index;
        this.$progressHandler = progressHandler;
        this.receiver = receiver;
    }
}

/*
 * Kotlin function object that, given a view, copies an enabled flag from the captured receiver
 * onto it. The index chosen at construction fixes whether the receiver is read as an instrument
 * state (0) or as vibration parameters (1). Only the instrument branch also dims seek bars.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import app.media.VibrationParameters;
import app.sound.InstrumentState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Applies the captured state's enabled flag to a view.
public final class EnabledStateUpdater
extends Lambda
implements Function1 {
    public final int index;
    public final Object receiver;

    @Override
    public final Object invoke(Object object) {
        // Any index other than 0 or 1 falls through to a NullPointerException from throw null.
        switch (this.index) {
            case 1: {
                if (object == null) {
                    Intrinsics.checkNotNullParameter(null, "it");
                    throw null;
                }
                ((View)object).setEnabled(((VibrationParameters)this.receiver).enabled);
                return Unit.INSTANCE;
            }
            case 0: {
                SeekBar seekBar;
                View view = (View)object;
                if (view == null) {
                    Intrinsics.checkNotNullParameter(null, "view");
                    throw null;
                }
                view.setEnabled(((InstrumentState)this.receiver).enabled);
                if (view instanceof SeekBar) {
                    seekBar = (SeekBar)view;
                    // Disabled seek bars are drawn at 40% opacity: enabled false gives alpha 0.4,
                    // and true restores 1.0.
                    float alpha = ((InstrumentState)this.receiver).enabled ? 1.0f : 0.4f;
                    seekBar.setAlpha(alpha);
                }
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public EnabledStateUpdater(int index, Object receiver) {
        super(1);
        this.index = index;
        this.receiver = receiver;
    }
}

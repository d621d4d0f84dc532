/*
 * Function object that receives an int as a Number and writes it into the captured receiver. Index
 * 0 sets an instrument state's volume unchanged, and index 1 sets vibrateMs on vibration
 * parameters.
 */
package unnamed;

import app.media.VibrationParameters;
import app.sound.InstrumentState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Stores an int from a seek bar into the captured state object.
public final class IntValueSetter
extends Lambda
implements Function1 {
    public final int index;
    public final Object receiver;

    @Override
    public final Object invoke(Object object) {
        switch (this.index) {
            case 0: {
                int newValue = ((Number)object).intValue();
                ((InstrumentState)this.receiver).volume = newValue;
                return Unit.INSTANCE;
            }
            case 1: {
                int delaySeconds = ((Number)object).intValue();
                ((VibrationParameters)this.receiver).vibrateMs = delaySeconds > 0 ? delaySeconds : 1;
                return Unit.INSTANCE;
            }
        }
        // Indices other than 0 or 1 end in a NullPointerException.
        throw null;
    }

    public IntValueSetter(int index, Object receiver) {
        super(1);
        this.index = index;
        this.receiver = receiver;
    }
}

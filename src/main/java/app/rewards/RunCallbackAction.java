/*
 * When invoked, runs the onDismissed function held by the given UnlockClickBinder and returns
 * Unit. It adds no behaviour of its own.
 */
package app.rewards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunCallbackAction extends Lambda implements Function0 {

    public final UnlockClickBinder binding;


    public RunCallbackAction(UnlockClickBinder binding) {
        super(0);
        this.binding = binding;
    }


    @Override
    public Object invoke() {
        this.binding.onDismissed.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Returns the stored sound pack unlock flag. It reads the flag from the owning disabler's store on
 * each invocation.
 */
package app.rewards;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SoundPackUnlockedCheck extends Lambda implements Function0 {

    public final SoundPackButtonDisabler binding;


    public SoundPackUnlockedCheck(SoundPackButtonDisabler binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        return this.binding.store.isSoundPackUnlocked();
    }
}

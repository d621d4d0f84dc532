/*
 * Returns the stored play/pause unlock flag. It reads the flag through the owning disabler's store
 * each time it is invoked.
 */
package app.rewards;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IsPlayPauseUnlocked extends Lambda implements Function0 {

    public final PlayPauseButtonDisabler parent;


    public IsPlayPauseUnlocked(PlayPauseButtonDisabler parent) {
        super(0);
        this.parent = parent;
    }


    @Override
    public Object invoke() {
        return this.parent.store.isPlayPauseUnlocked();
    }
}

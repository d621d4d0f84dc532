/*
 * Returns true when the banner flag is stored as false. It reads the flag through the owning
 * disabler's store on each call.
 */
package app.rewards;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BannerRemovedCheck extends Lambda implements Function0 {

    public final BannerButtonDisabler binding;


    public BannerRemovedCheck(BannerButtonDisabler binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public Object invoke() {
        return !this.binding.store.shouldShowBanner();
    }
}

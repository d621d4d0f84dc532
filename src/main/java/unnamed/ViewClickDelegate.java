/*
 * Click listener that casts its captured receiver to the config view model and passes it the
 * clicked view through onVibrationRadioClick.
 */
package unnamed;

import android.view.View;

import app.ui.home.ConfigViewModel;
import kotlin.jvm.internal.Intrinsics;

// Click listener; index picks the handler, both currently forward to the view model.
public final class ViewClickDelegate implements View.OnClickListener {
    public final int index;
    public final Object receiver;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                ConfigViewModel viewModel = (ConfigViewModel)this.receiver;
                // Throws a Kotlin exception if a null view arrives, rather than forwarding null to
                // the view model.
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                ConfigViewModel.onVibrationRadioClick(viewModel, view);
                return;
            }
            case 1: {
                ConfigViewModel viewModel = (ConfigViewModel)this.receiver;
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                ConfigViewModel.onVibrationRadioClick(viewModel, view);
                return;
            }
        }
        // An index other than 0 or 1 raises a NullPointerException.
        throw null;
    }

    public ViewClickDelegate(int index, Object receiver) {
        this.index = index;
        this.receiver = receiver;
    }
}

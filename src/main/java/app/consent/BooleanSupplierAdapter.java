/*
 * Adapts a Kotlin no-argument function to the navigation library's navigate-up callback. Each
 * navigate-up request runs the function and returns its Boolean result.
 */
package app.consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.ui.AppBarConfiguration;

public final class BooleanSupplierAdapter implements AppBarConfiguration.OnNavigateUpListener {

    public final Function0 action;


    public BooleanSupplierAdapter(Function0 action) {
        this.action = action;
    }


    @Override
    public final boolean onNavigateUp() {
        Object result = this.action.invoke();
        // A null result fails this check, and a non-Boolean result fails the cast below.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Boolean) result).booleanValue();
    }
}

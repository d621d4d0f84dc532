package app.consent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import l.t.v.c;

public final class BooleanSupplierAdapter implements c.b {

    public final Function0 action;


    public BooleanSupplierAdapter(Function0 action) {
        this.action = action;
    }


    @Override
    public final boolean a() {
        // The function must return a non-null Boolean. Null fails the check, and any other type
        // fails the cast.
        Object result = this.action.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Boolean) result).booleanValue();
    }
}

/*
 * Adapts a Function0<Unit> into a raw Function0 that invokes the wrapped callback and returns
 * Unit, the form MmActivity.showAd takes as its completion action.
 */
package app.mainscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvokeCallbackLambda extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    public InvokeCallbackLambda(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}

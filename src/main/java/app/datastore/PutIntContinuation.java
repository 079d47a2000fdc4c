/*
 * A Kotlin coroutine SuspendLambda that stores $value under intKey($key) in the MutablePreferences
 * it is bound to. invoke makes a copy with the same key and value, binds the copy to the
 * preferences argument and runs it straight away. create returns such a bound copy without running
 * it. Nothing in the body suspends, so each run writes exactly one entry and returns Unit.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend body of putInt: stores an int under the given preference key.
@DebugMetadata(c = "com.ixvonix.weq.riiwe.utils.DataStoreExKt$putInt$2", f = "DataStoreEx.kt", l = {}, m = "invokeSuspend")
public final class PutIntContinuation extends SuspendLambda implements Function2 {
    // Holds only the name; intKey builds the typed key from it each run.
    public final String $key;
    public final int $value;
    // The MutablePreferences to write, set by invoke or create. If it is unset or of another type,
    // the body throws at the cast or the set call.
    public Object L$0;

    public PutIntContinuation(String key, int value, Continuation<? super PutIntContinuation> continuation) {
        super(2, (Continuation) continuation);
        $key = key;
        $value = value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that failure is rethrown before any write.
        ResultKt.throwOnFailure(result);
        MutablePreferences preferences = (MutablePreferences) L$0;
        String key = $key;
        int value = $value;
        Preferences.Key invoke = PreferencesKeys.intKey(key);
        // The value is boxed for the object-typed set; for example, 7 is stored as an Integer
        // holding 7.
        Integer boxedValue = new Integer(value);
        preferences.set(invoke, boxedValue);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        MutablePreferences prefs = (MutablePreferences) preferences;
        Continuation continuation = (Continuation) completion;
        // Each invocation uses its own copy, so L$0 is never shared between calls.
        PutIntContinuation cont = new PutIntContinuation($key, $value, continuation);
        cont.L$0 = prefs;
        Unit unit = Unit.INSTANCE;
        // The call finishes synchronously because the body has no suspension point.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PutIntContinuation cont = new PutIntContinuation($key, $value, (Continuation) completion);
        cont.L$0 = value;
        return (Continuation<Unit>) (Continuation) cont;
    }
}

/*
 * A Kotlin coroutine SuspendLambda that takes a MutablePreferences and writes booleanKey($key) set
 * to $value. Both invoke and create build a fresh instance bound to the given preferences. invoke
 * runs the body at once, while create returns the instance for the coroutine machinery. The body
 * has no suspension point, so one call completes the write.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend body of putBoolean: stores a boolean under the given preference key.
@DebugMetadata(c = "com.ixvonix.weq.riiwe.utils.DataStoreExKt$putBoolean$2", f = "DataStoreEx.kt", l = {}, m = "invokeSuspend")
public final class PutBooleanContinuation extends SuspendLambda implements Function2 {
    // The preference name; the boolean key is rebuilt from it on each run.
    public final String $key;
    public final boolean $value;
    // Holds the MutablePreferences passed to invoke or create. If it is left unset, the cast and
    // set in invokeSuspend fail with an exception.
    public Object L$0;

    public PutBooleanContinuation(String key, boolean value, Continuation<? super PutBooleanContinuation> continuation) {
        super(2, (Continuation) continuation);
        $key = key;
        $value = value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result is a failure; Unit passes through.
        ResultKt.throwOnFailure(result);
        ((MutablePreferences) L$0).set(PreferencesKeys.booleanKey($key), $value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object preferences, Object completion) {
        MutablePreferences prefs = (MutablePreferences) preferences;
        Continuation continuation = (Continuation) completion;
        // A fresh instance per call keeps one binding of L$0 from leaking into another call.
        PutBooleanContinuation cont = new PutBooleanContinuation($key, $value, continuation);
        cont.L$0 = prefs;
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped because the body never suspends and always
        // returns Unit.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        PutBooleanContinuation cont = new PutBooleanContinuation($key, $value, (Continuation) completion);
        cont.L$0 = value;
        return (Continuation<Unit>) (Continuation) cont;
    }
}

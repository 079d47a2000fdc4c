/*
 * A suspend lambda that writes one long into a preferences store, under a long key built from its
 * key string. create and invoke each copy key and value into a fresh instance bound to the
 * MutablePreferences receiver. invokeSuspend then sets the entry and returns Unit without
 * suspending.
 */
package app.datastore;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.preferences.MutablePreferences;
import app.preferences.Preferences;
import app.prefkeys.PreferenceKeys;
import app.runtime.Results;
import app.suspend.CoroutineMetadata;
import app.suspend.SuspendLambda;

import java.util.Objects;

@CoroutineMetadata(c = "com.ixvonix.weq.riiwe.utils.DataStoreExKt$putLong$2", f = "DataStoreEx.kt", l = {}, m = "invokeSuspend")
public final class PutLongContinuation extends SuspendLambda implements Function2 {
    public Object receiver;
    public final String key;
    public final long value;

    public PutLongContinuation(String key, long value, Continuation<? super PutLongContinuation> continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in as the resume value is rethrown here, before anything is
        // written.
        Results.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        Preferences.Key prefKey = PreferenceKeys.longKey(this.key);
        long longValue = this.value;
        // The primitive is boxed because set takes the value as an object for the typed key.
        Long l = new Long(longValue);
        // A null receiver throws NullPointerException here, so create or invoke must bind it
        // before the body runs.
        Objects.requireNonNull(preferences);
        preferences.set(prefKey, l);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        // The body runs at once on a new instance, not on this one, so this instance's receiver
        // stays unset; invoke returns Unit after that single synchronous step.
        PutLongContinuation putLongContinuation = new PutLongContinuation(this.key, this.value, continuation);
        putLongContinuation.receiver = preferences;
        Unit unit = Unit.INSTANCE;
        putLongContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PutLongContinuation putLongContinuation = new PutLongContinuation(this.key, this.value, (Continuation) continuation);
        // The receiver is kept as an untyped object and only cast to MutablePreferences when
        // invokeSuspend runs.
        putLongContinuation.receiver = obj;
        return (Continuation<Unit>) (Continuation) putLongContinuation;
    }
}

/*
 * A suspend lambda that stores one string in a preferences store, under a string key made from its
 * key field. create or invoke builds a new instance carrying the same key and value and binds it
 * to the MutablePreferences receiver. invokeSuspend performs the single write and finishes with
 * Unit, with no suspension point.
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

@CoroutineMetadata(c = "com.ixvonix.weq.riiwe.utils.DataStoreExKt$putString$2", f = "DataStoreEx.kt", l = {}, m = "invokeSuspend")
public final class PutStringContinuation extends SuspendLambda implements Function2 {
    public Object receiver;
    public final String key;
    public final String value;

    public PutStringContinuation(String key, String value, Continuation<? super PutStringContinuation> continuation) {
        super(2, continuation);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked first, so a failure resumes as a thrown exception and no
        // write takes place.
        Results.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.receiver;
        Preferences.Key prefKey = PreferenceKeys.stringKey(this.key);
        String strValue = this.value;
        // Fails with NullPointerException when no receiver was bound, which is why create and
        // invoke set receiver before the body can run.
        Objects.requireNonNull(preferences);
        preferences.set(prefKey, strValue);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferences = (MutablePreferences) obj;
        Continuation continuation = (Continuation) obj2;
        // A fresh instance does the work, leaving this one unbound; its invokeSuspend is called
        // directly, and Unit is returned once the write completes.
        PutStringContinuation putStringContinuation = new PutStringContinuation(this.key, this.value, continuation);
        putStringContinuation.receiver = preferences;
        Unit unit = Unit.INSTANCE;
        putStringContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PutStringContinuation putStringContinuation = new PutStringContinuation(this.key, this.value, (Continuation) continuation);
        // The receiver is stored as a plain object and only cast to MutablePreferences inside
        // invokeSuspend.
        putStringContinuation.receiver = obj;
        return (Continuation<Unit>) (Continuation) putStringContinuation;
    }
}

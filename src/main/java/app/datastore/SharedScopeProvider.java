package app.datastore;

import app.async.IoDispatchers;
import app.async.Job;
import app.checks.Intrinsics;
import app.coroutines.CoroutineContext;
import app.dispatch.Dispatcher;
import app.dispatched.ScopeContext;
import app.runtime.Scopes;

import java.util.Objects;

/**
 * Built once at class load from the IO dispatcher and one fresh job, so all callers share that
 * scope.
 */
public final class SharedScopeProvider {
    public static final ScopeContext sharedScope;

    static {
        Dispatcher dispatcher = IoDispatchers.io;
        Job job = Intrinsics.newJob();
        Objects.requireNonNull(dispatcher);
        sharedScope = (ScopeContext) Scopes.createScope(CoroutineContext.Element.Defaults.plus(dispatcher, job));
    }
}

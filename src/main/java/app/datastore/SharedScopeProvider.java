/*
 * Provides one process-wide coroutine scope that runs on the IO dispatcher under a SupervisorJob,
 * so a failing child does not cancel its siblings or the scope.
 */
package app.datastore;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import java.util.Objects;

public final class SharedScopeProvider {
    public static final CoroutineScope sharedScope;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // A null parent leaves this job without a parent to cancel it.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        Objects.requireNonNull(dispatcher);
        sharedScope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
    }
}

/*
 * Builds a WorkInitializer from an Executor, an EventStore, a WorkScheduler and a SyncGuard, each
 * taken from one of four providers kept since construction. Nothing is resolved until get() runs.
 */
package app.scheduling.tasks;

import di.DependencyProvider;
import events.EventStore;
import guard.SyncGuard;

import java.util.concurrent.Executor;

/**
 * Провайдер, создающий WorkInitializer из полученных зависимостей.
 */
public final class EventStoreFactory implements DependencyProvider {

    public EventStoreFactory(
            DependencyProvider<Executor> executorProvider,
            DependencyProvider<EventStore> storeProvider,
            DependencyProvider<WorkScheduler> clockProvider,
            DependencyProvider<SyncGuard> schedulerProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public final Object get() {
        // Every call asks each provider again and returns a new WorkInitializer, so nothing is
        // cached here. The argument order (executor, store, clock, scheduler) must match the
        // WorkInitializer constructor.
        Executor executor = this.executorProvider.get();
        EventStore store = this.storeProvider.get();
        WorkScheduler clock = this.clockProvider.get();
        SyncGuard scheduler = this.schedulerProvider.get();

        return new WorkInitializer(executor, store, clock, scheduler);
    }

    public final DependencyProvider<Executor> executorProvider;
    public final DependencyProvider<EventStore> storeProvider;
    public final DependencyProvider<WorkScheduler> clockProvider;
    public final DependencyProvider<SyncGuard> schedulerProvider;
}

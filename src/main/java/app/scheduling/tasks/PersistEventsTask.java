package app.scheduling.tasks;

import guard.SyncGuard;

/**
 * Критическая секция, которая передаёт набор событий в хранилище.
 */
public final class PersistEventsTask implements SyncGuard.CriticalSection {

    public PersistEventsTask(EventUploader store, Iterable events) {
        this.store = store;
        this.events = events;
    }

    // Передаёт события в хранилище; результата нет
    @Override
    public final Object execute() {
        EventUploader store = this.store;
        Iterable events = this.events;
        store.eventStore.persistEvents(events);
        // This always returns null. The section exists only to persist, so callers get no value
        // from it.
        return null;
    }

    public final EventUploader store;
    public final Iterable events;
}

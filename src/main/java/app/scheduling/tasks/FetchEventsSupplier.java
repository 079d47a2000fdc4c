package app.scheduling.tasks;

import events.EventStore;
import guard.SyncGuard;
import transport.UploadTarget;

/**
 * Критическая секция, которая запрашивает события для цели из хранилища.
 */
public final class FetchEventsSupplier implements SyncGuard.CriticalSection {

    public FetchEventsSupplier(EventUploader store, UploadTarget event) {
        this.store = store;
        this.event = event;
    }

    // Возвращает результат запроса хранилища событий для цели
    @Override
    public final Object execute() {
        // The section runs only when the guard calls execute. The fetch result goes back to the
        // guard's caller untyped, as Object.
        EventUploader store = this.store;
        UploadTarget event = this.event;
        return store.eventStore.fetchEvents(event);
    }

    public final EventUploader store;
    public final UploadTarget event;
}

package app.scheduling.tasks;

import guard.SyncGuard;
import transport.UploadTarget;

/**
 * Критическая секция, которая запрашивает у хранилища сведения о событиях цели.
 */
public final class CountEventsSupplier implements SyncGuard.CriticalSection {

    public CountEventsSupplier(EventUploader store, UploadTarget event) {
        this.store = store;
        this.event = event;
    }

    // Возвращает результат запроса хранилища событий для цели
    @Override
    public final Object execute() {
        EventUploader store = this.store;
        UploadTarget event = this.event;
        // The count result is returned as a plain Object, so the guard's caller must cast it to
        // the type countEvents returns.
        return store.eventStore.countEvents(event);
    }

    public final EventUploader store;
    public final UploadTarget event;
}

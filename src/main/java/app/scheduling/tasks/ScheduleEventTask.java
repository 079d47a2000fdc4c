package app.scheduling.tasks;

import events.EventStore;
import guard.SyncGuard;
import transport.UploadTarget;

/**
 * Критическая секция, которая записывает в хранилище время следующего запуска для цели.
 */
public final class ScheduleEventTask implements SyncGuard.CriticalSection {

    public ScheduleEventTask(EventUploader store, UploadTarget event, long delay) {
        this.store = store;
        this.event = event;
        this.delayMillis = delay;
    }

    // Время следующего запуска: текущее время часов + задержка
    @Override
    public final Object execute() {
        EventUploader store = this.store;
        UploadTarget event = this.event;
        long delay = this.delayMillis;

        EventStore store2 = store.eventStore;
        // The clock is read inside the section, so the stored time is based on when the section
        // actually runs.
        long j = store.clock.now();

        // This stores an absolute time: with now = 1000 and delay = 500, the next run time is
        // 1500.
        store2.setNextRunTime(event, delay + j);
        return null;
    }

    public final EventUploader store;
    public final UploadTarget event;
    public final long delayMillis;
}

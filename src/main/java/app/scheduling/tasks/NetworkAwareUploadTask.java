package app.scheduling.tasks;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import guard.SyncException;
import transport.UploadTarget;

import java.util.Objects;

/**
 * Задача отправки событий цели с учётом состояния сети.
 *
 * <p>Без сети планирует повторную попытку, при ошибке синхронизации
 * передаёт цель планировщику со следующим номером попытки.
 */
public final class NetworkAwareUploadTask implements Runnable {

    /**
     * retryCount is the current attempt number. A SyncException reschedules the target with
     * retryCount + 1.
     */
    public NetworkAwareUploadTask(EventUploader store, UploadTarget event, int retryCount, Runnable completion) {
        this.store = store;
        this.event = event;
        this.retryCount = retryCount;
        this.completion = completion;
    }

    @Override
    public final void run() {
        EventUploader store = this.store;
        UploadTarget event = this.event;
        int retryCount = this.retryCount;
        Runnable completion = this.completion;

        // This check sits before the try block, so a null store throws without ever running
        // completion.
        Objects.requireNonNull(store);
        try {
            // Сначала выполняем секцию очистки хранилища
            store.guard.runCritical(new StoreCleanupSection(store.eventStore));

            // Проверяем подключение к сети
            ConnectivityManager cm = (ConnectivityManager) store.context.getSystemService("connectivity");
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A null NetworkInfo means there is no active network, which counts as disconnected.
            boolean connected = (info == null || !info.isConnected()) ? false : true;

            if (!connected) {
                // Нет сети - планируем повторную попытку
                store.guard.runCritical(new RetryScheduleSection(store, event, retryCount));
            } else {
                // Есть сеть - отправляем события
                store.uploadBatch(event, retryCount);
            }
        } catch (SyncException e) {
            // Ошибка синхронизации - планируем следующую попытку
            store.workScheduler.schedule(event, retryCount + 1);
        } finally {
            // completion runs on every path through the try: success, no network, SyncException,
            // and any other exception that propagates.
            completion.run();
        }
    }

    public final EventUploader store;
    public final UploadTarget event;
    public final int retryCount;
    public final Runnable completion;
}

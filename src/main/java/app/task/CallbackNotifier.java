/*
 * Runnable that snapshots the listeners of a ListenerRegistry and asks the registry to notify them
 * with a fixed default callback. Every step runs under CrashGuard: the run is skipped when this
 * object is marked as crashing, and registry access is skipped when ListenerRegistry is.
 */
package app.task;

import crashguard.CrashGuard;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackNotifier implements Runnable {
    public final ListenerRegistry holder;
    public final Runnable callback;

    public CallbackNotifier(ListenerRegistry registry) {
        DefaultCallback fn = DefaultCallback.INSTANCE;
        this.holder = registry;
        this.callback = fn;
    }

    @Override
    public final void run() {
        if (CrashGuard.isObjectCrashing(this)) {
            return;
        }
        try {
            ListenerRegistry target = this.holder;
            ListenerRegistry holder = this.holder;
            boolean registryCrashing = CrashGuard.isObjectCrashing(ListenerRegistry.class);
            // Stays null if the registry is marked as crashing or the read throws. The copy below
            // then throws NullPointerException, which the outer catch reports against this object.
            CopyOnWriteArraySet listeners = null;
            if (!registryCrashing) {
                try {
                    listeners = holder.listeners;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(th, ListenerRegistry.class);
                }
            }
            // The copy gives notifyListeners a fixed list, so listeners added or removed during
            // notification do not change this round.
            ArrayList list = new ArrayList<>(listeners);
            Runnable r5 = this.callback;
            if (!CrashGuard.isObjectCrashing(ListenerRegistry.class)) {
                try {
                    target.notifyListeners(list, r5);
                } catch (Throwable th2) {
                    CrashGuard.handleThrowable(th2, ListenerRegistry.class);
                }
            }
        } catch (Throwable th3) {
            CrashGuard.handleThrowable(th3, this);
        }
    }
}

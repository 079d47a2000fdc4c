/*
 * Holds one shared instance whose run() only reads a static int field of the alarm broadcast
 * receiver class.
 */
package app.scheduling.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Задача-синглтон, которая только читает статическое поле приёмника.
 */
public final class NoopAlarmRunnable implements Runnable {

    /**
     * One instance is enough because the runnable keeps no state.
     */
    public static final NoopAlarmRunnable INSTANCE = new NoopAlarmRunnable();

    @Override // java.lang.Runnable
    public final void run() {
        int i = AlarmManagerSchedulerBroadcastReceiver.t5wN1;
    }
}

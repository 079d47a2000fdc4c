/*
 * Runnable that tells the job service the given job is done, meant to run once the work for that
 * job is over.
 */
package app.scheduling.tasks;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

/**
 * Задача, сообщающая JobService о завершении задания.
 */
public final class JobFinishRunnable implements Runnable {

    public JobFinishRunnable(JobInfoSchedulerService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    // Завершает задание без повторного планирования
    @Override
    public final void run() {
        JobService service = this.service;
        JobParameters params = this.params;
        int i = JobInfoSchedulerService.sBRtL;
        // Passing false tells JobService that the job does not need to be rescheduled.
        service.jobFinished(params, false);
    }

    public final JobInfoSchedulerService service;
    public final JobParameters params;
}

/*
 * Runs ScheduledTasks synchronously with an empty Intent whenever the system starts this job; if
 * the system stops the job first, it calls ScheduledTasks.schedule again.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

public class ScheduledTasksJob extends JobService {
    private static final String TAG = "ScheduledTasksJob";
    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d(TAG, "onStartJob: job executed ...");

        Intent intent=new Intent();
        new ScheduledTasks(this,intent).run();
        // Passing false tells the job scheduler not to retry this run.
        jobFinished(params,false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        ScheduledTasks.schedule(this);
        return true;
    }
}

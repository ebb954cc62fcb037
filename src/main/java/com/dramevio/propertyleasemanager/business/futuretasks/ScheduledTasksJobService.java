/*
 * Job entry point scheduled by ScheduledTasksJobScheduler. When the job starts, it runs
 * ScheduledTasks with an empty Intent; when the system stops it, the job is scheduled again.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.util.Log;

import androidx.work.Configuration;

public class ScheduledTasksJobService extends JobService {

	private static final String TAG = "ScheduledTasksJob";

	public ScheduledTasksJobService() {
		new Configuration.Builder()
				.setJobSchedulerJobIdRange(0, 1000);
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG, "onStartJob: job executing ...");

		Intent intent = new Intent();
		ScheduledTasks scheduledTasks = new ScheduledTasks(this, intent);
		scheduledTasks.run();

		// By this point the tasks have already run synchronously on the main thread; false tells
		// the scheduler not to retry.
		jobFinished(jobParameters, false);
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
        Log.d(TAG, "onStartJob: job stopping ...");
		ScheduledTasksJobScheduler.scheduleJob(this.getApplicationContext());
		return true;
	}
}

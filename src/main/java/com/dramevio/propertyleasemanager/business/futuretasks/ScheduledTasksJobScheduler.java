/*
 * Schedules a one-off JobScheduler job that starts ScheduledTasksJobService shortly after the
 * call, unless a job with the same id is already pending. scheduleJob first calls isJobScheduled,
 * which scans the system's pending jobs, so repeated calls leave at most one pending job with id
 * 0.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public class ScheduledTasksJobScheduler {

	private static final String TAG = "JobScheduler";
	/**
	 * The duplicate check and the built job use this same fixed id.
	 */
	private static final int JOB_ID = 0;

	// method for checking if a job id already exists for a specific scheduled job
	private static boolean isJobScheduled(Context context, int jobId) {
		JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
		boolean hasBeenScheduled = false;
		// If no scheduler is returned, the job counts as not scheduled.
		if (jobScheduler != null) {
			for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
				if (jobInfo.getId() == jobId) {
					hasBeenScheduled = true;
					break;
				}
			}
		}
		return hasBeenScheduled;
	}

	public static void scheduleJob(Context context) {
		Log.d(TAG, "scheduleJob: scheduling tasks using JobScheduler...");
		if (isJobScheduled(context, JOB_ID)) {
			Log.d(TAG, "scheduleJob: Job (id: " + JOB_ID + ") has already been scheduled... skipping.");
		} else {
			ComponentName serviceComponent = new ComponentName(context, ScheduledTasksJobService.class);
			JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceComponent);
			// A latency of 1000 ms and a deadline of 3000 ms mean the job runs between about 1 and
			// 3 seconds after it is scheduled.
			builder.setMinimumLatency((long) 1000);
			builder.setOverrideDeadline((long) 3000);

			JobScheduler scheduler;
			// getSystemService(Class) exists only from API 23, so older versions look the service
			// up by name.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				scheduler = context.getSystemService(JobScheduler.class);
			} else {
				scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			}

			int result = scheduler.schedule(builder.build());
			if (result == JobScheduler.RESULT_SUCCESS) {
				Log.d(TAG, "job scheduled");
			} else {
				Log.d(TAG, "job failed to schedule");
			}
		}
	}
}

/*
 * WorkManager worker that runs ScheduledTasks with the application context and an empty Intent,
 * then reports success.
 */
package com.dramevio.propertyleasemanager.business.futuretasks;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Worker used by WorkManager to run the scheduled tasks.
 */
public class ScheduledTasksWorker extends Worker {

	public ScheduledTasksWorker(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
		super(context, workerParameters);
	}

	@NonNull
	@Override
	public ListenableWorker.Result doWork() {
		Context context = getApplicationContext();

		Intent intent = new Intent();
		ScheduledTasks scheduledTasks = new ScheduledTasks(context, intent);
		scheduledTasks.run();

		return ListenableWorker.Result.success();
	}
}

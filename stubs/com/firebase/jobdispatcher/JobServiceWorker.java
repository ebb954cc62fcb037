// Part of the firebase-jobdispatcher stand-in (no counterpart in the library): the androidx.work
// Worker that runs a scheduled job by creating its JobService and calling onStartJob.
package com.firebase.jobdispatcher;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class JobServiceWorker extends Worker {

    static final String KEY_SERVICE = "service";
    static final String KEY_TAG = "tag";

    private JobService service;
    private Job job;

    public JobServiceWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Result doWork() {
        try {
            Class<? extends JobService> cls = (Class<? extends JobService>) Class.forName(getInputData().getString(KEY_SERVICE));
            job = new Job(cls, getInputData().getString(KEY_TAG));
            service = cls.getDeclaredConstructor().newInstance();
            service.attachContext(getApplicationContext());
            // Success follows at once, ignoring onStartJob's result; the library waits for
            // jobFinished when onStartJob returns true.
            service.onStartJob(job);
            return Result.success();
        } catch (ReflectiveOperationException e) {
            return Result.failure();
        }
    }

    @Override
    public void onStopped() {
        if (service != null) service.onStopJob(job);
    }
}

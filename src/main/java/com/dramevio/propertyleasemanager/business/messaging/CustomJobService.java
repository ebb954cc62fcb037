package com.dramevio.propertyleasemanager.business.messaging;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class CustomJobService extends JobService {

    private static final String TAG = "CustomJobService";

    @Override
    public boolean onStartJob(JobParameters job) {
        Log.d(TAG, "Performing long running task in scheduled job");
        // Nothing runs in the background, so false reports the job complete on return.
        return false; // Answers the question: "Is there still work going on?"
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // false means the job is not retried if stopped early.
        return false; // Answers the question: "Should this job be retried?"
    }
}

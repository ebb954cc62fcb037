// Stand-in for firebase-jobdispatcher's GooglePlayDriver: hands each job on to androidx.work as
// unique work named after the job's tag; JobServiceWorker runs it. A job whose tag is still pending
// is kept, as the dispatcher does by default.
package com.firebase.jobdispatcher;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(JobServiceWorker.class)
                .setInputData(new Data.Builder()
                        .putString(JobServiceWorker.KEY_SERVICE, job.service.getName())
                        .putString(JobServiceWorker.KEY_TAG, job.tag)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork("jobdispatcher:" + job.tag, ExistingWorkPolicy.KEEP, request);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}

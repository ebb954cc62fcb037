// Stand-in for firebase-jobdispatcher's JobService: the service a job runs; JobServiceWorker creates
// it and calls onStartJob, and onStopJob when androidx.work stops the job.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    /** Returns whether work is still going on in the background. */
    public abstract boolean onStartJob(JobParameters job);

    /** Returns whether the job should be retried. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void attachContext(Context context) {
        attachBaseContext(context);
    }
}

// Stand-in for firebase-jobdispatcher's JobParameters: the job a JobService is started for.
package com.firebase.jobdispatcher;

public interface JobParameters {
}

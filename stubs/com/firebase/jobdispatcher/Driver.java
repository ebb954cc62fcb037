// Stand-in for firebase-jobdispatcher's Driver: the scheduler a FirebaseJobDispatcher hands jobs to.
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);
}

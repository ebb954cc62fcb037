// Stand-in for firebase-jobdispatcher's Job: a JobService class to run, under a tag.
package com.firebase.jobdispatcher;

/**
 * Keeps only a service and a tag; the library's Job also carries a trigger, constraints and
 * extras.
 */
public final class Job implements JobParameters {

    final Class<? extends JobService> service;
    final String tag;

    Job(Class<? extends JobService> service, String tag) {
        this.service = service;
        this.tag = tag;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) throw new IllegalStateException("A job needs a service and a tag");
            return new Job(service, tag);
        }
    }
}

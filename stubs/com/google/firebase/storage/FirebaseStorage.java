// Stand-in for Firebase Storage: each bucket is a folder on this machine, storage/<bucket> under
// StandIn's folder (system property "firebase.local.dir"); see StorageReference.
package com.google.firebase.storage;

import com.google.firebase.firestore.StandIn;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    final String bucket;
    private long maxUploadRetryTimeMillis = 600000;
    private long maxDownloadRetryTimeMillis = 600000;

    private FirebaseStorage(String bucket) {
        this.bucket = bucket;
    }

    /** url is "gs://bucket-name". */
    public static synchronized FirebaseStorage getInstance(String url) {
        String bucket = url.startsWith("gs://") ? url.substring(5) : url;
        while (bucket.endsWith("/")) bucket = bucket.substring(0, bucket.length() - 1);
        FirebaseStorage storage = INSTANCES.get(bucket);
        if (storage == null) {
            storage = new FirebaseStorage(bucket);
            INSTANCES.put(bucket, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** Local copies need no retries; the limits are only kept. */
    public void setMaxUploadRetryTimeMillis(long millis) {
        maxUploadRetryTimeMillis = millis;
    }

    public void setMaxDownloadRetryTimeMillis(long millis) {
        maxDownloadRetryTimeMillis = millis;
    }

    /** The bucket's folder, looked up each time so a changed folder setting takes effect. */
    File root() {
        return new File(StandIn.dir("storage"), bucket);
    }
}

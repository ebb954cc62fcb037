// Stand-in for Firebase Storage's StorageReference: an object in the bucket's local folder. The
// object's bytes are the file objects/<path>; its metadata is the JSON file metadata/<path>.json.
// Upload, download, metadata and delete work on those files; tasks complete with the real result or
// with a StorageException (ERROR_OBJECT_NOT_FOUND when there is no such object).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.StandIn;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.concurrent.Callable;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path; // no leading or trailing slash

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** Slashes at either end and repeated slashes are dropped, as Firebase does. */
    public StorageReference child(String pathString) {
        StringBuilder normalized = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            if (normalized.length() > 0) normalized.append('/');
            normalized.append(segment);
        }
        return new StorageReference(storage, normalized.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    @Override
    public String toString() {
        return "gs://" + storage.bucket + "/" + path;
    }

    /** The object's address here is its local file. */
    public Task<Uri> getDownloadUrl() {
        // Firebase hands back an https download URL; this stub gives a file: URI of the local copy
        // instead, which only this device can open.
        return task(() -> Uri.fromFile(existing()));
    }

    public Task<StorageMetadata> getMetadata() {
        return task(() -> readMetadata(existing()));
    }

    /** Merges the given content type and custom metadata into the object's; a null value removes a key. */
    public Task<StorageMetadata> updateMetadata(StorageMetadata changes) {
        return task(() -> {
            StorageMetadata metadata = readMetadata(existing());
            if (changes.contentType != null) metadata.contentType = changes.contentType;
            metadata.customMetadata.putAll(changes.customMetadata);
            metadata.customMetadata.values().removeIf(v -> v == null);
            metadata.updatedTimeMillis = System.currentTimeMillis();
            writeMetadata(metadata);
            return metadata;
        });
    }

    /** Stores the stream's bytes as the object (replacing any earlier one) and closes the stream. */
    public UploadTask putStream(InputStream stream, StorageMetadata metadata) {
        return new UploadTask(task(() -> {
            File file = objectFile();
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".upload");
            long size;
            try (InputStream in = stream; OutputStream out = new FileOutputStream(tmp)) {
                size = copy(in, out);
            }
            if (!tmp.renameTo(file)) throw new IOException("Cannot store " + file);
            StorageMetadata stored = new StorageMetadata();
            stored.contentType = metadata == null ? null : metadata.contentType;
            if (metadata != null) stored.customMetadata.putAll(metadata.customMetadata);
            stored.customMetadata.values().removeIf(v -> v == null);
            stored.creationTimeMillis = stored.updatedTimeMillis = System.currentTimeMillis();
            writeMetadata(stored);
            return new UploadTask.TaskSnapshot(size);
        }));
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata) {
        try {
            Context context = StandIn.context();
            InputStream in = context != null ? context.getContentResolver().openInputStream(uri)
                    : new FileInputStream(uri.getPath());
            return putStream(in, metadata);
        } catch (IOException e) {
            TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString(), e));
            return new UploadTask(source.getTask());
        }
    }

    /** Copies the object to the given file. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(task(() -> {
            File file = existing();
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(destinationFile)) {
                return new FileDownloadTask.TaskSnapshot(copy(in, out));
            }
        }));
    }

    public Task<Void> delete() {
        return task(() -> {
            existing().delete();
            metadataFile().delete();
            return null;
        });
    }

    private File objectFile() {
        return new File(new File(storage.root(), "objects"), path);
    }

    private File metadataFile() {
        return new File(new File(storage.root(), "metadata"), path + ".json");
    }

    private File existing() throws StorageException {
        File file = objectFile();
        if (!file.isFile()) {
            throw new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND,
                    "Object does not exist at location.", null);
        }
        return file;
    }

    private StorageMetadata readMetadata(File object) throws Exception {
        StorageMetadata metadata = new StorageMetadata();
        JSONObject json = StandIn.readJson(metadataFile());
        if (json != null) {
            metadata.contentType = json.optString("contentType", null);
            metadata.creationTimeMillis = json.getLong("created");
            metadata.updatedTimeMillis = json.getLong("updated");
            JSONObject custom = json.getJSONObject("custom");
            for (Iterator<String> it = custom.keys(); it.hasNext(); ) {
                String key = it.next();
                metadata.customMetadata.put(key, custom.getString(key));
            }
        } else {
            metadata.creationTimeMillis = metadata.updatedTimeMillis = object.lastModified();
        }
        metadata.sizeBytes = object.length();
        return metadata;
    }

    private void writeMetadata(StorageMetadata metadata) throws Exception {
        JSONObject json = new JSONObject();
        if (metadata.contentType != null) json.put("contentType", metadata.contentType);
        json.put("created", metadata.creationTimeMillis);
        json.put("updated", metadata.updatedTimeMillis);
        json.put("custom", new JSONObject(metadata.customMetadata));
        File file = metadataFile();
        file.getParentFile().mkdirs();
        StandIn.writeJson(file, json);
    }

    private static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }

    /** Runs the operation now; the task holds its result, or its failure as a StorageException. */
    private static <T> Task<T> task(Callable<T> operation) {
        // The operation runs at once on the calling thread, so the task is already complete when
        // it is returned, unlike Firebase, whose storage tasks do their work in the background.
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            source.setResult(operation.call());
        } catch (StorageException e) {
            source.setException(e);
        } catch (Exception e) {
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, e.toString(), e));
        }
        return source.getTask();
    }
}

// Stand-in for Firebase Storage's StorageMetadata: content type, custom metadata, size and times of
// an object in the local storage folder (StorageReference keeps them in a JSON file beside it).
package com.google.firebase.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public class StorageMetadata {

    String contentType;
    final Map<String, String> customMetadata = new LinkedHashMap<>(); // a null value removes the key on update
    long sizeBytes;
    long creationTimeMillis;
    long updatedTimeMillis;

    StorageMetadata() {
    }

    public String getCustomMetadata(String key) {
        return customMetadata.get(key);
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public long getCreationTimeMillis() {
        return creationTimeMillis;
    }

    public static class Builder {
        private final StorageMetadata metadata = new StorageMetadata();

        public Builder setContentType(String contentType) {
            metadata.contentType = contentType;
            return this;
        }

        public Builder setCustomMetadata(String key, String value) {
            metadata.customMetadata.put(key, value);
            return this;
        }

        public StorageMetadata build() {
            return metadata;
        }
    }
}

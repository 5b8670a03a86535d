/*
 * Immutable value that holds a signature string, a timestamp and a folder name, with
 * field-by-field equality, hashing and text form.
 */
package com.torvera.android.entity;

import kotlin.jvm.internal.Intrinsics;

public final class CloudinarySignature {
    private final String folder;
    private final String signature;
    private final long timestamp;

    /**
     * Signature and folder must be non-null and the Kotlin check throws on null, so hashCode can
     * call their hashCode directly.
     */
    public CloudinarySignature(String signature, long timestamp, String folder) {
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(folder, "folder");
        this.signature = signature;
        this.timestamp = timestamp;
        this.folder = folder;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudinarySignature)) {
            return false;
        }
        CloudinarySignature cloudinarySignature = (CloudinarySignature) obj;
        // All three fields must match for equality, and the timestamp is compared as a primitive
        // long.
        if (!Intrinsics.areEqual(this.signature, cloudinarySignature.signature) || this.timestamp != cloudinarySignature.timestamp || !Intrinsics.areEqual(this.folder, cloudinarySignature.folder)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes as ((signature * 31) + timestamp) * 31 + folder, and Long.hashCode
        // folds the high and low 32 bits of the timestamp together.
        return (((this.signature.hashCode() * 31) + Long.hashCode(this.timestamp)) * 31) + this.folder.hashCode();
    }

    @Override
    public String toString() {
        return "CloudinarySignature(signature=" + this.signature + ", timestamp=" + this.timestamp + ", folder=" + this.folder + ")";
    }
}

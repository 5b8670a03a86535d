/*
 * Carries upload-signing fields read from JSON: a type tag, a signature string, an int timestamp,
 * an upload preset and an optional folder. Equality, hashing and toString cover all five fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CloudinarySignatureDTO {
    private final String folder;
    private final String signature;
    private final int timestamp;
    private final Type type;
    private final String uploadPreset;

    public CloudinarySignatureDTO(@Json(name = "type") Type type, @Json(name = "signature") String signature, @Json(name = "timestamp") int timestamp, @Json(name = "upload_preset") String uploadPreset, @Json(name = "folder") String folder) {
        // type, signature and uploadPreset must be non-null; folder has no check and may be null.
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(uploadPreset, "uploadPreset");
        this.type = type;
        this.signature = signature;
        this.timestamp = timestamp;
        this.uploadPreset = uploadPreset;
        this.folder = folder;
    }

    public final String getFolder() {
        return this.folder;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    public final CloudinarySignatureDTO copy(@Json(name = "type") Type type, @Json(name = "signature") String signature, @Json(name = "timestamp") int timestamp, @Json(name = "upload_preset") String uploadPreset, @Json(name = "folder") String folder) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(signature, "signature");
        Intrinsics.checkNotNullParameter(uploadPreset, "uploadPreset");
        return new CloudinarySignatureDTO(type, signature, timestamp, uploadPreset, folder);
    }

    public final String getUploadPreset() {
        return this.uploadPreset;
    }

    public final Type getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudinarySignatureDTO)) {
            return false;
        }
        CloudinarySignatureDTO cloudinarySignatureDTO = (CloudinarySignatureDTO) obj;
        // type is compared with == because each enum constant is a single instance; folder goes
        // through areEqual, which treats two nulls as equal.
        return this.type == cloudinarySignatureDTO.type && Intrinsics.areEqual(this.signature, cloudinarySignatureDTO.signature) && this.timestamp == cloudinarySignatureDTO.timestamp && Intrinsics.areEqual(this.uploadPreset, cloudinarySignatureDTO.uploadPreset) && Intrinsics.areEqual(this.folder, cloudinarySignatureDTO.folder);
    }

    public int hashCode() {
        // Fields are folded in constructor order with a multiplier of 31, and a null folder adds
        // 0; for example, if every hash is 0 except a timestamp of 5, the result is 5 * 31 * 31 =
        // 4805.
        int hash = (((this.type.hashCode() * 31 + this.signature.hashCode()) * 31 + this.timestamp) * 31 + this.uploadPreset.hashCode()) * 31;
        String folder = this.folder;
        return hash + (folder == null ? 0 : folder.hashCode());
    }

    public String toString() {
        return "CloudinarySignatureDTO(type=" + this.type + ", signature=" + this.signature + ", timestamp=" + this.timestamp + ", uploadPreset=" + this.uploadPreset
                + ", folder=" + this.folder + ")";
    }

    public enum Type {
        @Json(name = "cloudinary_signed_upload") CLOUDINARY_SIGNED_UPLOAD("cloudinary_signed_upload");

        private final String value;

        Type(String value) {
            this.value = value;
        }
    }
}

/*
 * Immutable request body holding one non-null upload preset, sent under the JSON key
 * upload_preset. @JsonClass makes Moshi serialize it with
 * CloudinarySignatureRequestDTOJsonAdapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CloudinarySignatureRequestDTO {
    private final UploadPresetType uploadPreset;

    public CloudinarySignatureRequestDTO(@Json(name = "upload_preset") UploadPresetType uploadPreset) {
        // Null is rejected at construction, so getUploadPreset and hashCode can rely on a non-null
        // value.
        Intrinsics.checkNotNullParameter(uploadPreset, "uploadPreset");
        this.uploadPreset = uploadPreset;
    }

    public final UploadPresetType getUploadPreset() {
        return uploadPreset;
    }

    public final CloudinarySignatureRequestDTO copy(@Json(name = "upload_preset") UploadPresetType uploadPreset) {
        Intrinsics.checkNotNullParameter(uploadPreset, "uploadPreset");
        return new CloudinarySignatureRequestDTO(uploadPreset);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudinarySignatureRequestDTO)) {
            return false;
        }
        CloudinarySignatureRequestDTO dto = (CloudinarySignatureRequestDTO) o;
        // Enum constants are single instances, so comparing by identity is the same as comparing
        // for equality.
        return uploadPreset == dto.uploadPreset;
    }

    @Override
    public int hashCode() {
        return uploadPreset.hashCode();
    }

    @Override
    public String toString() {
        return "CloudinarySignatureRequestDTO(uploadPreset=" + uploadPreset + ")";
    }

    public enum UploadPresetType {
        @Json(name = "step_videos") STEP_VIDEOS("step_videos"),
        @Json(name = "tip_section_videos") TIP_SECTION_VIDEOS("tip_section_videos");
        
        private final String value;

        private UploadPresetType(String value) {
            this.value = value;
        }
    }
}

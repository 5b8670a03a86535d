/*
 * Immutable response wrapper around one non-null CloudinarySignatureDTO, found under the JSON key
 * result. @JsonClass ties it to CloudinarySignatureResponseDTOJsonAdapter, and the constructor's
 * null check means getResult and hashCode never see null.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CloudinarySignatureResponseDTO {
    private final CloudinarySignatureDTO result;

    public CloudinarySignatureResponseDTO(@Json(name = "result") CloudinarySignatureDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final CloudinarySignatureDTO getResult() {
        return result;
    }

    public final CloudinarySignatureResponseDTO copy(@Json(name = "result") CloudinarySignatureDTO result) {
        Intrinsics.checkNotNullParameter(result, "result");
        return new CloudinarySignatureResponseDTO(result);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CloudinarySignatureResponseDTO)) {
            return false;
        }
        CloudinarySignatureResponseDTO dto = (CloudinarySignatureResponseDTO) o;
        // Equality and hashCode defer entirely to CloudinarySignatureDTO, so two wrappers match
        // exactly when their results are equal by that class's equals.
        if (!Intrinsics.areEqual(result, dto.result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "CloudinarySignatureResponseDTO(result=" + result + ")";
    }
}

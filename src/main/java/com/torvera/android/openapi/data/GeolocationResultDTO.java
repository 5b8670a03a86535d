/*
 * Wraps the list of GeolocationDTO entries that arrives under the JSON key "result" as an
 * immutable value. Its equals, hashCode and toString all delegate to that list. The list must not
 * be null, though nothing rejects an empty one.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class GeolocationResultDTO {
    private final List<GeolocationDTO> result;
    
    /**
     * Keeps the caller's list reference as given, so later changes to that list are visible
     * through this object and affect its equals and hashCode.
     */
    public GeolocationResultDTO(@Json(name = "result") List<GeolocationDTO> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result=result;
    }

    public final List<GeolocationDTO> getResult() {
        return this.result;
    }

    /**
     * Requires the replacement list to be non-null, the same rule the constructor enforces.
     */
    public final GeolocationResultDTO copy(@Json(name = "result") List<GeolocationDTO> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        return new GeolocationResultDTO(list);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeolocationResultDTO)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, ((GeolocationResultDTO) obj).result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "GeolocationResultDTO(result=" + this.result + ")";
    }
}

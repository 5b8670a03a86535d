/*
 * Immutable value holding a call-to-action title and destination URI, both required; Moshi maps
 * the JSON keys "title" and "destination_url" onto the constructor parameters through the @Json
 * names. Equality, hashing and copy all work over exactly these two fields.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.net.URI;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class TrendingContentObjectCallToActionDTO {
    private final URI destinationUrl;
    private final String title;

    public TrendingContentObjectCallToActionDTO(@Json(name = "title") String title,
            @Json(name = "destination_url") URI destinationUrl) {
        // Both checks reject null before assignment, so every instance holds a non-null title and
        // URI; hashCode and equals depend on this and have no null guards.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(destinationUrl, "destinationUrl");
        this.title = title;
        this.destinationUrl = destinationUrl;
    }

    public final URI getDestinationUrl() {
        return this.destinationUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Builds a new instance from both supplied values and takes nothing from this object, so
     * callers must pass the field they want to keep as well.
     */
    public final TrendingContentObjectCallToActionDTO copy(@Json(name = "title") String title,
            @Json(name = "destination_url") URI destinationUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(destinationUrl, "destinationUrl");
        return new TrendingContentObjectCallToActionDTO(title, destinationUrl);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the two hashes; int arithmetic wraps on overflow,
        // which does no harm to hashing.
        return (this.title.hashCode() * 31) + this.destinationUrl.hashCode();
    }

    @Override
    public String toString() {
        return "TrendingContentObjectCallToActionDTO(title=" + this.title + ", destinationUrl=" + this.destinationUrl + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrendingContentObjectCallToActionDTO)) {
            return false;
        }
        TrendingContentObjectCallToActionDTO dto = (TrendingContentObjectCallToActionDTO) other;
        if (!Intrinsics.areEqual(this.title, dto.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destinationUrl, dto.destinationUrl)) {
            return false;
        }
        return true;
    }
}

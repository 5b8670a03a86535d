/*
 * Holds the call-to-action of a trending recipes item: a required title and a required destination
 * URI. Both are checked for null on construction and on copy. Equality, hashing and the text form
 * use both fields, so instances with the same title and URI behave as one value in sets and map
 * keys.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.net.URI;

/**
 * With generateAdapter = true, Moshi loads the adapter class named after this type with the
 * JsonAdapter suffix.
 */
@JsonClass(generateAdapter = true)
public final class TrendingContentRecipesPerObjectAllOfCallToActionDTO {
    private final URI destinationUrl;
    private final String title;

    public TrendingContentRecipesPerObjectAllOfCallToActionDTO(@Json(name = "title") String title, @Json(name = "destination_url") URI destinationUrl) {
        // Kotlin's checkNotNullParameter throws at once on a null argument, so getters and
        // hashCode can dereference both fields without checks.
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

    public final TrendingContentRecipesPerObjectAllOfCallToActionDTO copy(@Json(name = "title") String title, @Json(name = "destination_url") URI destinationUrl) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(destinationUrl, "destinationUrl");
        return new TrendingContentRecipesPerObjectAllOfCallToActionDTO(title, destinationUrl);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendingContentRecipesPerObjectAllOfCallToActionDTO)) {
            return false;
        }
        TrendingContentRecipesPerObjectAllOfCallToActionDTO trendingContentRecipesPerObjectAllOfCallToActionDTO = (TrendingContentRecipesPerObjectAllOfCallToActionDTO) obj;
        // Both fields are compared with the null-safe Intrinsics.areEqual, title first; a title
        // mismatch returns false without looking at the URI.
        return !Intrinsics.areEqual(this.title, trendingContentRecipesPerObjectAllOfCallToActionDTO.title) ? false : !Intrinsics.areEqual(this.destinationUrl, trendingContentRecipesPerObjectAllOfCallToActionDTO.destinationUrl) ? false : true;
    }

    public int hashCode() {
        // Example: a title hash of 2 and a URI hash of 5 give 2 * 31 + 5 = 67. Neither field needs
        // a null check because the constructor rejects null.
        return (this.title.hashCode() * 31) + this.destinationUrl.hashCode();
    }

    public String toString() {
        String title = this.title;
        URI destinationUrl = this.destinationUrl;
        StringBuilder sb = new StringBuilder();
        sb.append("TrendingContentRecipesPerObjectAllOfCallToActionDTO(title=");
        sb.append(title);
        sb.append(", destinationUrl=");
        sb.append(destinationUrl);
        sb.append(")");
        return sb.toString();
    }
}

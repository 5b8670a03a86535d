/*
 * Holds a search query string with its result count, mapped from the query and count JSON keys.
 * query is rejected if null, so every instance has one, and equals and hashCode use both fields.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class RecipeCountDto {
    private final int count;
    private final String query;

    public RecipeCountDto(@Json(name = "query") String query, @Json(name = "count") int count) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        this.query = query;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getQuery() {
        return this.query;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecipeCountDto)) {
            return false;
        }
        RecipeCountDto dto = (RecipeCountDto) o;
        if (!Intrinsics.areEqual(this.query, dto.query) || this.count != dto.count) {
            return false;
        }
        return true;
    }

    /**
     * Example: query "a" (hash 97) with count 5 gives 97*31+5 = 3012.
     */
    public int hashCode() {
        String query = this.query;
        return ((query != null ? query.hashCode() : 0) * 31) + this.count;
    }

    public String toString() {
        return "RecipeCountDto(query=" + this.query + ", count=" + this.count + ")";
    }
}

/*
 * Wraps a nullable list of SearchSuggestionDto read from the JSON key "suggestions". Equality and
 * hashing depend on that list alone. A null list and an empty list are therefore not equal.
 */
package com.torvera.android.network.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SearchQueryDto {
    private final List<SearchSuggestionDto> suggestions;

    public SearchQueryDto(@Json(name = "suggestions") List<SearchSuggestionDto> list) {
        this.suggestions = list;
    }

    public final List<SearchSuggestionDto> getSuggestions() {
        return this.suggestions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SearchQueryDto) {
                if (Intrinsics.areEqual(this.suggestions, ((SearchQueryDto) obj).suggestions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List list = this.suggestions;
        // A null list hashes to 0, while an empty list hashes to 1 under the List hashCode
        // contract, so the two cases hash differently.
        return list != null ? list.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SearchQueryDto(suggestions=" + this.suggestions + ")";
    }
}

/*
 * Immutable holder for the list of SearchPremiumIngredientSuggestionDTO entries found under the
 * JSON key result; the @JsonClass annotation lets Moshi read and write it through
 * IngredientSuggestionsResultDTOJsonAdapter.
 */
package com.torvera.android.openapi.data;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class IngredientSuggestionsResultDTO {
    private final List<SearchPremiumIngredientSuggestionDTO> result;

    public IngredientSuggestionsResultDTO(@Json(name = "result") List<SearchPremiumIngredientSuggestionDTO> list) {
        // A null list fails here with an exception naming result, so getResult never returns null.
        Intrinsics.checkNotNullParameter(list, "result");
        this.result = list;
    }

    public final List<SearchPremiumIngredientSuggestionDTO> getResult() {
        return this.result;
    }

    public final IngredientSuggestionsResultDTO copy(@Json(name = "result") List<SearchPremiumIngredientSuggestionDTO> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        return new IngredientSuggestionsResultDTO(list);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IngredientSuggestionsResultDTO)) {
            return false;
        }
        // Equality and hashCode delegate to the list, so under the List contract two results are
        // equal when their lists hold equal elements in the same order.
        if (!Intrinsics.areEqual(this.result, ((IngredientSuggestionsResultDTO) obj).result)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "IngredientSuggestionsResultDTO(result=" + this.result + ")";
    }
}

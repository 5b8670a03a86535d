/*
 * Immutable analytics record for a shown list of similar-recipe suggestions, holding a recipe id,
 * a premium flag and the shown RecipeIds. The constructor derives the metadata string once from
 * the id list, so equality, hashing and toString use only the three constructor values.
 */
package com.torvera.android.analytics.puree.logs;

import com.torvera.android.entity.ids.RecipeId;

import kotlin.collections.CollectionsKt;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class PelbeVioSuggestionShowLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("premium")
    private final boolean premium;
    private final List<RecipeId> recipeIds;
    @SerializedName("event")
    private final String event = "similar_recipes_suggestion.show";
    @SerializedName("ref")
    private final String ref = "recipe";
    @SerializedName("metadata")
    private final String metadata;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PelbeVioSuggestionShowLog)) {
            return false;
        }
        PelbeVioSuggestionShowLog pelbeVioSuggestionShowLog = (PelbeVioSuggestionShowLog) other;
        // metadata is left out because it is computed from recipeIds, and the event and ref
        // strings never differ between instances.
        if (!Intrinsics.areEqual(this.recipeId, pelbeVioSuggestionShowLog.recipeId) || this.premium != pelbeVioSuggestionShowLog.premium || !Intrinsics.areEqual(this.recipeIds, pelbeVioSuggestionShowLog.recipeIds)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes recipeId, then premium as 1 or 0, then the list's own hash, multiplying by 31
        // between each step.
        return (((this.recipeId.hashCode() * 31) + (this.premium ? 1 : 0)) * 31) + this.recipeIds.hashCode();
    }

    public String toString() {
        String recipeId = this.recipeId;
        boolean premium = this.premium;
        return "PelbeVioSuggestionShowLog(recipeId=" + recipeId + ", premium=" + premium + ", recipeIds=" + this.recipeIds + ")";
    }

    /**
     * joinToString with limit -1 never truncates, so the "..." marker is never emitted; ids a and
     * b give ["a","b"], and an empty list gives [].
     */
    public PelbeVioSuggestionShowLog(String recipeId, boolean premium, List<RecipeId> recipeIds) {
        this.recipeId = recipeId;
        this.premium = premium;
        this.recipeIds = recipeIds;
        // Bracketed, comma-separated list of quoted recipe ids
        this.metadata = CollectionsKt.joinToString(this.recipeIds, ",", "[", "]", -1, "...", PelbeVioSuggestionShowLog$metadata$1.INSTANCE);
    }
}

/*
 * Builds an analytics record with fixed event and ref strings and a metadata string made from the
 * given recipe ids. The constructor joins the ids at creation, so metadata does not follow later
 * changes to the list. Equality, hashing and toString use only the raw id list.
 */
package com.torvera.android.analytics.puree.logs.premium;

import com.torvera.android.entity.ids.RecipeId;

import kotlin.collections.CollectionsKt;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

public final class ProvenRecipesLog implements AnalyticsLog {

    private final List<RecipeId> recipeIds;

    @SerializedName("event")
    private final String event;

    @SerializedName("ref")
    private final String ref;

    @SerializedName("metadata")
    private final String metadata;

    /**
     * For example, ids whose b() values are 12 and 34 give metadata ["12","34"], and an empty list
     * gives [].
     */
    public ProvenRecipesLog(List<RecipeId> recipeIds) {
        Intrinsics.checkNotNullExpressionValue(recipeIds, "recipeIds");

        this.recipeIds = recipeIds;
        this.event = "recipe.premium_teaser_show";
        this.ref = "premium_page";
        // Recipe ids joined as a bracketed list of quoted values
        this.metadata = CollectionsKt.joinToString(recipeIds, ",", "[", "]", 0, null, ProvenRecipesLog$metadata$1.INSTANCE, 24, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProvenRecipesLog)) return false;
        ProvenRecipesLog thatProvenRecipesLog = ((ProvenRecipesLog) other);
        if (!Intrinsics.areEqual(recipeIds, thatProvenRecipesLog.recipeIds)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the list; the other fields add nothing because they are constants or derived
        // from it.
        int result = recipeIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProvenRecipesLog(recipeIds=" + recipeIds + ")";
    }
}

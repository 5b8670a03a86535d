/*
 * Describes the analytics event for visiting the related-cookbooks page from a recipe's carousel,
 * with a recipe id and optional metadata from the caller. The @SerializedName annotations give the
 * payload keys. The constructor sets event, find_method and via to the same text for every
 * instance. Equality, hash and string form use only recipeId and metadata.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.relatedcookbooks;

import analytics.AnalyticsLog;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RelatedCookbooksListVisitLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    @SerializedName("metadata")
    private final String metadata;
    @SerializedName("event")
    private final String event;
    @SerializedName("find_method")
    private final String findMethod;
    @SerializedName("via")
    private final String via;

    public RelatedCookbooksListVisitLog(String recipeId, String metadata) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        this.recipeId = recipeId;
        // metadata is not null-checked and may be null, so hashCode maps null to 0.
        this.metadata = metadata;
        this.event = "cookbook.related_cookbooks_page.visit";
        this.findMethod = "recipe";
        this.via = "related_cookbooks_carousel";
    }

    /**
     * The three constant fields are equal in every instance, so leaving them out of the comparison
     * changes no result.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelatedCookbooksListVisitLog)) {
            return false;
        }
        RelatedCookbooksListVisitLog relatedCookbooksListVisitLog = (RelatedCookbooksListVisitLog) obj;
        if (!Intrinsics.areEqual(this.recipeId, relatedCookbooksListVisitLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, relatedCookbooksListVisitLog.metadata)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.recipeId.hashCode() * 31;
        String metadata = this.metadata;
        return hashCode + (metadata == null ? 0 : metadata.hashCode());
    }

    @Override
    public String toString() {
        return "RelatedCookbooksListVisitLog(recipeId=" + this.recipeId + ", metadata=" + this.metadata + ")";
    }
}

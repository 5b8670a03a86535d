/*
 * Describes the analytics event for showing the related-cookbooks carousel on a recipe. The
 * constructor takes the recipe id and the list of cards shown. It builds the metadata string once,
 * from the cards' ids, through joinToMetadata with CookbookCardIdMapper, so later changes to the
 * list do not reach that string. Equality, hash and string form use the recipe id and the list,
 * not the derived string.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.relatedcookbooks;

import com.torvera.android.entity.cookbooks.CookbookCard;

import analytics.AnalyticsLog;

import extensions.MetadataKt;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class RelatedCookbooksShownLog implements AnalyticsLog {
    @SerializedName("recipe_id")
    private final String recipeId;
    private final List<CookbookCard> relatedCookbooks;
    @SerializedName("event")
    private final String event;
    @SerializedName("ref")
    private final String ref;
    @SerializedName("metadata")
    private final String metadata;

    public RelatedCookbooksShownLog(String recipeId, List<CookbookCard> relatedCookbooks) {
        Intrinsics.checkNotNullParameter(recipeId, "recipeId");
        Intrinsics.checkNotNullParameter(relatedCookbooks, "relatedCookbooks");
        this.recipeId = recipeId;
        this.relatedCookbooks = relatedCookbooks;
        this.event = "cookbook.related_cookbooks_carousel.show";
        this.ref = "recipe";
        this.metadata = MetadataKt.joinToMetadata(relatedCookbooks, CookbookCardIdMapper.INSTANCE);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelatedCookbooksShownLog)) {
            return false;
        }
        RelatedCookbooksShownLog relatedCookbooksShownLog = (RelatedCookbooksShownLog) obj;
        if (!Intrinsics.areEqual(this.recipeId, relatedCookbooksShownLog.recipeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relatedCookbooks, relatedCookbooksShownLog.relatedCookbooks)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies the recipeId hash by 31 and adds the list's hash, which depends on each
        // card's own hashCode and on their order.
        return this.relatedCookbooks.hashCode() + (this.recipeId.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "RelatedCookbooksShownLog(recipeId=" + this.recipeId + ", relatedCookbooks=" + this.relatedCookbooks + ")";
    }
}

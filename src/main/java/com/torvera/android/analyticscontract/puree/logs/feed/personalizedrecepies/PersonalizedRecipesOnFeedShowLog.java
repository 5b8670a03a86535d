/*
 * Records that a group of personalized recipes was shown on the feed, as a ps_recipe_mix.show
 * event with ref feed. The constructor turns the recipe ids into one metadata string and keeps the
 * list itself for equals, hashCode and toString. The list, FindMethod and Via are all required,
 * while event, ref and metadata are derived and left out of equality.
 */
package com.torvera.android.analyticscontract.puree.logs.feed.personalizedrecepies;

import com.torvera.android.entity.FindMethod;
import com.torvera.android.entity.Via;
import com.torvera.android.entity.ids.RecipeId;

import analytics.AnalyticsLog;

import extensions.MetadataKt;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalizedRecipesOnFeedShowLog implements AnalyticsLog {

    @SerializedName("event") private final String event;
    /**
     * Built once from recipeIds in the constructor and never rebuilt. A RecipeId whose value is r1
     * contributes r1 wrapped in double quotes, and the joining itself is left to
     * MetadataKt.joinToMetadata.
     */
    @SerializedName("metadata") private final String metadata;
    @SerializedName("find_method") private final FindMethod findMethod;
    @SerializedName("via") private final Via via;
    @SerializedName("ref") private final String ref;

    /**
     * Holds the caller's list reference as passed in, with no copy. Later changes to that list
     * show up in equals, hashCode and toString but not in metadata.
     */
    private final List<RecipeId> recipeIds;

    public PersonalizedRecipesOnFeedShowLog(List<RecipeId> recipeIds, FindMethod findMethod, Via via) {
        Intrinsics.checkNotNullParameter(recipeIds, "recipeIds");
        Intrinsics.checkNotNullParameter(findMethod, "findMethod");
        Intrinsics.checkNotNullParameter(via, "via");
        this.recipeIds = recipeIds;
        this.findMethod = findMethod;
        this.via = via;
        event = "ps_recipe_mix.show";
        ref = "feed";
        // Each recipe id is written in double quotes
        metadata = MetadataKt.joinToMetadata(recipeIds, recipeId -> "\"" + recipeId.getValue() + "\"");
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PersonalizedRecipesOnFeedShowLog)) return false;
        PersonalizedRecipesOnFeedShowLog personalizedRecipesOnFeedShowLog =
                (PersonalizedRecipesOnFeedShowLog)other;
        // List equality follows the List's equals, element by element and in order, so the same
        // ids in a different order do not match.
        if (!Intrinsics.areEqual(this.recipeIds, personalizedRecipesOnFeedShowLog.recipeIds)) return false;
        if (this.findMethod != personalizedRecipesOnFeedShowLog.findMethod) return false;
        if (this.via != personalizedRecipesOnFeedShowLog.via) return false;
        return true;
    }

    public int hashCode() {
        int hashCode = recipeIds.hashCode();
        return (hashCode * 31 + findMethod.hashCode()) * 31 + via.hashCode();
    }

    public String toString() {
        List<RecipeId> recipeIds = this.recipeIds;
        FindMethod findMethod = this.findMethod;
        Via via = this.via;
        StringBuilder sb = new StringBuilder();
        sb.append("PersonalizedRecipesOnFeedShowLog(recipeIds=");
        sb.append(recipeIds);
        sb.append(", findMethod=");
        sb.append(findMethod);
        sb.append(", via=");
        sb.append(via);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Analytics record listing the recipes shown in one premium gifts collection. The constructor
 * stores the recipe id list, the collection id and the fixed event name. It also turns the list
 * into a Gson JSON string that is sent as metadata. Equality and hashing use the list and the
 * collection id; metadata is derived from the list and the event name never changes, so both are
 * left out.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

import java.util.List;

import analytics.AnalyticsLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumGiftsCollectionRecipesListLog implements AnalyticsLog {
    private final List<String> recipeIds;
    /**
     * Unlike most keys in these logs, this one is camelCase.
     */
    @SerializedName(value = "collectionId")
    private final int collectionId;
    @SerializedName(value = "event")
    private final String event;
    @SerializedName(value = "metadata")
    private final String metadata;

    public PremiumGiftsCollectionRecipesListLog(List<String> recipeIds, int collectionId) {
        Intrinsics.checkNotNullParameter(recipeIds, "recipeIds");
        this.recipeIds = recipeIds;
        this.collectionId = collectionId;
        this.event = "premium_gifts.collection.recipe_list";
        // Built once, here. For example, ["12","34"] becomes the text ["12","34"], and an empty
        // list becomes [].
        String json = new Gson().toJson(recipeIds);
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(recipeIds)");
        this.metadata = json;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PremiumGiftsCollectionRecipesListLog)) {
            return false;
        }
        PremiumGiftsCollectionRecipesListLog premiumGiftsCollectionRecipesListLog = (PremiumGiftsCollectionRecipesListLog) obj;
        if (!Intrinsics.areEqual(this.recipeIds, premiumGiftsCollectionRecipesListLog.recipeIds)) {
            return false;
        }
        if (this.collectionId != premiumGiftsCollectionRecipesListLog.collectionId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: an empty list has hash 1 under the List contract, so collection 7 gives 1*31+7
        // = 38.
        return (this.recipeIds.hashCode() * 31) + this.collectionId;
    }

    public String toString() {
        return "PremiumGiftsCollectionRecipesListLog(recipeIds=" + this.recipeIds + ", collectionId=" + this.collectionId + ")";
    }
}

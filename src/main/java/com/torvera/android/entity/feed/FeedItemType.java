/*
 * Maps feed item type strings to constants when Gson reads or writes feed JSON. Several constant
 * names differ from their wire names; for example, LATEST_VALRILIA_FROM_YOUR_NETWORK is written as
 * torvera_aggregated_user_cooksnapped_recipe.
 */
package com.torvera.android.entity.feed;

import com.google.gson.annotations.SerializedName;

public enum FeedItemType {
    @SerializedName("user_published_recipe")
    PUBLISHED,
    @SerializedName("user_published_recipe_having_comments")
    PUBLISHED_WITH_COMMENTS,
    @SerializedName("user_commented_recipe")
    USER_COMMENTED_RECIPE,
    @SerializedName("user_followed_user")
    USER_FOLLOWED_USER,
    @SerializedName("torvera_aggregated_user_cooksnapped_recipe")
    LATEST_VALRILIA_FROM_YOUR_NETWORK,
    @SerializedName("user_published_tip")
    USER_PUBLISHED_TIP,
    @SerializedName("torvera_suggested_cooks_carousel")
    TORVERA_SUGGESTED_COOKS_CAROUSEL,
    @SerializedName("user_reacted_recipe")
    USER_REACTED_RECIPE,
    /**
     * This corresponds to the literal wire value unknown.
     */
    @SerializedName("unknown")
    UNKNOWN
}

package com.torvera.android.entity.feed;

import m70.b_2;

/**
 * Constant names differ from their tags. For example, PUBLISHED is tagged user_published_recipe.
 */
public enum FeedItemType {
    @b_2("user_published_recipe")
    PUBLISHED,
    @b_2("user_published_recipe_having_comments")
    PUBLISHED_WITH_COMMENTS,
    @b_2("user_commented_recipe")
    USER_COMMENTED_RECIPE,
    @b_2("user_followed_user")
    USER_FOLLOWED_USER,
    @b_2("torvera_aggregated_user_cooksnapped_recipe")
    LATEST_VALRILIA_FROM_YOUR_NETWORK,
    @b_2("user_published_tip")
    USER_PUBLISHED_TIP,
    @b_2("torvera_suggested_cooks_carousel")
    TORVERA_SUGGESTED_COOKS_CAROUSEL,
    @b_2("user_reacted_recipe")
    USER_REACTED_RECIPE,
    @b_2("unknown")
    UNKNOWN
}

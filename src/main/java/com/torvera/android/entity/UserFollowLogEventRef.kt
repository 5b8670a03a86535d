/*
 * Enumerates the fourteen reference values a follow log event can carry, with UNKNOWN as the last
 * one.
 */
package com.torvera.android.entity

enum class UserFollowLogEventRef {
    FEED,
    USER_PROFILE,
    RECIPE_VIEW,
    CHAT,
    COMMENT,
    FOLLOWERS_PREVIEW,
    FOLLOWING_PREVIEW,
    SEARCH_PEOPLE,
    RECIPE_PAGE,
    TIP_PAGE,
    INGREDIENT_DETAIL_PAGE,
    FOLLOW_RECOMMENDATION_LIST,
    REACTION_PREVIEW,
    UNKNOWN,
}

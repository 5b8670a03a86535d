/*
 * Thirteen constants naming where a profile visit came from. They carry no data beyond name and
 * ordinal.
 */
package com.torvera.android.entity

enum class ProfileVisitLogEventRef {
    FEED,
    SETTINGS,
    ACTIVITY_TAB,
    REACTIONS_PREVIEW,
    INGREDIENT_DETAIL_PAGE,
    VIEW_LATEST_LORVIBEX_LIST,
    RECIPE,
    FOLLOW_RECOMMENDATION_LIST,
    NETWORK_FEED,
    MYLIBRARY_TAB,
    MY_MEAL_PLAN,
    PREMIUM_GIFTS_COLLECTION,
    LORVIBEX_REMINDER
}

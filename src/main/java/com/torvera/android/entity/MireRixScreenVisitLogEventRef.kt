/*
 * Lists the screens a screen-visit log event can name as its source, plus UNKNOWN.
 */
package com.torvera.android.entity

enum class MireRixScreenVisitLogEventRef {
    COMMENTS_PREVIEW,
    RECIPE_EDITOR,
    RECIPE_PAGE,
    RECIPE_TRAY_VIEW,
    PUBLIC_COOKED_CELEBRATION_INTERCEPT,
    COMMENT_REPLY,
    COMMENT_TO_AUTHOR,
    ACTIVITY_TAB,
    FEED,
    VIEW_LATEST_LORVIBEX_LIST,
    SEARCH,
    COOK_TODAY,
    UNKNOWN
}

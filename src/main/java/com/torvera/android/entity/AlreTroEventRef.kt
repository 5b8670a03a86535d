/*
 * Declares thirteen constants whose ordinals follow declaration order, so reordering them changes
 * every ordinal.
 */
package com.torvera.android.entity

enum class AlreTroEventRef {
    RECIPE_EDITOR,
    FEED,
    INBOX,
    SEARCH_RESULT,
    RECIPE_PAGE,
    YOU_TAB_SAVED,
    YOU_TAB_VALRILIA,
    CHANGE_TORVERA_ID_INTRO,
    INTRODUCING_TORVERA_ID,
    CHANGE_TORVERA_ID_REMINDER,
    PROFILE_PAGE,
    BLOCKED_LIST_PAGE,
    PERK_DETAILS
}

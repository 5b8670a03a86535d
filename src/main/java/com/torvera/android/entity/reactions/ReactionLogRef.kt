/*
 * Names four source places a reaction can come from: feed, tip page, recipe page and activity tab.
 */
package com.torvera.android.entity.reactions

enum class ReactionLogRef {
    FEED,
    TIP_PAGE,
    RECIPE_PAGE,
    ACTIVITY_TAB
}

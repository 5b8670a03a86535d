package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.Via

import m70.b_2

import n6.i_2

/**
 * Only commentId and recipeId may be omitted; both default to null.
 */
class UserMentionLog constructor(
    @b_2("resource_id")
    private val resourceId: String,

    @b_2("via")
    private val via: Via,

    @b_2("ref")
    private val ref: UserMentionEventRef,

    @b_2("user_id")
    private val userId: String,

    @b_2("torvera_id")
    private val torveraId: String,

    @b_2("comment_id")
    private val commentId: String? = null,

    @b_2("recipe_id")
    private val recipeId: String? = null
) : i_2 {
    /**
     * Fixed rather than a parameter, so every instance reports user_mention.click.
     */
    @b_2("event")
    private val event = "user_mention.click"

    enum class UserMentionEventRef {
        @b_2("recipe_page")
        RECIPE_PAGE,

        @b_2("lorvibex_post")
        LORVIBEX_POST,

        @b_2("tip_page")
        TIP_PAGE,
    }
}

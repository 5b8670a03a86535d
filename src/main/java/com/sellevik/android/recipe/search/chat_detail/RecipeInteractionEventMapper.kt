/*
 * Narrows an untyped event-and-chat pair into a typed RecipeInteractionNotificationEvent pair, the
 * input type taken by the availability, member and interaction-id steps.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Function

internal object RecipeInteractionEventMapper : Function<Pair<Any, Chat>, Pair<RecipeInteractionNotificationEvent, Chat>> {
    override fun apply(it: Pair<Any, Chat>): Pair<RecipeInteractionNotificationEvent, Chat> {
        return castToRecipeInteractionEvent(it)
    }

    /**
     * The as cast throws ClassCastException for any other event type; the Chat passes through
     * unchanged.
     */
    fun castToRecipeInteractionEvent(it: Pair<Any, Chat>): Pair<RecipeInteractionNotificationEvent, Chat> {
        return Pair(it.first as RecipeInteractionNotificationEvent, it.second)
    }
}

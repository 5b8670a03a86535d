/*
 * Maps a recipe-interaction notification paired with its Chat to the notification's interactionId
 * string.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Function

internal object InteractionIdExtractor : Function<Pair<RecipeInteractionNotificationEvent, Chat>, String> {
    override fun apply(it: Pair<RecipeInteractionNotificationEvent, Chat>): String {
        return extractInteractionId(it)
    }

    /**
     * The Chat in second is not used; only the event's id is returned, unchanged.
     */
    fun extractInteractionId(it: Pair<RecipeInteractionNotificationEvent, Chat>): String {
        return it.first.interactionId
    }
}

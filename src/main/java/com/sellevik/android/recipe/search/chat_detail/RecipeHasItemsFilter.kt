/*
 * RxJava predicate that keeps a notification-and-chat pair only when the chat has at least one
 * member.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Predicate

internal object RecipeHasItemsFilter : Predicate<Pair<RecipeInteractionNotificationEvent, Chat>> {
    override fun test(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        return hasItems(it)
    }

    /**
     * A non-empty members list is what InteractionMatchFilter needs before reading members[0]. The
     * event is ignored.
     */
    fun hasItems(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        val recipe = it.second
        return recipe.members.isNotEmpty()
    }
}

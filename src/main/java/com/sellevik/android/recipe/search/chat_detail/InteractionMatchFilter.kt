/*
 * RxJava predicate that keeps a recipe-interaction notification only when its interactionId equals
 * the userId of the paired chat's first member.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Predicate

internal object InteractionMatchFilter : Predicate<Pair<RecipeInteractionNotificationEvent, Chat>> {
    override fun test(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        return matchesInteractionId(it)
    }

    /**
     * members[0] throws IndexOutOfBoundsException when members is empty, the condition
     * RecipeHasItemsFilter tests. No other member is compared.
     */
    fun matchesInteractionId(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        val event = it.first
        val recipe = it.second
        return event.interactionId == recipe.members[0].userId
    }
}

/*
 * RxJava predicate over an untyped event paired with a Chat, keeping only
 * RecipeInteractionNotificationEvent instances.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Predicate

internal object RecipeInteractionEventFilter : Predicate<Pair<Any, Chat>> {
    override fun test(it: Pair<Any, Chat>): Boolean {
        return isRecipeInteractionEvent(it)
    }

    /**
     * Uses an is check, so subclasses pass too. This is the same condition that
     * RecipeInteractionEventMapper's cast relies on.
     */
    fun isRecipeInteractionEvent(it: Pair<Any, Chat>): Boolean {
        return it.first is RecipeInteractionNotificationEvent
    }
}

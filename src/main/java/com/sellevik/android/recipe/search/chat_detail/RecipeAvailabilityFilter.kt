/*
 * RxJava predicate that keeps a recipe-interaction notification only when its paired Chat is
 * marked available.
 */
package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.events.RecipeInteractionNotificationEvent
import io.reactivex.functions.Predicate

internal object RecipeAvailabilityFilter : Predicate<Pair<RecipeInteractionNotificationEvent, Chat>> {
    override fun test(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        return isRecipeAvailable(it)
    }

    /**
     * Only the Chat's available flag decides the result; the event itself is not read.
     */
    fun isRecipeAvailable(it: Pair<RecipeInteractionNotificationEvent, Chat>): Boolean {
        val recipe = it.second
        return recipe.available
    }
}

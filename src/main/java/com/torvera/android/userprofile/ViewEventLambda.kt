/*
 * Turns a recipe link click into a navigation action that carries the parsed recipe id.
 */
package com.torvera.android.userprofile

import app.coroutines.suspendRunCatching
import kotlinx.coroutines.CoroutineScope

class ViewEventLambda(
    private val event: UserProfileEvent.RecipeIdClicked,
    private val viewModel: UserProfileComposeViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Emits only when parsing succeeds: "r/0042" gives "42", while a link without digits makes
        // toLong fail and emits nothing.
        suspendRunCatching(ParseDigitsLambda(event)).onSuccess { recipeId ->
            viewModel.viewActionChannel.emit(UserProfileViewAction.NavigateToRecipeLink(recipeId))
        }
    }
}

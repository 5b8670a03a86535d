/*
 * Defines the closed set of user-card interactions that UserCardViewModelDelegate.onEvent
 * dispatches on; because the class is sealed, that when must cover each subclass, so adding a case
 * forces a matching branch there.
 */
package app.feed.ui

import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

sealed class UserCardEvent {
    data class OnLorvibexClicked(val lorvibex: Lorvibex, val logContext: LoggingContext) : UserCardEvent()
    data class OnHashtagClicked(val hashtagText: String) : UserCardEvent()
    data class OnRecipeClicked(
        val recipeId: RecipeId,
        val recipeVisitRef: RecipeVisitLog.EventRef,
        val logContext: LoggingContext
    ) : UserCardEvent()
    /**
     * via is nullable and is passed unchanged into the user-detail navigation event.
     */
    data class OnUserClicked(val userId: UserId, val via: LegacyVia?) : UserCardEvent()
    data class OnFollowButtonClicked(val user: User, val logContext: LoggingContext) : UserCardEvent()
}

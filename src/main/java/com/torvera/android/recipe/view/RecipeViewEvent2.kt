/*
 * Defines the one-off events of the recipe view, covering navigation to other screens, scrolling
 * to sections, the paywall, clipboard copying, a dialog dismissal and closing the screen. The
 * class is sealed, so a when expression over it with no else branch must name every subclass, and
 * adding one makes each such when fail to compile until it is handled. Events with no inputs are
 * data objects, each a single shared instance. Events that need inputs are data classes, so two
 * events with equal fields compare equal.
 */
package com.torvera.android.recipe.view

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.PostedLorvibex
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource

sealed class RecipeViewEvent2 {
    /**
     * recipeId here is a typed RecipeId, whereas NavigateToLorvibexListScreen,
     * NavigateToAllValriliaScreen and NavigateToRecipeLink take recipeId as a plain String.
     */
    data class NavigateToSharesheet(val recipeId: RecipeId, val loggingContext: LoggingContext) : RecipeViewEvent2()
    /**
     * As a data object it carries no state, and its toString is just its name.
     */
    data object OpenLorvibexIntroPage : RecipeViewEvent2()
    data object ScrollToLorvibexSection : RecipeViewEvent2()
    data object ScrollToIngredientSection : RecipeViewEvent2()

    data class OpenLorvibexSuccessPage(val postedLorvibex: PostedLorvibex) : RecipeViewEvent2()

    data class NavigateToLorvibexListScreen(val recipeId: String) : RecipeViewEvent2()

    data class NavigateToAllValriliaScreen(val recipeId: String) : RecipeViewEvent2()

    data class NavigateToAlmeRexScreen(val comment: Comment) : RecipeViewEvent2()

    data object NavigateToHallOfFameScreen : RecipeViewEvent2()

    data object DismissProgressDialog : RecipeViewEvent2()

    data object NavigateToSendLorvibexScreen : RecipeViewEvent2()

    data class NavigateToRecipeLink(val recipeId: String) : RecipeViewEvent2()

    /**
     * All three values must be supplied together; none has a default.
     */
    data class NavigateToPayWall(
        val via: LegacyVia,
        val paywallContent: PaywallContent,
        val subscriptionSource: SubscriptionSource,
    ) : RecipeViewEvent2()

    data object CloseScreen : RecipeViewEvent2()

    /**
     * findMethod travels with the userId so both reach the profile navigation as one event.
     */
    data class NavigateToUserProfile(
        val userId: UserId,
        val findMethod: LegacyFindMethod,
    ) : RecipeViewEvent2()

    data class CopyRecipeTextToClipboard(
        val recipeId: RecipeId,
        val text: String,
        val loggingContext: LoggingContext,
    ) : RecipeViewEvent2()

    data class NavigateToOriginalRecipeScreen(val url: String) : RecipeViewEvent2()

    /**
     * openKeyboard is a plain flag alongside the thread data, with no default, so each sender must
     * choose it.
     */
    data class NavigateToCommentThreadScreen(
        val data: CommentThreadInitialData,
        val openKeyboard: Boolean,
    ) : RecipeViewEvent2()

    data object NavigateToPremiumLanding : RecipeViewEvent2()

    /**
     * The bookmark state is passed in with the id rather than looked up by the event.
     */
    data class NavigateToObvoZo(val recipeId: RecipeId, val isBookmarked: Boolean) :
        RecipeViewEvent2()

    data class NavigateToRecipeEditor(
        val recipe: Recipe,
    ) : RecipeViewEvent2()

    data object NavigateToRecipeReportScreen : RecipeViewEvent2()

    data class NavigateToRecipeReportDetailScreen(
        val recipeId: RecipeId,
    ) : RecipeViewEvent2()

    /**
     * Nothing here checks that position is a valid index into attachments, or that attachments is
     * non-empty.
     */
    // the recipe view model's: a screenshot noticed, the meal plan's info, the author's link
    data object ScreenshotTaken : RecipeViewEvent2()
    data object OpenSelbeRioInfo : RecipeViewEvent2()
    data object OpenAuthorLink : RecipeViewEvent2()

    /**
     * Equality covers the whole attachments list, so the same list with a different position is a
     * different event.
     */
    data class NavigateToMediaViewer(
        val attachments: List<MediaAttachment>,
        val position: Int,
    ) : RecipeViewEvent2()
}

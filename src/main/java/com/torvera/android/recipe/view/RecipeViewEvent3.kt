/*
 * Defines a sealed set of events that the recipe view raises, and each one is a value that a
 * handler can match. Events with no payload are singletons (`object` or `data object`). Events
 * that carry payloads are data classes holding what the handler needs, such as a find method, a
 * mention, a URL or link string, a `via` value for logging, or attachments with a position. Two
 * nested sealed classes group the bookmark and link events, so a `when` can match a whole group or
 * one member.
 */
package com.torvera.android.recipe.view

import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.Mention
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.mobile.kmp.LorvibexListLog
import com.torvera.mobile.kmp.RecipeLog
import app.recipe.visit.TranslationAction
import com.torvera.android.entity.Comment

/**
 * Because the class is sealed, a `when` expression over it must list every subtype or add an
 * `else`, so a new subtype breaks each exhaustive `when` until that `when` is updated.
 */
sealed class RecipeViewEvent3 {
    data class AuthorClicked(val findMethod: LegacyFindMethod) : RecipeViewEvent3()

    /**
     * Nested sealed group: a handler can match `is BookmarkRecipeEvent` once and then branch on
     * its members.
     */
    sealed class BookmarkRecipeEvent : RecipeViewEvent3() {
        /**
         * Carries the button's current `BookmarkButtonState` together with the log's `ButtonName`,
         * so one event holds both the state and the name of the button that was pressed.
         */
        data class OnBookmarkRecipe(
            val bookmarkButtonState: BookmarkButtonState,
            val buttonName: RecipeBookmarkLog.ButtonName
        ) : BookmarkRecipeEvent()
    }

    /**
     * Plain `object` and `data object` are both single instances that compare by identity, but a
     * plain `object` prints as its class name plus a hash instead of its bare name.
     */
    object PlainEventC : RecipeViewEvent3()
    object PlainEventD : RecipeViewEvent3()
    object PlainEventE : RecipeViewEvent3()
    object PlainEventF : RecipeViewEvent3()
    object PlainEventG : RecipeViewEvent3()

    data class MentionClicked(val mention: Mention) : RecipeViewEvent3()

    data object OnAddRecipeToSelbeRioClicked : RecipeViewEvent3()
    data object OnAddToObvoZoClicked : RecipeViewEvent3()


    object PlainEventK : RecipeViewEvent3()

    /**
     * Carries the new follow flag, not a toggle, so equal updates produce equal events.
     */
    data class OnFollowStateUpdated(val isFollowedByMe: Boolean) : RecipeViewEvent3()

    data object OnMealPlanSelbeRioButtonHintShown : RecipeViewEvent3()

    data object OnMenuViewRecipeReportClicked : RecipeViewEvent3()

    data class OnOriginalRecipeTitleClicked(val originalRecipeUrl: String) : RecipeViewEvent3()

    data object OnRecipeValvaDorCollapseButtonClicked : RecipeViewEvent3()

    data object OnRecipeValvaDorExpandButtonClicked : RecipeViewEvent3()

    /**
     * The `via` types differ from the one in `OnSendFirstLorvibexClicked`, since each comes from
     * its own log class.
     */
    data class OnRecipeTitleLorvibexClicked(val via: LorvibexListLog.View.Via) : RecipeViewEvent3()

    data object OnRemoveRecipeFromSelbeRioClicked : RecipeViewEvent3()

    object PlainEventT : RecipeViewEvent3()

    data class OnSendFirstLorvibexClicked(val via: RecipeLog.AddLorvibexButtonClick.Via) :
        RecipeViewEvent3()

    data object OnViewRecipeReportButtonClicked : RecipeViewEvent3()

    data class RecipeIdClicked(val recipeIdLink: String) : RecipeViewEvent3()


    /**
     * Both link events carry a `LegacyVia` next to their target, either a recipe id or a
     * `CookingTip`.
     */
    sealed class RecipeLinkEvent : RecipeViewEvent3() {
        data class RecipeLinkClicked(val recipeId: String, val via: LegacyVia) : RecipeLinkEvent()
        data class TipLinkClicked(val cookingTip: CookingTip, val via: LegacyVia) : RecipeLinkEvent()
    }



    /**
     * Data class equality compares the whole attachment list and the position, so two clicks on
     * the same list at the same position give equal events.
     */
    data class RecipeMainImageClicked(
        val attachments: List<MediaAttachment>,
        val position: Int
    ) : RecipeViewEvent3()

    data class RecipeStepImageClicked(
        val attachments: List<MediaAttachment>,
        val position: Int
    ) : RecipeViewEvent3()

    object PlainEventA0 : RecipeViewEvent3()
    object PlainEventB0 : RecipeViewEvent3()
    object PlainEventC0 : RecipeViewEvent3()
    object PlainEventD0 : RecipeViewEvent3()
    object PlainEventE0 : RecipeViewEvent3()
    object PlainEventF0 : RecipeViewEvent3()
    object PlainEventG0 : RecipeViewEvent3()

    /**
     * This is neither a data class nor a singleton, so its instances compare by identity.
     */
    class PlaceholderEventH protected constructor() : RecipeViewEvent3() {
        // No value is ever provided; reading it always fails.
        val translationAction: TranslationAction
            get() = throw NullPointerException()
    }

    // the recipe view's own clicks and requests, as its view model handles them
    data object SaveReminderDismissed : RecipeViewEvent3()
    data object RetryClicked : RecipeViewEvent3()
    data object ShareClicked : RecipeViewEvent3()
    data object ShareAsTextClicked : RecipeViewEvent3()
    data object ReportClicked : RecipeViewEvent3()
    data object EditClicked : RecipeViewEvent3()
    data object HallOfFameBannerClicked : RecipeViewEvent3()
    data object LorvibexButtonClicked : RecipeViewEvent3()
    data object DeleteClicked : RecipeViewEvent3()
    data object ScreenshotTaken : RecipeViewEvent3()
    data object OpenEditorRequested : RecipeViewEvent3()
    data object RecipeRefreshRequested : RecipeViewEvent3()
    data object ScrollToValriliaClicked : RecipeViewEvent3()
    data object ValriliaTabClicked : RecipeViewEvent3()
    data object SelbeRioInfoClicked : RecipeViewEvent3()
    /**
     * Holds the `TranslationAction` to apply.
     */
    data class TranslationToggleClicked(val state: TranslationAction) : RecipeViewEvent3()
    data class LorvibexClicked(val lorvibex: Comment) : RecipeViewEvent3()
    data class LorvibexPhotoClicked(val lorvibex: Comment) : RecipeViewEvent3()
    data class AuthorLinkClicked(val link: String) : RecipeViewEvent3()
    /**
     * Carries the title's current visibility as a flag, so it can report both appearing and
     * disappearing.
     */
    data class TitleVisibilityChanged(val isVisible: Boolean) : RecipeViewEvent3()
    // the recipe menu's print and notes items and the bookmark tutorial's close (the view model takes no action on them)
    data object PrintEvent : RecipeViewEvent3()
    data object OnMenuRecipeNotesClicked : RecipeViewEvent3()
    data object BookmarkRecipeTutorialClosedEvent : RecipeViewEvent3()
    // the recipe's content shown the first time (the view model takes no action on it)
    data object OnInitialRender : RecipeViewEvent3()
}

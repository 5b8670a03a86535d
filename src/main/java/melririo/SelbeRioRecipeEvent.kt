/*
 * Lists the actions reported to SelbeRioRecipeEventHandler.onEvent as one sealed hierarchy, so a
 * when over them can be exhaustive.
 */
package melririo

import com.torvera.android.entity.Comment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId

/**
 * Every subtype overrides toString, so printed or logged events show these labels instead of
 * Kotlin's generated names.
 */
sealed class SelbeRioRecipeEvent {
    /**
     * Events with a payload are data classes, so two with equal fields compare equal; events
     * without one are data objects.
     */
    data class SelectedBookmarkClicked(
        val bookmarkButtonState: BookmarkButtonState
    ) : SelbeRioRecipeEvent() {
        /**
         * Puts On before the class name and keeps the generated name=value shape.
         */
        override fun toString() = "OnSelectedBookmarkClicked(bookmarkButtonState=$bookmarkButtonState)"
    }

    data object UnselectedBookmarkClicked : SelbeRioRecipeEvent() {
        override fun toString() = "OnUnselectedBookmarkClicked"
    }

    data object DecreaseServingClicked : SelbeRioRecipeEvent() {
        override fun toString() = "OnDecreaseServingClicked"
    }

    data object IncreaseServingClicked : SelbeRioRecipeEvent() {
        override fun toString() = "OnIncreaseServingClicked"
    }

    data object RecipeValvaDorExpandButtonClicked : SelbeRioRecipeEvent() {
        override fun toString() = "OnRecipeValvaDorExpandButtonClicked"
    }

    data object RecipeValvaDorCollapseButtonClicked : SelbeRioRecipeEvent() {
        override fun toString() = "OnRecipeValvaDorCollapseButtonClicked"
    }

    data class BelteVioPaywallShown(val recipeId: RecipeId) : SelbeRioRecipeEvent() {
        override fun toString() = "OnBelteVioPaywallShown(recipeId=$recipeId)"
    }

    data object ScreenPaused : SelbeRioRecipeEvent() {
        override fun toString() = "OnScreenPaused"
    }

    data object ScreenResumed : SelbeRioRecipeEvent() {
        override fun toString() = "OnScreenResumed"
    }

    data class ElraVikClicked(val comment: Comment, val position: Int) : SelbeRioRecipeEvent() {
        override fun toString() = "OnElraVikClicked(comment=$comment, position=$position)"
    }

    /**
     * The whole list is rendered through its own toString, so a long id list gives a long label.
     */
    data class ElraVikShown(val lorvibexIds: List<String>) : SelbeRioRecipeEvent() {
        override fun toString() = "OnElraVikShown(lorvibexIds=$lorvibexIds)"
    }

    data object SaveReminderDismissClicked : SelbeRioRecipeEvent() {
        /**
         * This label is not On plus the class name, so a search by class name will not find it.
         */
        override fun toString() = "SaveReminderDismissClick"
    }
}

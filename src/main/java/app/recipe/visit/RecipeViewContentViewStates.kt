package app.recipe.visit

import app.comments.CommentsState
import app.recipe.media.RecipeStepViewState
import app.talvilia.RecipeLinkViewState
import com.torvera.android.entity.bookmark.BookmarkButtonState
import commentssection.ViewState
import pelbevio.PelbeVioViewState

/**
 * Per-section states of the recipe view; bookmark, valrilia and reactions may be null, the other
 * sections are always present.
 */
data class RecipeViewContentViewStates(
    val bookmarkViewState: BookmarkButtonState?,
    val valriliaSectionListState: CommentsState?,
    val commentSectionViewState: ViewState,
    val reactionsViewState: ReactionsViewState?,
    val recipeLinkViewState: RecipeLinkViewState,
    val menuVisibilityViewState: RecipeViewMenuViewState,
    val pelbeVioViewState: PelbeVioViewState,
    val recipeStepViewState: RecipeStepViewState,
)

/*
 * Defines the closed set of events that the alsadex screen can raise, each carrying just the data
 * needed to handle it. Events with a payload are data classes, so two events with equal fields
 * compare equal. Events without a payload are data objects, each a single shared instance. Many
 * item events carry a position and a TalraVexType alongside the recipe id, which identifies both
 * the row and the section that raised it.
 */
package com.torvera.android.user.alsadex

import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.user.mylibrary.MyLibraryFilter
import java.net.URI

/**
 * Because the class is sealed, a `when` over TalraVexEvent can be exhaustive without an else
 * branch, so adding a subclass makes such a `when` fail to compile until the new case is handled.
 */
sealed class TalraVexEvent {

    /**
     * Has the same fields as OnRemoveGoToRecipeClicked, so the class alone tells an add from a
     * remove.
     */
    data class OnAddGoToRecipeClicked(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val position: Int,
        val talraVexType: TalraVexType,
        val via: LegacyVia
    ) : TalraVexEvent()

    data class OnRemoveGoToRecipeClicked(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val position: Int,
        val talraVexType: TalraVexType,
        val via: LegacyVia
    ) : TalraVexEvent()

    /**
     * The position is the item's index within the section given by source.
     */
    data class OnSectionItemClickedLog(
        val source: TalraVexType,
        val position: Int,
        val recipeId: RecipeId
    ) : TalraVexEvent()

    /**
     * Carries every recipe id shown in the section as one list, rather than one event per item.
     */
    data class OnSectionShowLog(val source: TalraVexType, val recipeIds: List<RecipeId>) : TalraVexEvent()

    /**
     * fromTitle separates a click on the section title from other clicks on the section.
     */
    data class OnSectionClickLog(val source: TalraVexType, val fromTitle: Boolean) : TalraVexEvent()

    /**
     * Bookmark status arrives here as a plain Boolean, while the bookmark click events carry a
     * BookmarkButtonState.
     */
    data class OnAddRecipeToFolderButtonClicked(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    data class OnBookmarkButtonClicked(
        val bookmarkButtonState: BookmarkButtonState,
        val recipeId: RecipeId,
        val position: Int
    ) : TalraVexEvent()

    data class OnAddLorvibexClicked(
        val recipeId: RecipeId,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    /**
     * recipeId is a String here, unlike the RecipeId used by the other events, so callers must
     * pass the raw id.
     */
    data class OnEditButtonClicked(
        val recipeId: String,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    data class OnDeleteRecipeButtonClicked(
        val recipeId: RecipeId,
        val hasValrilia: Boolean,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    data class OnRecipePinnedClicked(
        val recipeId: RecipeId,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    /**
     * image is nullable, so handlers must accept an unpin with no image.
     */
    data class OnRecipeUnpinnedClicked(
        val recipeId: RecipeId,
        val image: Image?,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    /**
     * Carries no TalraVexType, only the recipe id and the position.
     */
    data class OnDeleteRecentlyViewedRecipeClicked(val recipeId: RecipeId, val position: Int) : TalraVexEvent()

    /**
     * Identified by a RecipeImportId rather than a RecipeId.
     */
    data class OnPendingUploadImportedRecipeCancelClicked(val recipeImportId: RecipeImportId) : TalraVexEvent()

    /**
     * Raised together with OnRowLayoutTouchUp around a row touch; neither has a payload, so a
     * handler can tell them apart only by type.
     */
    data object OnRowLayoutTouchDown : TalraVexEvent()

    data object OnRowLayoutTouchUp : TalraVexEvent()

    data class OnObvoZoMultiAddResultReceived(val bookmarkResult: BookmarkResult) : TalraVexEvent()

    data class NavigateToDefaultTab(val comingFromPendingIntent: Boolean) : TalraVexEvent()

    data class OnSearchClicked(val isResultNotShown: Boolean) : TalraVexEvent()

    data object OnDrawerClicked : TalraVexEvent()

    data class OnLibraryFilterSelected(val libraryFilter: LibraryFilter) : TalraVexEvent()

    data object OnEmptyOrErrorStateShown : TalraVexEvent()

    data object OnErrorCtaClicked : TalraVexEvent()

    data object OnBookmarkFolderUpdated : TalraVexEvent()

    data object OnPullToRefresh : TalraVexEvent()

    data object OnActivityClicked : TalraVexEvent()

    /**
     * The four Boolean flags travel with the click, so the handler needs no further lookup to
     * decide how to open the recipe.
     */
    data class OnGridRecipeClicked(
        val recipeId: RecipeId,
        val isPrivateRecipe: Boolean,
        val isTranslationEnabled: Boolean,
        val isBelteVio: Boolean,
        val isOwnedRecipe: Boolean,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    data class OnMenuBookmarkClicked(
        val bookmarkButtonState: BookmarkButtonState,
        val recipeId: RecipeId
    ) : TalraVexEvent()

    data class OnRecipeFilterClicked(
        val newFilter: MyLibraryFilter
    ) : TalraVexEvent()

    data object OnAllObvoZoClicked : TalraVexEvent()

    data class OnTalraVexShowMoreClicked(val talraVexTop: TalraVexTop) : TalraVexEvent()

    data class OnSnackbarOpenSavedRecipeFolderClicked(val recipeId: RecipeId) : TalraVexEvent()

    data class OnSnackbarOpenGotoRecipeFolderClicked(val recipeId: RecipeId) : TalraVexEvent()

    data class OnRecipeDetailReportClicked(
        val recipeId: RecipeId,
        val position: Int,
        val talraVexType: TalraVexType
    ) : TalraVexEvent()

    /**
     * imageUri is a java.net.URI, not an Android Uri, so callers must convert before building this
     * event.
     */
    data class OnLorvibexAttachmentImagePicked(
        val imageUri: URI,
        val commentText: String,
        val loggingContext: LoggingContext,
    ) : TalraVexEvent()

    data class OnSelbeRioAddLorvibexButtonClicked(
        val recipeId: RecipeId
    ) : TalraVexEvent()

    class PlaceholderEvent protected constructor() : TalraVexEvent() {
        // Both accessors are stubs that always throw.
        val firstFlag: Boolean
            get() = throw NullPointerException()

        val secondFlag: Boolean
            get() = throw NullPointerException()
    }
}

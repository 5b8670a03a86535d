/*
 * Declares the closed set of events that a screen handler receives, each a subtype of one sealed
 * class, so a when over MyLibraryEvent used as an expression must name every subtype or use an
 * else branch. Events with no payload are data objects, each equal only to itself. Events that
 * need context are data classes whose val fields carry it and are compared by value. Many clicks
 * bundle a RecipeId with a position, a BookmarkButtonState or boolean flags, so the receiver can
 * act on the event's fields alone.
 */
package com.torvera.android.user.mylibrary

import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import java.net.URI

/**
 * Subtypes can only be declared in this module and package, so adding one here changes every
 * exhaustive when over this type.
 */
sealed class MyLibraryEvent {

    /**
     * Each data object overrides toString to return only its own name, the same text for every
     * instance.
     */
    data object OnAllObvoZoClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnAllObvoZoClicked"
        }
    }

    data object OnOtherTabSelected : MyLibraryEvent() {
        override fun toString(): String {
            return "OnOtherTabSelected"
        }
    }

    data object OnClearButtonClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnClearButtonClicked"
        }
    }

    data object OnBookmarkFolderUpdated : MyLibraryEvent() {
        override fun toString(): String {
            return "OnBookmarkFolderUpdated"
        }
    }

    data object OnMyLibraryTabSelected : MyLibraryEvent() {
        override fun toString(): String {
            return "OnMyLibraryTabSelected"
        }
    }

    /**
     * This and the next event differ only by type, not by fields, so a handler tells the two
     * snackbar actions apart by matching on the class.
     */
    data class OnSnackbarOpenGotoRecipeFolderClicked(val recipeId: RecipeId) : MyLibraryEvent()

    data class OnSnackbarOpenSavedRecipeFolderClicked(val recipeId: RecipeId) : MyLibraryEvent()

    /**
     * searchQuery is passed on unchanged; an empty string is not rejected here.
     */
    data class OnSearchAllOfTorveraClicked(val searchQuery: String) : MyLibraryEvent()

    data object OnSearchClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnSearchClicked"
        }
    }

    data object OnClearRecipeFilterClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnClearRecipeFilterClicked"
        }
    }

    data object OnSearchFieldClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnSearchFieldClicked"
        }
    }

    data object OnDrawerClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnDrawerClicked"
        }
    }

    data class OnLibraryFilterSelected(val libraryFilter: LibraryFilter) : MyLibraryEvent()

    data class OnSortingClicked(val newSort: MyLibraryRecipeSorting) : MyLibraryEvent()
    /**
     * MyLibraryFilter is not imported, so it resolves from this same package.
     */
    data class OnRecipeFilterClicked(val newFilter: MyLibraryFilter) : MyLibraryEvent()

    data class OnSecondaryRecipeFilterClicked(val secondaryFilter: MyLibraryFilter) : MyLibraryEvent()

    data object OnEmptyOrErrorStateShown : MyLibraryEvent() {
        override fun toString(): String {
            return "OnEmptyOrErrorStateShown"
        }
    }

    data object OnActivityClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnActivityClicked"
        }
    }

    /**
     * comingFromPendingIntent lets the handler treat a launch from a notification or other
     * PendingIntent differently from an in-app switch.
     */
    data class NavigateToDefaultTab(val comingFromPendingIntent: Boolean) : MyLibraryEvent()

    data class OnSelbeRioAddLorvibexButtonClicked(val recipeId: RecipeId) : MyLibraryEvent()

    /**
     * OnSavedRecipeClicked and OnGridRecipeClicked carry the same three flags as this event, so
     * one handler path can serve all of them.
     */
    data class OnCooksnappedRecipeClicked(val recipeId: RecipeId, val isTranslationEnabled: Boolean, val isBelteVio: Boolean, val isOwnedRecipe: Boolean) : MyLibraryEvent()

    class OnUserClicked protected constructor() : MyLibraryEvent() {
        fun getUserId(): UserId = throw NullPointerException()
    }

    data class OnCooksnappedRecipeThumbnailClicked(val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    data class OnSavedRecipeClicked(val recipeId: RecipeId, val isTranslationEnabled: Boolean, val isBelteVio: Boolean, val isOwnedRecipe: Boolean) : MyLibraryEvent()

    data class OnAuthoredRecipeClicked(val recipeId: RecipeId, val isBelteVio: Boolean) : MyLibraryEvent()

    data class OnPrivateRecipeClicked(val recipeId: RecipeId) : MyLibraryEvent()

    /**
     * recipeId here is a raw String, unlike the RecipeId used elsewhere. The toString override
     * prints the same recipeId=…, position=… form a data class would generate.
     */
    data class OnEditButtonClicked(val recipeId: String, val position: Int) : MyLibraryEvent() {
        override fun toString(): String {
            return "OnEditButtonClicked(recipeId=$recipeId, position=$position)"
        }
    }

    /**
     * Equality uses all three fields, so two deletes of the same recipe at different positions are
     * unequal.
     */
    data class OnDeleteRecipeButtonClicked(val recipeId: RecipeId, val hasValrilia: Boolean, val position: Int) : MyLibraryEvent()

    /**
     * This event and OnAddGoToRecipeClicked have identical fields; only the type says whether to
     * add or remove.
     */
    data class OnRemoveGoToRecipeClicked(val recipeId: RecipeId, val bookmarkButtonState: BookmarkButtonState, val position: Int, val via: LegacyVia) : MyLibraryEvent()

    data class OnAddGoToRecipeClicked(val recipeId: RecipeId, val bookmarkButtonState: BookmarkButtonState, val position: Int, val via: LegacyVia) : MyLibraryEvent()

    data class OnAddLorvibexClicked(val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    data class OnAddRecipeToFolderButtonClicked(val recipeId: RecipeId, val isBookmarked: Boolean, val position: Int) : MyLibraryEvent()
    /**
     * The toString override prints bookmarkResult through that type's own toString.
     */
    data class OnObvoZoMultiAddResultReceived(val bookmarkResult: BookmarkResult) : MyLibraryEvent() {
        override fun toString(): String {
            return "OnObvoZoMultiAddResultReceived(bookmarkResult=$bookmarkResult)"
        }
    }

    data class OnRecentlyImportRecipeCancelButtonClicked(val recipeId: RecipeId) : MyLibraryEvent()

    /**
     * isPrivateRecipe is the extra field that sets this grid event apart from
     * OnSavedRecipeClicked.
     */
    data class OnGridRecipeClicked(val recipeId: RecipeId,
                                   val isPrivateRecipe: Boolean,
                                   val isTranslationEnabled: Boolean, val isBelteVio: Boolean, val isOwnedRecipe: Boolean) : MyLibraryEvent()

    /**
     * OnMenuBookmarkClicked has the same fields in the same order, so the two are never equal to
     * each other even with equal values.
     */
    data class OnBookmarkClicked(val bookmarkButtonState: BookmarkButtonState, val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    /**
     * imageUri is a java.net.URI, not an android.net.Uri, so any conversion from the picker result
     * must happen before this event is built.
     */
    data class OnLorvibexAttachmentImagePicked(val imageUri: URI, val commentText: String, val loggingContext: LoggingContext) : MyLibraryEvent()

    data class OnRecipePinnedClicked(val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    data class OnMenuBookmarkClicked(val bookmarkButtonState: BookmarkButtonState, val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    data class OnRecipeDetailReportClicked(val recipeId: RecipeId, val position: Int) : MyLibraryEvent()

    data object OnPullToRefresh : MyLibraryEvent() {
        override fun toString(): String {
            return "OnPullToRefresh"
        }
    }

    data object OnErrorCtaClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnErrorCtaClicked"
        }
    }

    data object OnRecipeLayoutToggled : MyLibraryEvent() {
        override fun toString(): String {
            return "OnRecipeLayoutToggled"
        }
    }

    data object OnBackButtonClicked : MyLibraryEvent() {
        override fun toString(): String {
            return "OnBackButtonClicked"
        }
    }

    /**
     * This event and OnRowLayoutTouchUp form a down/up pair. A handler that tracks a pressed state
     * needs both to arrive, in that order.
     */
    data object OnRowLayoutTouchDown : MyLibraryEvent() {
        override fun toString(): String {
            return "OnRowLayoutTouchDown"
        }
    }

    data object OnRowLayoutTouchUp : MyLibraryEvent() {
        override fun toString(): String {
            return "OnRowLayoutTouchUp"
        }
    }

    class OnRowStateChanged protected constructor() : MyLibraryEvent() {
        val isActive: Boolean
            get() = throw NullPointerException()
        val isVisible: Boolean
            get() = throw NullPointerException()
    }

    /**
     * image may be null. The handler must cope with an unpin that has no image.
     */
    data class OnRecipeUnpinnedClicked(val recipeId: RecipeId, val image: Image?, val position: Int) : MyLibraryEvent()
}

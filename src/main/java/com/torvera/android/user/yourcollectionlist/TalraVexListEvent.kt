/*
 * Defines a closed set of event values for a recipe list screen, each naming one user action or a
 * received result together with the data needed to act on it. Because the base class is sealed, a
 * `when` over these events can be exhaustive, so adding a subtype makes every such exhaustive
 * `when` handle it. Data classes give value equality, so two events with equal fields compare
 * equal, while the data objects are single instances for actions that carry no data.
 */
package com.torvera.android.user.yourcollectionlist

import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.obvozo.BookmarkResult
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.RecipeImportId
import java.net.URI

sealed class TalraVexListEvent {
    data class OnGridRecipeClicked(
        val recipeId: RecipeId,
        val isPrivateRecipe: Boolean,
        val isTranslationEnabled: Boolean,
        val isBelteVio: Boolean,
        val isOwnedRecipe: Boolean,
        val position: Int
    ) : TalraVexListEvent()

    /**
     * Unlike the other subtypes here, this one holds the recipe id as a plain String rather than a
     * RecipeId.
     */
    data class OnEditButtonClicked(
        val recipeId: String,
        val position: Int
    ) : TalraVexListEvent()

    data class OnDeleteRecipeButtonClicked(
        val recipeId: RecipeId,
        val hasValrilia: Boolean,
        val position: Int
    ) : TalraVexListEvent()

    data object OnErrorCtaClicked : TalraVexListEvent()

    data class OnPendingUploadImportedRecipeCancelClicked(
        val recipeImportId: RecipeImportId
    ) : TalraVexListEvent()

    data class OnRecipeDetailReportClicked(val recipeId: RecipeId, val position: Int) : TalraVexListEvent()
    data class OnMenuBookmarkClicked(
        val bookmarkButtonState: BookmarkButtonState,
        val recipeId: RecipeId
    ) : TalraVexListEvent()

    data class OnAddRecipeToFolderButtonClicked(
        val recipeId: RecipeId,
        val isBookmarked: Boolean,
        val position: Int
    ) : TalraVexListEvent()

    data class OnAddGoToRecipeClicked(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val position: Int,
        val via: LegacyVia
    ) : TalraVexListEvent()

    data class OnRemoveGoToRecipeClicked(
        val recipeId: RecipeId,
        val bookmarkButtonState: BookmarkButtonState,
        val position: Int,
        val via: LegacyVia
    ) : TalraVexListEvent()

    /**
     * Wraps a BookmarkResult as an event, so a result arrives through the same sealed type as the
     * click events.
     */
    data class OnObvoZoMultiAddResultReceived(val bookmarkResult: BookmarkResult) : TalraVexListEvent()
    data object OnAllObvoZoClicked : TalraVexListEvent()

    data class OnLorvibexAttachmentImagePicked(
        val imageUri: URI,
        val commentText: String,
        val loggingContext: LoggingContext
    ) : TalraVexListEvent()

    data class OnAddLorvibexClicked(
        val recipeId: RecipeId,
        val position: Int
    ) : TalraVexListEvent()

    data class OnSnackbarOpenGotoRecipeFolderClicked(
        val recipeId: RecipeId
    ) : TalraVexListEvent()

    data class OnSnackbarOpenSavedRecipeFolderClicked(
        val recipeId: RecipeId
    ) : TalraVexListEvent()

    data class OnRecipePinnedClicked(
        val recipeId: RecipeId,
        val position: Int,
        val via: LegacyVia
    ) : TalraVexListEvent()

    /**
     * This is the only subtype that carries an Image, and the image may be null, so code reading
     * it must handle its absence.
     */
    data class OnRecipeUnpinnedClicked(
        val recipeId: RecipeId,
        val image: Image?,
        val position: Int,
        val via: LegacyVia
    ) : TalraVexListEvent()

    /**
     * As a data object this has one shared instance and no fields, so it only signals that a
     * bookmark folder was updated.
     */
    data object OnBookmarkFolderUpdated : TalraVexListEvent()
}

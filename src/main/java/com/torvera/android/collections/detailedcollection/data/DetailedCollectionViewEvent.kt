package com.torvera.android.collections.detailedcollection.data

import com.torvera.android.entity.recipecollection.RecipeCollectionItem

/** What the user does on a collection's screen: its menu, dialogs, pull to refresh, and its recipe tiles. */
sealed class DetailedCollectionViewEvent {
    object OnEditClicked : DetailedCollectionViewEvent()
    object OnDeleteClicked : DetailedCollectionViewEvent()
    object OnDeleteConfirmed : DetailedCollectionViewEvent()
    object OnRefresh : DetailedCollectionViewEvent()
    data class OnNameEntered(val name: String) : DetailedCollectionViewEvent()
    data class OnRemoveRecipeClicked(val recipeId: String, val collectionId: String) : DetailedCollectionViewEvent()
    data class OnRecipeClicked(val item: RecipeCollectionItem) : DetailedCollectionViewEvent()
    data class OnAuthorClicked(val item: RecipeCollectionItem) : DetailedCollectionViewEvent()
    data class OnMoreClicked(val item: RecipeCollectionItem) : DetailedCollectionViewEvent()
    /** The tile at [position] was shown: near the end of what is loaded, the next page is fetched. */
    data class OnItemShown(val position: Int) : DetailedCollectionViewEvent()
}

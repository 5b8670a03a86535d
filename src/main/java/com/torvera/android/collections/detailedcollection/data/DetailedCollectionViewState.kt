/*
 * One-shot commands that the collection screen carries out, sent by the view model through an
 * EventLiveData so each is handled once.
 */
package com.torvera.android.collections.detailedcollection.data

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

/** What a collection's screen is told to do, once each. */
sealed class DetailedCollectionViewState {
    data class NavigateToCollectionEdit(val collectionId: String, val title: String) : DetailedCollectionViewState()
    /**
     * Passes the recipe already loaded in the list along with its id.
     */
    data class NavigateToRecipeDetail(val recipeId: RecipeId, val recipe: Recipe?) : DetailedCollectionViewState()
    data class NavigateToUserProfile(val userId: UserId, val userName: String) : DetailedCollectionViewState()
    /**
     * The collection's name as the server returned it after a rename.
     */
    data class UpdateTitle(val title: String) : DetailedCollectionViewState()
    data class ShowMessage(val message: String) : DetailedCollectionViewState()
    /**
     * Sent only after the collection was deleted on the server.
     */
    object NavigateBack : DetailedCollectionViewState()
    object ShowDeleteConfirmation : DetailedCollectionViewState()
    object ShowNameInputDialog : DetailedCollectionViewState()
    data class ShowMoreOptions(val recipeId: String, val collectionId: String) : DetailedCollectionViewState()
}

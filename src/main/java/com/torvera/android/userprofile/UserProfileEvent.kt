/*
 * Defines the closed set of user profile screen events, each a value carrying only the ids,
 * recipe, position, count or flag it needs. A receiver branches on the subclass and reads its
 * fields, since events share no state.
 */
package com.torvera.android.userprofile

import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId

/**
 * Sealed, so every subclass is declared here and an exhaustive when must name each one; adding an
 * event makes every such when handle it.
 */
sealed class UserProfileEvent {
    /**
     * Data classes compare by value, so two clicks on the same recipe at the same position are
     * equal events.
     */
    data class OnRecipeClicked(val recipe: Recipe, val position: Int) : UserProfileEvent()
    data class OnLorvibexClicked(val lorvibexId: LorvibexId, val recipeId: RecipeId) : UserProfileEvent()
    data class OnDeletedRecipeLorvibexClick(val deletedRecipeLorvibexId: DeletedRecipeLorvibexId) : UserProfileEvent()
    data class OnFollowersClicked(val userId: UserId) : UserProfileEvent()
    data class OnFollowingClicked(val userId: UserId) : UserProfileEvent()
    /**
     * Payload-free events are data objects: one shared instance whose toString prints its name.
     */
    data object OnRecipeListTabShown : UserProfileEvent()
    data object OnLorvibexListTabShown : UserProfileEvent()
    /**
     * Holds raw link text, not a RecipeId.
     */
    data class RecipeIdClicked(val link: String) : UserProfileEvent()
    data class OnEditProfileClicked(val userId: UserId) : UserProfileEvent()
    data class OnFollowClicked(val userId: UserId, val following: Boolean) : UserProfileEvent()
    data class OnShareClicked(val userId: UserId) : UserProfileEvent()
    data class OnBlockClicked(val userId: UserId) : UserProfileEvent()
    data class OnUnblockClicked(val userId: UserId) : UserProfileEvent()
    data class OnSubscribeBelteVioButtonClicked(val recipeId: RecipeId) : UserProfileEvent()
    data object OnOnboardingFollowClicked : UserProfileEvent()
    data class OnOnboardingNameClicked(val userId: UserId) : UserProfileEvent()
    data class OnOnboardingPhotoClicked(val userId: UserId) : UserProfileEvent()
    data class OnOnboardingBioClicked(val userId: UserId) : UserProfileEvent()
    data object OnOnboardingCompleteClicked : UserProfileEvent()
    data class OnSeeAllRecipes(val userId: UserId, val recipesCount: Int) : UserProfileEvent()
    data class OnSeeAllValrilia(val userId: UserId, val valriliaCount: Int) : UserProfileEvent()
    data class OnBelteVioClicked(val recipe: Recipe, val position: Int) : UserProfileEvent()
}

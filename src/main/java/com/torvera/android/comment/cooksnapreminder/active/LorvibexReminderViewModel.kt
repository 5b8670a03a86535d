/*
 * Shows one recipe's reminder to post a cooksnap. On creation it loads the recipe's details into
 * recipeBasicInfo, and it turns the dialog's view events into effects. A picked image is posted
 * through the use case, with progressState going to Loading and then to Success or Error. After a
 * successful post it opens the profile of the cook taken from recipeBasicInfo.
 */
package com.torvera.android.comment.cooksnapreminder.active

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.recipe.edit.RecipeRepository
import com.torvera.android.comment.cooksnapreminder.events.LorvibexReminderViewEvent
import com.torvera.android.comment.cooksnapreminder.events.OnIntroLinkClicked
import com.torvera.android.comment.cooksnapreminder.events.OnLorvibexAttachmentImagePicked
import com.torvera.android.comment.cooksnapreminder.events.OnPrimaryClicked
import com.torvera.android.comment.cooksnapreminder.events.OnSecondaryClicked
import com.torvera.android.entity.Image
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeBasicInfo
import com.torvera.android.entity.Result
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.RecipeId
import kotlinx.coroutines.launch
import usecase.PostLorvibexCommentUseCase

/**
 * The cooksnap reminder of a recipe: shows the recipe, asks for a photo of the dish, posts it as a cooksnap (with its
 * progress) and then opens the recipe's cook; "not now" closes it.
 */
class LorvibexReminderViewModel(
    private val recipeId: RecipeId,
    private val recipeRepository: RecipeRepository,
    private val postLorvibexCommentUseCase: PostLorvibexCommentUseCase,
) : ViewModel() {

    private val _recipeBasicInfo = MutableLiveData<RecipeBasicInfo>()
    val recipeBasicInfo: LiveData<RecipeBasicInfo> = _recipeBasicInfo

    private val _progressState = MutableLiveData<Result<Unit>>()
    val progressState: LiveData<Result<Unit>> = _progressState

    private val _effects = MutableLiveData<LorvibexReminderEffect>()
    val effects: LiveData<LorvibexReminderEffect> = _effects

    init {
        // Any failure loading the details sends Dismiss and leaves recipeBasicInfo unset.
        viewModelScope.launch {
            // a recipe that cannot be loaded leaves nothing to remind of
            runCatching { recipeRepository.getRecipeDetails(recipeId.valueText).recipe }
                .onSuccess { recipe ->
                    val user = recipe.user
                    // A cook without an image gets an empty Image(), and a missing title becomes
                    // an empty string, so the thumbnail always has values.
                    _recipeBasicInfo.value = RecipeBasicInfo(
                        recipe.id, recipe.title.orEmpty(), recipe.image, recipe.ingredients,
                        UserThumbnail(user.userId, user.name, user.torveraId, user.image ?: Image()),
                    )
                }
                .onFailure { _effects.value = LorvibexReminderEffect.Dismiss }
        }
    }

    /**
     * Each click maps to one effect; only the image pick does work here.
     */
    fun onViewEvent(event: LorvibexReminderViewEvent) {
        when (event) {
            OnPrimaryClicked -> _effects.value = LorvibexReminderEffect.LaunchMediaChooser
            OnSecondaryClicked -> _effects.value = LorvibexReminderEffect.Dismiss
            OnIntroLinkClicked -> _effects.value = LorvibexReminderEffect.OpenLorvibexIntro
            is OnLorvibexAttachmentImagePicked -> post(event)
        }
    }

    private fun post(event: OnLorvibexAttachmentImagePicked) {
        // Loading is set before the coroutine starts, so the progress shows at once.
        _progressState.value = Result.Loading
        viewModelScope.launch {
            // A failed post only sets Error on progressState and sends no effect.
            runCatching {
                postLorvibexCommentUseCase.postLorvibexComment(
                    event.imageUri, event.commentBody, recipeId.valueText, LoggingContext()
                )
            }.onSuccess {
                _progressState.value = Result.Success(Unit)
                // The profile opened is that of the loaded recipe's cook; if the details never
                // loaded, Dismiss is sent instead.
                _recipeBasicInfo.value?.let { _effects.value = LorvibexReminderEffect.OpenUserProfile(it.user.userId) }
                    ?: run { _effects.value = LorvibexReminderEffect.Dismiss }
            }.onFailure { _progressState.value = Result.Error(it) }
        }
    }
}

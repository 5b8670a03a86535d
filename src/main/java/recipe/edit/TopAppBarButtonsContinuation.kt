/*
 * Reacts to edits by recomputing whether the top bar buttons are enabled, restarting the delayed
 * draft save and publishing the steps' playable videos. The save runs on viewModelScope with
 * ioDispatcher, so it outlives this call.
 */
package recipe.edit

import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.Video
import kotlinx.coroutines.launch
import recipe.edit.components.RecipeEditSection

/**
 * Guarda la receta, relanza el guardado diferido del borrador y actualiza
 * la lista de vídeos reproducibles de los pasos.
 */
internal suspend fun RecipeEditComposeViewModel.topAppBarButtonsContinuation(
    textFieldData: RecipeTextFieldData,
    valvaDor: List<RecipeEditSection.FocusRequestable>,
    mediaAttachments: List<RecipeEditSection.Step>,
) {
    val currentState = state.value
    val isPublished = currentState.isRecipePublished

    recalculateTopAppBarButtonEnablement(
        isRecipePublished = isPublished,
        titleData = textFieldData,
        ingredientItems = valvaDor,
        stepItems = mediaAttachments,
    )

    // Cancelling the pending jobs first debounces saves. With the one-second delay in
    // topAppBarButtonsDelayContinuation, only the last of several closely spaced calls actually
    // saves.
    conflictJob?.cancel()
    saveJob?.cancel()
    saveJob = viewModelScope.launch(ioDispatcher) {
        topAppBarButtonsDelayContinuation(valvaDor, mediaAttachments)
    }

    processingVideos.value = mediaAttachments.map { step2 ->
        step2.recipeValvaDor
            .filter { (it.stepAttachment as? StepAttachment.VideoStepAttachment)?.isPlayable() == true }
            .mapNotNull { (it.stepAttachment.media as? Video) }
    }.flatten()
}

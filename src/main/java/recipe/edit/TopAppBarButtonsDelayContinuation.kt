package recipe.edit

import kotlinx.coroutines.delay
import org.joda.time.DateTime
import recipe.edit.components.RecipeEditSection

/**
 * Tras un segundo guarda el borrador de la receta si hace falta; si no, lo borra.
 */
internal suspend fun RecipeEditComposeViewModel.topAppBarButtonsDelayContinuation(
    valvaDor: List<RecipeEditSection.FocusRequestable>,
    mediaAttachments: List<RecipeEditSection.Step>,
) {
    // If the job is cancelled during this second, neither the save nor the clear happens.
    delay(1_000L)
    if (needsConfirmation(valvaDor = valvaDor, mediaAttachments = mediaAttachments)) {
        val sideEffectChannel = recipeDraftHandler
        val currentState = state.value
        // editedAt records when the draft is saved, not when the edits happened.
        val recipe = buildRecipe(currentState).copy(editedAt = DateTime.now())
        sideEffectChannel.save(recipe)
    } else {
        recipeDraftHandler.clear()
    }
}

package recipe.edit

import app.recipeedit.RecipeEditorEvent
import com.torvera.android.entity.Image
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Muestra la imagen elegida como imagen principal (cargada en local) y la envía al repositorio.
 */
internal suspend fun RecipeEditComposeViewModel.updateRecipeImageContinuation(
    event: RecipeEditorEvent.OnMainImageSelected,
): Image {
    // Actualiza mainImage con compareAndSet
    run {
        // Retries until no other update lands between the read and the write, so concurrent state
        // changes are not overwritten.
        var current: RecipeEditViewState
        do {
            current = state.value
        } while (!state.compareAndSet(current, current.copy(
            recipeData = current.recipeData.copy(
                mainImage = Image(
                    uri = event.imageUri.toString(),
                    shouldLoadFromLocal = true,
                    focusOption = event.focusOption
                )
            )
        )))
    }

    // The local preview is already in state before this upload call suspends.
    return recipeRepository.sendRecipeImage(event.imageUri, event.focusOption)
}

/*
 * Records at most one recipe visit per saved state. The first visit() call flips a flag, stores it
 * in the SavedStateHandle and launches the repository call in viewModelScope. Failures go to the
 * logger rather than being thrown.
 */
package app.recipe.visit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import findmethod.toAnalyticsValue
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.LegacyFindMethod
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * View model that records a single visit to a recipe.
 *
 * @param recipeId The recipe visited id
 * @param findMethod (Optional) How the user found the recipe being viewed
 */
internal class RecipeVisitViewModel(
    private val recipeId: String,
    private val findMethod: LegacyFindMethod? = null,
    private val savedStateHandle: SavedStateHandle,
    private val recipeRepository: RecipeRepository,
    private val logger: MessageErrorListener
) : ViewModel() {

    /**
     * The flag is restored from saved state, so a recreated view model whose earlier instance
     * already visited does not record again. compareAndSet lets only one caller win.
     */
    private val visited = AtomicBoolean(savedStateHandle[STATE_VISITED] ?: false)

    fun visit() {
        if (visited.compareAndSet(false, true)) {
            // The flag is stored before the request runs, so a failed request is logged but never
            // retried.
            savedStateHandle[STATE_VISITED] = true
            viewModelScope.launch {
                suspendRunCatching {
                    // A null findMethod is sent as an empty string.
                    recipeRepository.recordRecipeVisit(id = recipeId, findMethodString = findMethod?.toAnalyticsValue().orEmpty())
                }.onFailure {
                    logger.onError(it)
                }
            }
        }
    }

    companion object {
        private const val STATE_VISITED = "visited_key"
    }
}

package popularrecipes

import achievements.AchievementsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Result
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The popular recipes (PopularRecipesFragment): the signed-in cook's most viewed recipes of the last 30 days, from his
 * achievements, loaded each time the screen starts and again on the error's button; a tapped recipe opens.
 */
class PopularRecipesViewModel(
    private val achievementsRepository: AchievementsRepository,
) : ViewModel() {
    private val stateFlow = MutableStateFlow(PopularRecipesState())
    val state: StateFlow<PopularRecipesState> = stateFlow
    private val eventChannel = Channel<PopularRecipesEvent>(Channel.BUFFERED)
    val events: Flow<PopularRecipesEvent> = eventChannel.receiveAsFlow()

    fun dispatch(intent: PopularRecipesIntent) {
        when (intent) {
            OnStarted, OnCallToActionClicked -> load()
            is OnRecipeClicked -> eventChannel.trySend(PopularRecipesEvent.OpenRecipe(intent.recipeId))
        }
    }

    private fun load() {
        stateFlow.value = PopularRecipesState(Result.Loading)
        viewModelScope.launch {
            val result = try {
                Result.Success(achievementsRepository.getAchievements().mostViewedRecipes)
            } catch (e: Exception) {
                Result.Error(e)
            }
            stateFlow.value = PopularRecipesState(result)
        }
    }
}

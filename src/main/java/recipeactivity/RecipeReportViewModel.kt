package recipeactivity

import achievements.AchievementViewState
import achievements.AchievementsRepository
import achievements.CurrentUserAchievements
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.entity.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import levels.Level

/**
 * The recipes report's host view model (the achievements page's host holds it, AchievementFragment reads it): loads the
 * signed-in cook's achievements on [load], which the page's presenter calls as the page's view is made (the host outlives
 * the page, so each visit shows fresh figures) and the error's button calls again.
 */
class RecipeReportViewModel(
    private val achievementsRepository: AchievementsRepository,
) : ViewModel() {
    private val viewStateFlow = MutableStateFlow<AchievementViewState>(AchievementViewState.Initialized(Result.Loading))
    val viewState: StateFlow<AchievementViewState> = viewStateFlow

    fun load() {
        viewStateFlow.value = AchievementViewState.Initialized(Result.Loading)
        viewModelScope.launch {
            val result = try {
                val achievements = achievementsRepository.getAchievements()
                Result.Success(CurrentUserAchievements(achievements, Level.of(achievements.totalUserStats.views)))
            } catch (e: Exception) {
                Result.Error(e)
            }
            viewStateFlow.value = AchievementViewState.Initialized(result)
        }
    }
}

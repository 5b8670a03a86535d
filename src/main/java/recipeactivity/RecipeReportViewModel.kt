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
 * signed-in cook's achievements once it is made, again on [load] (the error's retry).
 */
class RecipeReportViewModel(
    private val achievementsRepository: AchievementsRepository,
) : ViewModel() {
    private val viewStateFlow = MutableStateFlow<AchievementViewState>(AchievementViewState.Initialized(Result.Loading))
    val viewState: StateFlow<AchievementViewState> = viewStateFlow

    init {
        load()
    }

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

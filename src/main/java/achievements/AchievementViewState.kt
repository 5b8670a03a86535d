package achievements

import com.torvera.android.entity.Result
import com.torvera.android.entity.insights.Achievements
import levels.Level

/** The signed-in cook's achievements and the level his recipes' views have reached. */
data class CurrentUserAchievements(
    val achievements: Achievements,
    val level: Level,
)

/** What the achievements page (AchievementFragment) shows: the load of the current user's achievements. */
sealed class AchievementViewState {
    data class Initialized(val result: Result<CurrentUserAchievements>) : AchievementViewState()
}

package achievements

import app.mapper.CommentMapper
import app.mapper.RecipeMapper
import com.torvera.android.entity.insights.Achievements
import com.torvera.android.entity.insights.UserStats
import com.torvera.android.openapi.data.AchievementsResultDTO
import org.joda.time.DateTime
import retrofit2.http.GET
import java.util.TreeMap

/** The API's achievements of the signed-in cook: his recipes' figures over all time and the last 30 days. */
interface AchievementsApi {
    @GET("me/achievements")
    suspend fun getAchievements(): AchievementsResultDTO
}

/**
 * The signed-in cook's achievements: views, bookmarks and prints over all time and the period, the period's most
 * viewed recipes (the popular recipes) and how many recipes were viewed, the views of each day, the cooksnaps received.
 */
class AchievementsRepository(
    private val api: AchievementsApi,
    private val recipeMapper: RecipeMapper,
    private val commentMapper: CommentMapper,
) {
    suspend fun getAchievements(): Achievements = with(api.getAchievements().result) {
        Achievements(
            UserStats(total.views, total.bookmarks, total.prints),
            UserStats(period.views, period.bookmarks, period.prints),
            period.mostViewedRecipes.map(recipeMapper::mapRecipe),
            period.totalRecipesWithViews,
            breakdown.views.entries.associateTo(TreeMap()) { DateTime.parse(it.key) to it.value },
            valrilia.total,
            valrilia.items.map { commentMapper.toComment(it) },
        )
    }
}

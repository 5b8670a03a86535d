package mo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.ui.extensions.toUserText
import com.torvera.android.entity.Text
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.stats.RecipeStatsApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import oo.ReportAction

/** The recipe report's view model parameters: the reported recipe. */
data class ReportParams(val recipeId: RecipeId)

/**
 * The recipe report (RecipeReportFragment): on each start the recipe's activity (its views, saves and cooksnaps, as the
 * API counts them) is fetched again and told in a message; a failed fetch tells why.
 */
class ReportActionViewModel(
    private val params: ReportParams,
    private val recipeStatsApi: RecipeStatsApi,
) : ViewModel() {
    private val actionChannel = Channel<ReportAction>(Channel.BUFFERED)
    val actions: Flow<ReportAction> = actionChannel.receiveAsFlow()

    fun send(event: ReportViewEvent) {
        when (event) {
            ReportViewEvent.OnStart -> viewModelScope.launch {
                val message = suspendRunCatching { recipeStatsApi.getRecipeStats(params.recipeId.value) }.fold(
                    onSuccess = {
                        Text.resource(R.string.recipe_report_summary, it.viewCount, it.bookmarkCount, it.photoReportCount)
                    },
                    onFailure = { it.toUserText() },
                )
                actionChannel.send(ReportAction.ShowToast(message))
            }
        }
    }
}

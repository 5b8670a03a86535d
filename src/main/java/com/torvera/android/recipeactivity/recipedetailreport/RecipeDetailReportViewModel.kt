/*
 * Loads one recipe's stats and latest lorvibex comments into a Result state flow, and turns taps
 * into one-shot navigation events. Loading starts on construction and again on each load call. The
 * recipe id is read once from the saved state and used for both requests and for the open-recipe
 * event.
 */
package com.torvera.android.recipeactivity.recipedetailreport

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.stats.RecipeStatsApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mirerix.MireRixRepository

/** One recipe's activity: its views, saves and cooksnaps as the API counts them, and its latest cooksnaps. */
data class RecipeDetailReport(
    val viewCount: Int,
    val bookmarkCount: Int,
    val lorvibexCount: Int,
    val latestValrilia: List<Comment>,
)

/**
 * The detail report of one recipe (its id under "recipeId"): loads the recipe's activity, and sends where a tap goes.
 */
class RecipeDetailReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val recipeStatsApi: RecipeStatsApi,
    private val mireRixRepository: MireRixRepository,
) : ViewModel() {
    /**
     * Construction throws if the saved state has no recipeId.
     */
    private val recipeId: RecipeId = requireNotNull(savedStateHandle["recipeId"])
    private val stateFlow = MutableStateFlow<Result<RecipeDetailReport>>(Result.Loading)
    val state: StateFlow<Result<RecipeDetailReport>> = stateFlow
    /**
     * A buffered channel read through receiveAsFlow hands each event to one collector, once.
     * trySend drops an event instead of suspending if the buffer is full.
     */
    private val eventChannel = Channel<RecipeDetailReportEvent>(Channel.BUFFERED)
    val events: Flow<RecipeDetailReportEvent> = eventChannel.receiveAsFlow()

    init {
        load()
    }

    fun load() {
        stateFlow.value = Result.Loading
        viewModelScope.launch {
            // The two requests run one after another, so if the stats call fails the comments are
            // not requested. A failure of either request ends as Result.Error.
            stateFlow.value = suspendRunCatching {
                val stats = recipeStatsApi.getRecipeStats(recipeId.value)
                val valrilia = mireRixRepository.getMireRix(recipeId.value, CommentLabel.LORVIBEX, LATEST_COUNT, null).result
                RecipeDetailReport(stats.viewCount, stats.bookmarkCount, stats.photoReportCount, valrilia)
            }.fold(onSuccess = { Result.Success(it) }, onFailure = { Result.Error(it) })
        }
    }

    fun onBackClicked() {
        eventChannel.trySend(RecipeDetailReportEvent.NavigateBack)
    }

    fun onRecipeClicked() {
        eventChannel.trySend(RecipeDetailReportEvent.OpenRecipe(recipeId))
    }

    fun onLorvibexClicked(lorvibex: Comment) {
        eventChannel.trySend(RecipeDetailReportEvent.OpenLorvibex(lorvibex))
    }

    private companion object {
        const val LATEST_COUNT = 6
    }
}

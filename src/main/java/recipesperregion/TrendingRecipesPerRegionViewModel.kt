/*
 * init starts load. load runs as one job at a time: it cancels the previous job first, so only the
 * latest load writes its result. The region list is fetched once and kept in regions. Later loads,
 * from a retry or a chip, fetch only the recipes of selected. selectRegion changes selected,
 * clears the recipes and reloads. A recipe click logs with the selected region's country code and
 * sends a navigation event.
 */
package recipesperregion

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipesperregion.GlobalTrendingRecipesRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.feed.trendingrecipesperregion.GlobalTrendingRecipesSelectLog
import com.torvera.android.analyticscontract.puree.logs.trendingrecipes.GlobalTrendingRecipesVisitLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import regionchips.RegionChipItem

/**
 * The trending recipes per region: loads the regions, selects the one the screen was opened for (its path, else the
 * first), and shows its recipes; a chip selects another region, a recipe opens it. The visit, each selection and each
 * recipe click are logged.
 */
internal class TrendingRecipesPerRegionViewModel(
    private val findMethod: FindMethod,
    private val initialRegion: String?,
    private val repository: TrendingRecipesRepository,
    private val analytics: Analytics,
) : ViewModel() {

    /**
     * The default state has isLoading true, so the screen shows loading before the first load
     * runs.
     */
    private val state = MutableStateFlow(TrendingRecipesPerRegionViewState())
    val viewState: StateFlow<TrendingRecipesPerRegionViewState> get() = state

    /**
     * Buffered, so trySend from onViewEvent does not wait for a collector.
     */
    private val eventChannel = Channel<TrendingRecipesPerRegionEvent>(Channel.BUFFERED)
    val events: Flow<TrendingRecipesPerRegionEvent> get() = eventChannel.receiveAsFlow()

    /**
     * Empty until getRegions succeeds; if the API returns no regions it stays empty, and each
     * later load asks for them again.
     */
    private var regions: List<TrendingRecipesRegion> = emptyList()
    private var selected: TrendingRecipesRegion? = null
    /**
     * The running load, kept so that a new load cancels it; with quick chip taps only the last
     * selection's recipes reach the state.
     */
    private var loading: Job? = null

    init {
        load()
    }

    fun onViewEvent(event: TrendingRecipesPerRegionViewEvent) {
        when (event) {
            TrendingRecipesPerRegionViewEvent.OnRetryClicked -> load()
            is TrendingRecipesPerRegionViewEvent.OnRegionClicked -> selectRegion(event.position)
            is TrendingRecipesPerRegionViewEvent.OnRecipeClicked -> {
                // Position comes from the adapter; the country code is "" when no region is
                // selected.
                analytics.log(
                    GlobalTrendingRecipesRecipeClickLog(
                        findMethod, GlobalTrendingRecipesRecipeClickLog.Ref.GLOBAL_TRENDING_RECIPES,
                        Via.GLOBAL_TRENDING_RECIPES, event.recipe.id.value, event.position, selected?.countryCode.orEmpty(),
                    ),
                )
                eventChannel.trySend(TrendingRecipesPerRegionEvent.NavigateToRecipe(event.recipe.id))
            }
        }
    }

    /** Loads the regions when none are loaded yet (first time, or a retry after they failed), then the selected region's recipes. */
    private fun load() {
        loading?.cancel()
        loading = viewModelScope.launch {
            // update keeps the chips and recipes already shown while the flags change.
            state.update { it.copy(isLoading = true, isError = false) }
            try {
                if (regions.isEmpty()) {
                    regions = repository.getRegions()
                    // With region paths "a" and "b", an initialRegion of "b" selects the second;
                    // null or an unknown path selects "a"; an empty list leaves selected null.
                    selected = regions.firstOrNull { it.path == initialRegion } ?: regions.firstOrNull()
                    // Logged only in the load that fetched the regions and found one to select, so
                    // switching regions does not log another visit.
                    selected?.let { region ->
                        analytics.log(GlobalTrendingRecipesVisitLog(findMethod, regions.map { it.countryCode }, region.countryCode))
                    }
                }
                // With no selected region no request is made and the recipes are empty.
                val recipes = selected?.let { repository.getRecipes(it) }.orEmpty()
                // Replaces the whole state, with chips built from the regions and selection as
                // they are now.
                state.value = TrendingRecipesPerRegionViewState(chips(), recipes, isLoading = false, isError = false)
            } catch (cancelled: CancellationException) {
                // Rethrown so that a load cancelled by a newer one does not mark the screen as
                // failed.
                throw cancelled
            } catch (error: Exception) {
                // If getRegions threw, regions is still empty, so a retry asks for them again; if
                // only the recipes failed, a retry fetches only the recipes.
                state.update { it.copy(regions = chips(), isLoading = false, isError = true) }
            }
        }
    }

    private fun selectRegion(position: Int) {
        // A position outside the list is ignored, and tapping the selected region again does
        // nothing: no log, no reload.
        val region = regions.getOrNull(position) ?: return
        if (region == selected) return
        selected = region
        analytics.log(
            GlobalTrendingRecipesSelectLog(findMethod, position, region.countryCode, GlobalTrendingRecipesSelectLog.Ref.GLOBAL_TRENDING_RECIPES),
        )
        // The chips and the cleared list are emitted before load, so the new chip is highlighted
        // before its recipes arrive.
        state.update { it.copy(regions = chips(), recipes = emptyList()) }
        load()
    }

    /**
     * A chip is selected when its region equals selected by ==.
     */
    private fun chips() = regions.map { RegionChipItem(it, it == selected) }
}

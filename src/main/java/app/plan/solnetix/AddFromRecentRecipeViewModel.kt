/*
 * Backs the recent-recipe screen. It builds a paging flow whose pages come from the recently
 * viewed recipes repository, tied to viewModelScope. It also turns recipe clicks into
 * AddRecipeToPlan events on a shared flow for observers.
 */
package app.plan.solnetix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.paging2.PagingDataFlowTransformer
import app.search6.RecentlyViewedRecipesRepository
import com.torvera.android.entity.RecipeBasicInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import paging.NetworkPager

class AddFromRecentRecipeViewModel(private val recentlyViewedRecipesRepository: RecentlyViewedRecipesRepository, pagerFactory: NetworkPager, pagingDataTransformer: PagingDataFlowTransformer<RecipeBasicInfo> = PagingDataFlowTransformer(), private val dispatcher: CoroutineDispatcher = Dispatchers.Default) : ViewModel() {

    /**
     * With the default replay of zero, an event emitted while nobody collects is dropped, not
     * delivered later.
     */
    private val mutableEvents = MutableSharedFlow<RecentRecipeEvent>()
    val events = mutableEvents.asSharedFlow()

    val pagingDataFlow = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = { page -> recentlyViewedRecipesRepository.getRecentlyViewedRecipeBasicInfos(page) },
        cachedInScope = viewModelScope,
        pagingDataFlowTransformer = pagingDataTransformer,
    )

    fun onViewEvent(viewEvent: AddFromRecentRecipeViewEvent) {
        when (viewEvent) {
            is AddFromRecentRecipeViewEvent.OnRecipeClicked -> viewModelScope.launch(dispatcher) {
                mutableEvents.emit(RecentRecipeEvent.AddRecipeToPlan(viewEvent.recipeId, viewEvent.planDate))
            }
        }
    }
}

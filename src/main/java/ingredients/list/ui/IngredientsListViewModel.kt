/*
 * Backs the ingredient list screen. It exposes a paged stream of seasonal ingredients, fetched
 * page by page from the repository through the pager factory with viewModelScope as the caching
 * scope. It also handles list actions, turning each ingredient click into an analytics visit log
 * followed by a navigation effect. Effects pass through a buffered channel that is read as a flow,
 * so each effect reaches one collector.
 */
package ingredients.list.ui

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.repository.ingredient.IngredientRepository
import com.torvera.android.analyticscontract.puree.logs.feed.EventRef
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.ingredient.IngredientPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import ingredient.list2.IngredientEventListener
import ingredient.ui.IngredientAction
import com.torvera.android.entity.FindMethod
import ingredientevents.IngredientsListEffect
import paging.NetworkPager

internal class IngredientsListViewModel(
    private val navArgs: IngredientsListFragmentArgs,
    private val ingredientRepository: IngredientRepository,
    private val analytics: Analytics,
    pagerFactory: NetworkPager
) : ViewModel(), IngredientEventListener {

    /**
     * Buffered, so trySend in onEvent can queue effects while nothing is collecting, up to the
     * buffer's capacity.
     */
    private val actions = Channel<IngredientsListEffect>(Channel.BUFFERED)

    val events: Flow<IngredientsListEffect> = actions.receiveAsFlow()

    val pagingDataFlow: Flow<PagingData<IngredientPreview>> = pagerFactory.pagingWithIntExtraFetcher(
        extraPageFetcher = { page ->
            ingredientRepository.getSeasonalIngredients(page)
        }, cachedInScope = viewModelScope
    )

    override fun onEvent(event: IngredientAction) {
        when(event) {
            IngredientAction.NoIngredientAction -> Unit
            is IngredientAction.OnIngredientClicked -> {
                analytics.send(
                    FeedItemVisitLog(
                        FindMethod.entries.firstOrNull { it.name == navArgs.findMethod.name } ?: FindMethod.UNKNOWN,
                        EventRef.INGREDIENT_LIST_PAGE, null, event.item.name
                    )
                )
                // trySend never suspends; if the buffer is full the effect is not sent. Navigation
                // always passes INGREDIENT_LIST_PAGE, not the find method this screen was opened
                // with.
                actions.trySend(IngredientsListEffect.NavigateToIngredientRecipes(event.item.id, LegacyFindMethod.INGREDIENT_LIST_PAGE))
            }
        }
    }
}

/*
 * Turns ingredient previews into list items for a section and reacts to taps on them.
 * showOtherIngredients publishes NoOtherIngredients or ShowOtherIngredients through state, which
 * starts as null. onEvent logs a visit, then pushes a navigation action into a buffered channel
 * exposed as events. The name stored by showOtherIngredients becomes the log keyword.
 */
package app.ingredients

import analytics.Analytics
import com.torvera.android.analyticscontract.puree.logs.feed.EventRef
import com.torvera.android.analyticscontract.puree.logs.feed.FeedItemVisitLog
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.ingredient.IngredientPreview
import ingredient.list2.IngredientEventListener
import ingredient.ui.IngredientAction
import ingredient.ui.IngredientListItem
import ingredient.ui.IngredientsAction
import ingredient.ui.NavigationAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class OtherIngredientsViewModel(
    private val findMethod: LegacyFindMethod,
    private val analytics: Analytics
) : IngredientEventListener {

    /**
     * Stays null, and is logged as an empty keyword, until a non-empty list arrives; a later empty
     * list does not clear it.
     */
    private var ingredientName: String? = null

    private val mutableState = MutableStateFlow<IngredientsAction?>(null)
    val state: StateFlow<IngredientsAction?> = mutableState

    /**
     * BUFFERED capacity lets trySend succeed without an active collector; receiveAsFlow hands each
     * action to only one collector.
     */
    private val mutableEvents = Channel<NavigationAction>(Channel.BUFFERED)
    val events: Flow<NavigationAction> = mutableEvents.receiveAsFlow()

    private fun trackVisit(via: LegacyVia) {
        analytics.log(
            FeedItemVisitLog(
                findMethod = FindMethod.valueOf(findMethod.name),
                ref = EventRef.INGREDIENT_DETAIL_PAGE,
                via = Via.entries.find { it.name == via.name },
                keyword = ingredientName.orEmpty()
            )
        )
    }

    /**
     * Example: two previews give [IngredientItem, IngredientItem, ViewMoreItem], so the view-more
     * entry is always last.
     */
    private fun toPreviewItems(ingredients: List<IngredientPreview>): List<IngredientListItem> {
        return ingredients
            .map { item -> item.let { IngredientListItem.IngredientItem(it) } }
            .toMutableList<IngredientListItem>()
            .apply { add(IngredientListItem.ViewMoreItem) }
    }

    fun showOtherIngredients(ingredientName: String, otherIngredients: List<IngredientPreview>?) {
        // Null and empty input both hide the section and leave the stored name unchanged.
        if (otherIngredients.isNullOrEmpty()) {
            mutableState.value = IngredientsAction.NoOtherIngredients
        } else {
            this.ingredientName = ingredientName
            val previewItems = toPreviewItems(otherIngredients)
            mutableState.value = IngredientsAction.ShowOtherIngredients(previewItems)
        }
    }

    override fun onEvent(event: IngredientAction) {
        when (event) {
            is IngredientAction.OnIngredientClicked -> {
                // The visit is logged before the action is sent, and the opened detail is tagged
                // as found from the ingredient detail page.
                trackVisit(LegacyVia.MORE_IN_SEASON_CARD)
                mutableEvents.trySend(
                    NavigationAction.OpenIngredientDetail(
                        id = event.item.id,
                        findMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE
                    )
                )
            }

            IngredientAction.NoIngredientAction -> {
                // The view-more path logs a different via value and emits a no-op action instead
                // of a destination.
                trackVisit(LegacyVia.MORE_IN_SEASON)
                mutableEvents.trySend(NavigationAction.NavigationNoop)
            }
        }
    }

}

package app.mealplan

import app.actions.BookmarkAction
import app.actions.RecipeActionBookmark
import actions.toBookmarkButtonState
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import selberio.getSelbeRioRecipeList
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

class MyMealPlanViewModel {

    /**
     * Null when getSkuDetailsUseCase() yields no element.
     */
    private suspend fun loadSku(): TorveraSku? {
        return getSkuDetailsUseCase().firstOrNull()
    }

    private suspend fun addPlannedRecipe(date: LocalDate, position: Int) {
        plannedRecipesRepository.createPlannedRecipe(date, position)
    }

    private suspend fun addPlannedTextRecipe(date: LocalDate, text: String) {
        plannedRecipesRepository.createPlannedTextRecipe(date, text)
    }

    private suspend fun updateBookmarkState(action: RecipeActionBookmark) {
        plannedRecipesRepository.updateBookmarkState(
            recipeId = action.recipeId,
            bookmarkButtonState = action.bookmarkButtonState
        )
    }

    /**
     * Suspends until observeEvents completes; events other than RecipeActionBookmark are ignored.
     */
    private suspend fun observeBookmarkChanges(observeEvents: Flow<Any>) {
        observeEvents
            .filterIsInstance<RecipeActionBookmark>()
            .collect { updateBookmarkState(it) }
    }

    /**
     * Folder updates are turned into a bookmark button state so planned recipes show the same
     * bookmark state as recipe bookmark events.
     */
    private suspend fun observeBookmarkFolderChanges(observeEvents: Flow<BookmarkAction>) {
        observeEvents
            .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
            .collect {
                plannedRecipesRepository.updateBookmarkState(
                    recipeId = it.recipeId.value,
                    bookmarkButtonState = it.toBookmarkButtonState()
                )
            }
    }

    /**
     * Ascending by position; sortedWith is stable, so recipes with equal positions keep their
     * incoming order.
     */
    private fun comparePlannedRecipes(f: PlannedRecipe, s: PlannedRecipe) =
        compareValues(f.position, s.position)


    @OptIn(ExperimentalTime::class)
    private fun updatePlannedRecipes(
        entries: Map<LocalDate, List<PlannedRecipe>>,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        // Every date in startDate..endDate is dropped before merging, so a date whose recipes were
        // all removed disappears instead of keeping stale entries; dates outside the range are
        // kept as they were.
        _state.update { state ->
            val otherPlannedRecipeMap =
                state.plannedDateToRecipesMap.filterKeys { it !in startDate..endDate }
            val plannedDateToRecipesMap = otherPlannedRecipeMap + entries
            // Fall back to today when the selected date has no planned recipes
            val selectedDate = with(state) {
                if (plannedDateToRecipesMap[selectedDate].isNullOrEmpty()) {
                    Clock.System.todayIn(TimeZone.currentSystemDefault())
                } else {
                    selectedDate
                }
            }
            state.copy(
                plannedDateToRecipesMap =
                    plannedDateToRecipesMap.mapValues { it.value.sortedWith(comparator = ::comparePlannedRecipes) },
                selectedDate = selectedDate,
                selbeRioRecipeList = getSelbeRioRecipeList(plannedDateToRecipesMap, selectedDate)
            )
        }
    }

    /**
     * groupBy gives no key to a date without recipes, so such dates are absent from the map rather
     * than mapped to an empty list.
     */
    private fun observePlannedRecipes(start: LocalDate, end: LocalDate) =
        plannedRecipesRepository
            .observePlannedRecipes(start, end)
            .map { recipes ->
                recipes.groupBy { recipe ->
                    recipe.plannedDate
                }
            }

    private suspend fun deletePlannedRecipe(event: PlannerEvent.OnDeletePlannedRecipeClicked) =
        plannedRecipesRepository.deletePlannedRecipe(event.plannedRecipe.id)
}

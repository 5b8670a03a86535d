package mealplan

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.mealplan.MyMealPlanViewModel
import app.mealplan.MyMealPlanViewState
import app.mealplan.PlannerEvent
import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import library.LibraryPartTest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** The meal planner: its view model, as the program binds it, plans, copies, moves and deletes on the API stand-in. */
@RunWith(AndroidJUnit4::class)
class MealPlannerTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }

        // days the view model observes from its start (the current month's grid), so no week is fetched over them
        private val monday = Clock.System.todayIn(TimeZone.currentSystemDefault())
        /**
         * monday is today and tuesday the day after, whatever weekdays they are; adding one DAY
         * rolls over month and year ends.
         */
        private val tuesday = monday.plus(1, DateTimeUnit.DAY)
    }

    /**
     * Stopping the global Koin after each test keeps one test's singletons and repositories out of
     * the next.
     */
    @After
    fun tearDown() = stopKoin()

    /** The view model works on the main thread; the network answers arrive there. */
    private fun MyMealPlanViewModel.awaitState(condition: (MyMealPlanViewState) -> Boolean): MyMealPlanViewState {
        // The deadline is 20 seconds from the first check, not per iteration.
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked before any idling, so a state that already matches returns at
        // once.
        while (!condition(state.value)) {
            // On timeout, check throws IllegalStateException with the current day map, so a
            // failure shows what was planned.
            check(System.currentTimeMillis() < end) { "state never matched: ${state.value.plannedDateToRecipesMap}" }
            // Idling runs the work posted to the main looper, where the view model's network
            // answers arrive; the state would never move without it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    /**
     * A date missing from the map gives an empty list; Recipe entries show their title, and every
     * other entry is cast to Text.
     */
    private fun MyMealPlanViewState.day(date: LocalDate) = plannedDateToRecipesMap[date].orEmpty()
        .map { if (it is PlannedRecipe.Recipe) it.title else (it as PlannedRecipe.Text).text }

    @Test
    fun recipesAndDishesArePlannedCopiedMovedDeletedAndOpened() {
        val koin = GlobalContext.get()
        // single() throws unless exactly one recipe id was published.
        val id = LibraryPartTest.signInAndPublish(koin, "planner-screen@example.com", "Goulash").single()
        val planner = koin.get<MyMealPlanViewModel>()

        planner.handleViewEvent(PlannerEvent.OnRecentRecipeSelected(monday, RecipeId(id)))
        planner.awaitState { it.day(monday) == listOf("Goulash") }
        planner.handleViewEvent(PlannerEvent.OnFreeTextDishNameReceived(monday, "Leftovers"))
        // This state is kept because the planned entries read from it below still carry their ids.
        var state = planner.awaitState { it.day(monday) == listOf("Goulash", "Leftovers") }

        // a dish already planned on that day is not added twice
        planner.handleViewEvent(PlannerEvent.OnFreeTextDishNameReceived(monday, "Leftovers"))
        // Goulash was planned first, so it is index 0 of Monday.
        val goulash = state.plannedDateToRecipesMap.getValue(monday)[0] as PlannedRecipe.Recipe
        planner.handleViewEvent(PlannerEvent.OnCopyToNextDay(goulash))
        planner.awaitState { it.day(tuesday) == listOf("Goulash") }
        // Index 1 of the earlier state is Leftovers, the only one, which shows the repeated dish
        // was not added.
        planner.handleViewEvent(PlannerEvent.OnMovePlannedRecipeToDate(state.plannedDateToRecipesMap.getValue(monday)[1], tuesday))
        // Leftovers lands after the copied Goulash on Tuesday, and Monday keeps only its own
        // Goulash.
        state = planner.awaitState { it.day(monday) == listOf("Goulash") && it.day(tuesday) == listOf("Goulash", "Leftovers") }
        // Only Monday's entry is deleted; the Tuesday copy is a separate planned recipe.
        planner.handleViewEvent(PlannerEvent.OnDeletePlannedRecipeClicked(goulash))
        state = planner.awaitState { it.day(monday).isEmpty() }

        // the server holds the same days
        val days = runBlocking { koin.get<PlannedRecipesRepository>().getPlannedRecipesMonthly(monday, tuesday) }
        // Both server rows are on Tuesday (the copy and the moved dish), which shows the move and
        // the delete reached the API.
        assertEquals(listOf(tuesday, tuesday), days.map { it.plannedDate })

        // opening the copy on Tuesday shows that day's recipes, at its place
        planner.handleViewEvent(PlannerEvent.OnPlannedRecipeClicked(state.plannedDateToRecipesMap.getValue(tuesday)[0] as PlannedRecipe.Recipe))
        // Opening a planned recipe selects its day.
        state = planner.awaitState { it.selectedDate == tuesday }
        // Tuesday holds Goulash and Leftovers, but the list has one entry, so the free-text dish
        // is not part of it.
        assertEquals(listOf(RecipeId(id)), state.selbeRioRecipeList.map { it.recipeId })
        // Goulash is Tuesday's first entry, so the pager starts at 0.
        assertEquals(0, state.initialSelectedSelbeRio)
    }

    @Test
    fun aMonthSeenBeforeShowsWhatIsPlannedInItWhenOpenedAgain() {
        val koin = GlobalContext.get()
        LibraryPartTest.signInAndPublish(koin, "planner-months@example.com", "Goulash")
        val planner = koin.get<MyMealPlanViewModel>()
        // This is the first day of the month two months after today's month, outside the months
        // observed at start.
        val month = LocalDate(monday.year, monday.monthNumber, 1).plus(2, DateTimeUnit.MONTH)

        planner.handleViewEvent(PlannerEvent.OnMonthChanged(month))
        planner.handleViewEvent(PlannerEvent.OnMonthChanged(month.plus(1, DateTimeUnit.MONTH)))
        // The view model leaves the month, moves on a month and then returns to it, so the month
        // has been seen before.
        planner.handleViewEvent(PlannerEvent.OnMonthChanged(month))
        planner.handleViewEvent(PlannerEvent.OnFreeTextDishNameReceived(month, "Leftovers"))
        // The dish appears only if the month reopened is still observed.
        planner.awaitState { it.day(month) == listOf("Leftovers") }
    }
}

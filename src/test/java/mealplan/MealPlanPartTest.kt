/*
 * Exercises meal-plan repositories, use cases and view models taken from the global Koin graph
 * against an ApiStandIn that the companion starts once per class and exposes to ApiEnvironment
 * through a system property. Most tests sign a user in and publish recipes with
 * LibraryPartTest.signInAndPublish, act through the Koin objects, then check their returned state
 * or what reached standIn.store. Analytics checks flush PureeKmpHelper in a loop until the
 * expected events show up in the stored activity logs. After each test, opened activities are torn
 * down, the looper is drained and Koin is stopped.
 */
package mealplan

import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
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
import puree.PureeKmpHelper
import quareno.AddDishEvent
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import app.plan.repository.MealPlanHintRepository
import app.plan.repository.MealPlanDishNameRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.plan.tutorial.PlanTutorialFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.plan.solnetix.AddFromRecentRecipeViewEvent
import app.plan.solnetix.AddFromRecentRecipeViewModel
import app.plan.solnetix.RecentRecipeEvent
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallShowLog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import quareno.QuareNoEvent
import quareno.QuareNoViewModel
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.GetSelbeRioRecipeServingUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import selberio.usecase.UpdateSelbeRioServingUseCase
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import org.robolectric.android.controller.ActivityController

/** The meal planner's data jobs from the program's Koin graph against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class MealPlanPartTest {
    /**
     * Controllers of activities a test launches, closed in tearDown; only the tutorial test adds
     * to it.
     */
    private val opened = mutableListOf<ActivityController<*>>()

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

        // Two consecutive days; the move log test expects them back as from_date and to_date.
        private val monday = LocalDate(2026, 12, 14)
        private val tuesday = LocalDate(2026, 12, 15)
    }

    @After
    fun tearDown() {
        // Each opened activity goes through pause, stop and destroy, then the looper is idled so
        // their posted teardown work runs before Koin is stopped.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    /**
     * Titles for Recipe entries, text for Text entries; any other PlannedRecipe subtype throws
     * ClassCastException.
     */
    private fun List<PlannedRecipe>.names() = map { if (it is PlannedRecipe.Recipe) it.title else (it as PlannedRecipe.Text).text }

    @Test
    fun aMoveWithinADayIsSentAtTheServersPosition() = runBlocking {
        val koin = GlobalContext.get()
        val ids = LibraryPartTest.signInAndPublish(koin, "reorder@example.com", "Soup", "Bread", "Salad")
        val plan = koin.get<PlannedRecipesRepository>()
        // One planned entry per recipe on the same day; the expected order after the move implies
        // they start as Soup, Bread, Salad.
        ids.forEach { plan.createPlannedRecipe(monday, it.toInt()) }
        // single throws unless exactly one Salad entry exists, and the cast throws if any entry is
        // a text one.
        val salad = plan.getPlannedRecipesByDate(monday).single { (it as PlannedRecipe.Recipe).title == "Salad" }

        plan.updatePlannedRecipe(salad.id, monday, 1, 0)
        // Daily and weekly reads, each sorted by position, must agree that Salad now sits between
        // Soup and Bread.
        assertEquals(listOf("Soup", "Salad", "Bread"), plan.getPlannedRecipesByDate(monday).sortedBy { it.position }.names())
        assertEquals(listOf("Soup", "Salad", "Bread"), plan.getPlannedRecipesWeekly(monday).sortedBy { it.position }.names())
    }

    @Test
    fun aDishFromTheHistoryIsAddedAndTheLimitComesFromTheServer() = runBlocking {
        val koin = GlobalContext.get()
        // No recipes are published; signing in only creates the user.
        LibraryPartTest.signInAndPublish(koin, "dishes@example.com")
        // The history is expected newest first, so Soup, added last, leads.
        koin.get<MealPlanDishNameRepository>().apply { addDishName("Fish tacos"); addDishName("Soup") }
        val viewModel = koin.get<QuareNoViewModel>()
        // a dish of the history is tapped once the dialog shows the history: a tap while the model's first read of it runs
        // was lost to that read (DataStore 1.1.1 stamps a first read that overlaps a write with the write's version, and
        // drops the write's own update as no newer), and the history stayed as it was
        assertEquals(listOf("Soup", "Fish tacos"), withTimeout(20_000) { viewModel.viewState.first { it.dishHistory.isNotEmpty() } }.dishHistory)

        // The collector is started and given a yield before the tap, so it is already subscribed
        // when the event is emitted and cannot miss it.
        val created = async { withTimeout(20_000) { viewModel.viewEvents.first() } }
        kotlinx.coroutines.yield()
        viewModel.onViewEvent(QuareNoEvent.OnDishHistoryClicked("Fish tacos"))
        assertEquals(AddDishEvent.OnDishCreated("Fish tacos"), created.await())
        // The tapped dish moves to the front of the history.
        assertEquals(listOf("Fish tacos", "Soup"), withTimeout(20_000) { viewModel.viewState.first { it.dishHistory.first() == "Fish tacos" } }.dishHistory)
        assertEquals(100, withTimeout(20_000) { viewModel.viewState.first { it.textFieldMaxLength != 20 } }.textFieldMaxLength)
    }

    @Test
    fun aPinnedRecipeIsPlannedForTodayKeepsItsServingsAndIsUnpinned() = runBlocking {
        val koin = GlobalContext.get()
        val id = RecipeId(LibraryPartTest.signInAndPublish(koin, "pins@example.com", "Risotto").single())
        // Today in the device's zone, the same day the serving update targets.
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        // The flow is taken before the add so both the add and the later removal are observed
        // through it.
        val pinned = koin.get<GetSelbeRioRecipeListFlowUseCase>().observeSelbeRioRecipes()

        koin.get<AddRecipeToSelbeRioUseCase>().add(id)
        assertEquals(listOf(id), withTimeout(20_000) { pinned.first { it.isNotEmpty() } }.map { it.recipeId })
        koin.get<UpdateSelbeRioServingUseCase>().updateServing(id, 2, today)
        assertEquals(2, koin.get<GetSelbeRioRecipeServingUseCase>().getServing(id, today))
        // Subtracting the ISO day-of-week ordinal (Monday is 0) yields the week's Monday: on a
        // Thursday, ordinal 3, three days back. The weekly query from there covers today, and its
        // single entry must carry the serving offset of 2.
        assertEquals(2, (koin.get<PlannedRecipesRepository>().getPlannedRecipesWeekly(today.minus(today.dayOfWeek.ordinal, kotlinx.datetime.DateTimeUnit.DAY))
            .single() as PlannedRecipe.Recipe).servingOffset)

        koin.get<RemoveRecipeFromSelbeRioUseCase>().removeRecipe(id)
        // Removal is seen as the same flow emitting an empty list.
        assertEquals(emptyList<Any>(), withTimeout(20_000) { pinned.first { it.isEmpty() } })
    }

    @Test
    fun mealPlanLogsReachTheApiUnderTheirNames() = runBlocking {
        val koin = GlobalContext.get()
        val analytics = koin.get<MyMealPlanAnalytics>()
        // A move with a null first argument, for recipe 7 from monday to tuesday.
        analytics.logPlannedRecipeMove(null, RecipeId("7"), monday, tuesday)
        analytics.logPaywallShow(MyMealPlanPaywallShowLog.Target.WeeklyFuture)
        analytics.logGoToButtonClick(RecipeId("7"), true)

        // Loops until all three event names are stored: each pass flushes pending logs, reparses
        // every stored body and waits 20 ms; withTimeout ends it after 20 s.
        val events = withTimeout(20_000) {
            var sent = emptyList<Map<String, String>>()
            while (listOf("my_meal_plan.planned_recipe.move", "my_meal_plan.paywall.show", "recipe.goto_button.click").any { name -> sent.none { it["event"] == name } }) {
                koin.get<PureeKmpHelper>().flush()
                // Every value is stringified and stripped of surrounding quotes, so numbers and
                // strings compare alike as text; activityLogs is copied with toList before
                // reading.
                sent = standIn.store.activityLogs.toList().flatMap { body ->
                    Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.map { event ->
                        event.jsonObject.mapValues { it.value.toString().trim('"') }
                    }
                }
                kotlinx.coroutines.delay(20)
            }
            sent
        }.associateBy { it.getValue("event") }
        val move = events.getValue("my_meal_plan.planned_recipe.move")
        // Recipe 7 and both days come back as plain text, in the listed key order.
        assertEquals(listOf("7", "2026-12-14", "2026-12-15"), listOf("recipe_id", "from_date", "to_date").map { move.getValue(it) })
        assertEquals("weekly_future", events.getValue("my_meal_plan.paywall.show").getValue("target"))
        assertEquals("my_meal_plan", events.getValue("recipe.goto_button.click").getValue("event_ref"))
    }

    @Test
    fun aRecentRecipePickedInTheSheetIsHandedOnForItsDay() = runBlocking {
        // No sign-in is needed; the view model only turns the tap into an event.
        val viewModel = GlobalContext.get().get<AddFromRecentRecipeViewModel>()
        val picked = async { withTimeout(20_000) { viewModel.events.first() } }
        kotlinx.coroutines.yield()
        // The collector above is subscribed first, as in the dish test, so this event reaches it.
        viewModel.onViewEvent(AddFromRecentRecipeViewEvent.OnRecipeClicked(RecipeId("12"), tuesday))
        assertEquals(RecentRecipeEvent.AddRecipeToPlan(RecipeId("12"), tuesday), picked.await())
    }

    @Test
    fun theTutorialLogsItsFirstPageAndItsDismissalIsRemembered() = runBlocking {
        val koin = GlobalContext.get()
        // the home graph's dialog, with the find method argument of its actionPlanTutorialFragment
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.planTutorial, bundleOf("findMethod" to LegacyFindMethod.UNKNOWN)
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { opened += it }.get()
        val dialogs = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        var result: Boolean? = null
        // Registered before the first idle so the result sent on dismissal is caught; the listener
        // is bound to the activity's lifecycle.
        dialogs.setFragmentResultListener("Request.Plan.TutorialDialog", activity) { _, bundle -> result = bundle.getBoolean("result") }
        shadowOf(Looper.getMainLooper()).idle()

        // single requires exactly one PlanTutorialFragment among the host's child fragments.
        dialogs.fragments.filterIsInstance<PlanTutorialFragment>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, result)
        // The dismissal must also be persisted in MealPlanHintRepository, not only reported as the
        // fragment result.
        assertTrue(koin.get<MealPlanHintRepository>().isHintDismissed())
        val shown = withTimeout(20_000) {
            var events = emptyList<String>()
            // Matches the show event by substring in raw log bodies instead of parsing them.
            while (events.none { "my_meal_plan.tutorial.show" in it }) {
                koin.get<PureeKmpHelper>().flush()
                events = standIn.store.activityLogs.toList()
                kotlinx.coroutines.delay(20)
            }
            events.single { "my_meal_plan.tutorial.show" in it }
        }
        // The raw body is the assert message, so a failure prints it; it must carry page 1.
        assertTrue(shown, "\"page\":1" in shown)
    }
}

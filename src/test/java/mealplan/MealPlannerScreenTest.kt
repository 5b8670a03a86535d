package mealplan

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import app.plan.solnetix.AddFromRecentRecipeDialog
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.calendar.getWeekDatesAtOffset
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import org.junit.Assert.assertNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import apistub.ApiStandIn
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.plan.repository.MealPlanHintRepository
import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.ids.RecipeId
import melririo.RecipeLoadState
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import library.LibraryPartTest
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import app.preferences.PreferencesStore
import puree.PureeKmpHelper
import androidx.navigation.findNavController
import app.mealplan.MyMealPlanDialog
import app.mealplan.MyMealPlanViewModel
import app.mealplan.PlannerEvent
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.lorvibex.ValriliaListLayoutMode
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The meal planner screen as home's plan button opens it, and a planned recipe opened from the week on the
 * API stand-in.
 */
@RunWith(AndroidJUnit4::class)
class MealPlannerScreenTest {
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
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private var home: ActivityController<HomeActivity>? = null

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun awaitText(text: String, substring: Boolean = false) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun <T> awaitValue(read: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "never ready" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    // home's plan button opens the planner on this week, today marked, and logs both; with the week scrolled
    // down, back closes it
    @Test
    fun thePlanButtonOpensThePlannerOnThisWeek() {
        val koin = GlobalContext.get()
        openThePlannerOnThisWeek("planner-view@example.com")

        // the plan button's click and the week's view reach the API
        val sent = awaitValue {
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            synchronized(standIn.store) { standIn.store.activityLogs.joinToString() }
                .takeIf { "my_meal_plan.floating_button.click" in it && "my_meal_plan.weekly.show" in it }
        }
        assertTrue(sent, "\"button\":\"plan\"" in sent && "\"target\":\"current\"" in sent)

        // scrolled down to Sunday, back closes the planner
        val sunday = getWeekDatesAtOffset(0).last()
        compose.onNodeWithText(sunday.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() } + " " + sunday.dayOfMonth).performScrollTo()
        compose.waitForIdle()
        (home!!.get().supportFragmentManager.findFragmentByTag("MyMealPlanDialog") as MyMealPlanDialog).requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home!!.get().supportFragmentManager.findFragmentByTag("MyMealPlanDialog"))
    }

    // a planned recipe opened from the week takes another serving with +, its ingredients scaled with it
    @Test
    fun aPlannedRecipesServingsScaleItsIngredients() {
        val koin = GlobalContext.get()
        LibraryPartTest.signInAndPublish(koin, "planner-servings@example.com")
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        koin.get<MealPlanHintRepository>().dismissHint()
        runBlocking {
            val stew = Recipe(title = "Juniper lamb stew", serving = "3", ingredients = listOf(Ingredient(name = "lamb", quantity = "600 g")))
            val id = koin.get<RecipeRepository>().createNewRecipe(stew).id
            koin.get<PlannedRecipesRepository>().createPlannedRecipe(Clock.System.todayIn(TimeZone.currentSystemDefault()), id.value.toInt())
        }
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithContentDescription("Plan").performClick()
        awaitText("Juniper lamb stew")
        compose.onNodeWithText("Juniper lamb stew").performScrollTo().performClick()
        compose.waitUntil(20_000) { compose.onAllNodesWithTag("SelbeRioRecipeList").fetchSemanticsNodes().isNotEmpty() }
        // the page's end, so that the buttons stand above the plan's tray
        compose.onNodeWithTag("SelbeRioRecipeList").performTouchInput { swipeUp() }
        compose.onNodeWithContentDescription("Add serving").performClick()
        awaitText("4 servings")
        awaitText("800 g", substring = true)
    }

    // a plan day's recipe page, as the planner's cook-today pager asks Koin for it, loads the recipe pinned to today
    @Test
    fun aPlannedRecipesPageLoadsTheRecipeAsPinnedToday() {
        val koin = GlobalContext.get()
        val id = LibraryPartTest.signInAndPublish(koin, "planned-recipe@example.com", "Borscht").single()
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        runBlocking { koin.get<PlannedRecipesRepository>().createPlannedRecipe(today, id.toInt()) }

        val page = koin.get<SelbeRioRecipeViewModel> { parametersOf(RecipeId(id), today) }
        page.fetch(RecipeId(id))
        val loaded = awaitValue { page.screenStateFlow.value as? RecipeLoadState.Idle }
        assertEquals("Borscht", loaded.data.viewState.title)
        assertTrue(loaded.data.isRecipePinned)
    }

    // two quick taps on + (the first still handing its serving to the store) take two servings
    @Test
    fun twoQuickServingTapsTakeTwoServings() {
        val koin = GlobalContext.get()
        val id = LibraryPartTest.signInAndPublish(koin, "planner-quick-taps@example.com", "Goulash").single()
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        runBlocking { koin.get<PlannedRecipesRepository>().createPlannedRecipe(today, id.toInt()) }

        val page = koin.get<SelbeRioRecipeViewModel> { parametersOf(RecipeId(id), today) }
        page.fetch(RecipeId(id))
        awaitValue { page.screenStateFlow.value as? RecipeLoadState.Idle }
        page.onEvent(SelbeRioRecipeEvent.IncreaseServingClicked)
        page.onEvent(SelbeRioRecipeEvent.IncreaseServingClicked)
        awaitValue { (page.screenStateFlow.value as RecipeLoadState.Idle).data.servingOffset.takeIf { it == 2 } }
    }

    // this week shows its planned recipe, whose cooksnap pictures open the user's cooksnaps of it over the plan (the
    // valrilia list in its own host, so back returns to the plan), and a saved recipe's bookmark opens its folders sheet
    // over the plan; deleted, the recipe leaves the week
    @Test
    fun aPlannedRecipesCooksnapsAndFoldersOpenOverThePlan() {
        val koin = GlobalContext.get()
        val id = LibraryPartTest.signInAndPublish(koin, "planner-taps@example.com", "Pelmeni").single()
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        koin.get<MealPlanHintRepository>().dismissHint()
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
        runBlocking { koin.get<PlannedRecipesRepository>().createPlannedRecipe(today, id.toInt()) }
        // a phone's window is in touch mode (the host's is not, and gives the week pager's first focusable, on the week
        // before, the focus, which scrolls the pager to it)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithContentDescription("Plan").performClick()
        awaitText("Meal plan")
        val planner = home!!.get().supportFragmentManager.findFragmentByTag("MyMealPlanDialog") as MyMealPlanDialog
        val plan = planner.viewModel<MyMealPlanViewModel>().value
        // this week shows its planned recipe
        awaitText("Pelmeni")
        val planned = plan.state.value.plannedDateToRecipesMap.getValue(today).single() as PlannedRecipe.Recipe
        assertEquals(RecipeId(id), planned.recipeId)

        plan.handleViewEvent(PlannerEvent.OnRecipeLorvibexImagesClicked(planned.recipeId, today))
        val opened = awaitValue {
            generateSequence { shadowOf(home!!.get()).nextStartedActivity }.firstOrNull { it.component?.className == NavWrapperActivity::class.java.name }
        }
        assertEquals(Destinations.valriliaList, opened.getIntExtra("startDestId", -1))
        val cooksnaps = opened.getBundleExtra("bundle")!!.getParcelable<ValriliaListBundle>("bundle")!!
        assertEquals(ValriliaListBundle(RecipeId(id), koin.get<CurrentUserRepository>().currentUserId, ValriliaListLayoutMode.ROW), cooksnaps)

        plan.handleViewEvent(PlannerEvent.OnBookmarkRecipeClicked(planned, BookmarkButtonState.Bookmarked))
        val homeGraph = home!!.get().findNavController(R.id.navigationHostFragment)
        awaitValue { homeGraph.currentDestination?.id?.takeIf { it == Destinations.obvoZo } }
        assertTrue(planner.isVisible)

        // deleted, it leaves the week
        plan.handleViewEvent(PlannerEvent.OnDeletePlannedRecipeClicked(planned))
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Pelmeni").fetchSemanticsNodes().isEmpty() }
    }

    // the sheet of recent recipes, opened from a day's add menu, is rebuilt when the activity is recreated
    @Test
    fun theRecentRecipesSheetOutlivesARecreation() {
        val todayLabel = openThePlannerOnThisWeek("planner-recreate@example.com")
        // the week's days lie side by side, each with its add button: the first day's opens the menu
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(todayLabel))).onFirst().performClick()
        compose.onNodeWithText("From recent recipes").performClick()
        fun sheet() = (home!!.get().supportFragmentManager.findFragmentByTag("MyMealPlanDialog") as? MyMealPlanDialog)
            ?.childFragmentManager?.findFragmentByTag(AddFromRecentRecipeDialog::class.java.name)
        awaitValue { sheet() }
        home!!.recreate()
        assertTrue(awaitValue { sheet() } is AddFromRecentRecipeDialog)
    }

    // a registered cook who has seen the hint opens the planner from home's plan button; gives today's day label
    private fun openThePlannerOnThisWeek(email: String): String {
        val koin = GlobalContext.get()
        LibraryPartTest.signInAndPublish(koin, email)
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        koin.get<MealPlanHintRepository>().dismissHint()
        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())

        // a phone's window is in touch mode, so the pager stays on this week (see below)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithContentDescription("Plan").performClick()
        awaitText("Meal plan")
        val todayLabel = today.dayOfWeek.name.lowercase().replaceFirstChar { it.uppercase() } + " " + today.dayOfMonth
        awaitText(todayLabel)
        return todayLabel
    }
}

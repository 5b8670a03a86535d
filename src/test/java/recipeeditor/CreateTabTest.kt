package recipeeditor

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import app.openapi.RecipeApi
import app.plan.repository.MealPlanHintRepository
import app.preferences.PreferencesStore
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.recipe.edit.RecipeDraftHandler
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Instant
import java.time.temporal.ChronoUnit
import testsupport.StandInTest

/** The create tab in the home's bottom navigation, and the draft check its drafts open through. */
@RunWith(AndroidJUnit4::class)
class CreateTabTest : StandInTest() {
    // no Compose rule: the screens are the program's own activities, and a rule's start waits for Compose to get idle,
    // which never comes once an earlier class of the run left Compose's main dispatcher stuck (README, test notes)
    override fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    /** Signs [email] in and writes [titles] as his drafts (saved, not published); their ids. */
    private fun signInWithDrafts(email: String, vararg titles: String): List<String> = runBlocking {
        LibraryPartTest.signInAndPublish(koin, email)
        titles.map { title ->
            val body = RecipeRequestBodyDTO(title, "2", null, null, null, null, null, null, null,
                emptyList(), emptyList(), emptyList(), emptyList())
            koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        }
    }

    /** The home, opened by the launcher, on its create tab. */
    private fun openCreateTab(): Pair<FragmentActivity, NavController> {
        koin.get<MealPlanHintRepository>().dismissHint()
        // a registered cook: the home shows its bottom navigation
        koin.get<CurrentUserRepository>().cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        val gateway = Robolectric.buildActivity(GatewayActivity::class.java, Intent(koin.get<Context>(), GatewayActivity::class.java)).setup()
        screens += gateway
        var home: Intent? = null
        repeat(500) { if (home == null) { shadowOf(Looper.getMainLooper()).idle(); home = shadowOf(gateway.get()).nextStartedActivity } }
        val activity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().also { screens += it }.get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        until { bottomNavigation.menu.findItem(R.id.create) != null }
        bottomNavigation.selectedItemId = R.id.create
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.createTab, navController.currentDestination!!.id)
        return activity to navController
    }

    private fun until(condition: () -> Boolean) = awaitMain(10_000) { condition().takeIf { it } }

    private fun FragmentActivity.shows(text: String): Boolean {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown }
    }

    private fun FragmentActivity.tapText(text: String) {
        val found = ArrayList<View>()
        window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        // a card's title: the card (its row in the list) takes the tap
        var view: View = found.first { it.isShown }
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun NavController.editBundle(): EditRecipeBundle =
        currentBackStackEntry!!.arguments!!.getParcelable("bundle")!!

    // the tab lists the cook's drafts (not his published recipes) and the open challenges; its buttons open the editors
    @Test
    fun theCreateTabListsDraftsAndChallengesAndOpensTheEditors() {
        signInWithDrafts("creator@example.com", "Plum cake")
        LibraryPartTest.signInAndPublish(koin, "creator@example.com", "Pea soup")
        standIn.store.addContest("Soup week", Instant.now().minus(1, ChronoUnit.DAYS), Instant.now().plus(6, ChronoUnit.DAYS))
        val (activity, navController) = openCreateTab()

        until { activity.shows("Plum cake") && activity.shows("Soup week") }
        assertTrue(activity.shows("Drafts (1)"))
        assertFalse(activity.shows("Pea soup"))

        activity.findViewById<View>(R.id.createTipButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.tipsEdit, navController.currentDestination!!.id)
        navController.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.createRecipeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.recipeEdit, navController.currentDestination!!.id)
        assertEquals(LegacyFindMethod.CREATE_TAB, navController.editBundle().findMethod)
        assertEquals("", navController.editBundle().recipeId)
    }

    // past the first five drafts, "view all" shows the whole list, and back returns to the overview
    @Test
    fun viewAllShowsEveryDraftAndBackReturnsToTheOverview() {
        signInWithDrafts("many@example.com", "Draft 1", "Draft 2", "Draft 3", "Draft 4", "Draft 5", "Draft 6")
        val (activity, _) = openCreateTab()
        until { activity.shows("Drafts (6)") }
        assertEquals(5, activity.findViewById<RecyclerView>(R.id.draftRecipesRecyclerView).adapter!!.itemCount)
        activity.findViewById<View>(R.id.draftRecipesViewAllImageView).performClick()

        until { activity.findViewById<RecyclerView>(R.id.galvoVelRecyclerView)?.adapter?.itemCount == 6 }
        activity.findViewById<View>(R.id.galvoVelBackButton).performClick()
        until { activity.findViewById<View>(R.id.draftRecipesViewAllImageView)?.isShown == true }
    }

    // a draft with no copy kept on the device opens in the editor as the server has it
    @Test
    fun aDraftOpensInTheEditorThroughTheDraftCheck() {
        val (id) = signInWithDrafts("checker@example.com", "Bean stew")
        val (activity, navController) = openCreateTab()
        until { activity.shows("Bean stew") }

        activity.tapText("Bean stew")
        until { navController.currentDestination!!.id == Destinations.recipeEdit }
        assertEquals(id, navController.editBundle().recipeId)
        assertEquals(null, navController.editBundle().conflictingRecipe)
    }

    // a draft whose server copy can't be had now (the device keeps a copy): the failure dialog asks to try again, which
    // checks again; cancelled, the tab stays
    @Test
    fun aFailedDraftCheckAsksToTryAgain() {
        val (id) = signInWithDrafts("offline@example.com", "Leek pie")
        runBlocking { koin.get<RecipeDraftHandler>().save(Recipe(id = RecipeId(id), title = "Leek pie")) }
        var checks = 0
        standIn.route("GET", "recipes/$id") {
            checks++
            throw ApiStandIn.ApiError(503, "unavailable", "Try later")
        }
        val (activity, navController) = openCreateTab()
        until { activity.shows("Leek pie") }

        activity.tapText("Leek pie")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your saved draft of \"Leek pie\" could not be checked against the recipe. Try again?",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val checked = checks
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        until { checks > checked && ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.createTab, navController.currentDestination!!.id)
    }
}

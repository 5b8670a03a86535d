package home

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.recipe.visit.RecipeViewFragmentArgs
import androidx.test.ext.junit.runners.AndroidJUnit4
import bookmark.BookmarkRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.app.gateway.GatewayActivityArgs
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.widget.WidgetDestination
import com.torvera.android.entity.widget.WidgetState
import app.plan.repository.MealPlanHintRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.widget.savedrecipes.SavedRecipesAppWidget
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest.Companion.signInAndPublish
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import navigation.Destinations
import widget.WidgetUpdateNotifier
import testsupport.StandInTest

/**
 * On a device every context reaches the one widget service; Robolectric gives each context its own AppWidgetManager
 * with its own placed widgets, and the renderer asks the one of its locale context. Here all ask the application's.
 */
@Implements(AppWidgetManager::class)
class ProcessAppWidgetManager : ShadowAppWidgetManager() {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): AppWidgetManager =
            context.applicationContext.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
    }
}

/** The saved-recipes widget: its provider renders the state of the saved count; its taps open the launcher. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [ProcessAppWidgetManager::class])
class SavedRecipesWidgetTest : StandInTest() {
    private val context get() = ApplicationProvider.getApplicationContext<Application>()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(context))

    /** The widget's view once [shows] holds for it (the states load in the background). */
    private fun awaitWidget(id: Int, shows: (View) -> Boolean): View {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            widgets.getViewFor(id)?.takeIf(shows)?.let { return it }
        }
        throw AssertionError("the widget did not show the state")
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    private fun View.tiles() = findViewById<ViewGroup>(R.id.container).childCount

    /** Opens [intent]'s activity and returns the screen it opens next. */
    private fun next(intent: Intent): Intent {
        val activityClass = if (intent.component!!.className == HomeActivity::class.java.name) HomeActivity::class.java else GatewayActivity::class.java
        koin.get<MealPlanHintRepository>().dismissHint() // a returning cook: home opens no plan tutorial
        val controller = Robolectric.buildActivity(activityClass, intent).setup().also { screens += it }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            shadowOf(controller.get()).nextStartedActivity?.let { return it }
        }
        throw AssertionError("${activityClass.simpleName} opened nothing")
    }

    /** Taps the view and returns the activity intent its pending intent sends. */
    private fun tap(view: View): Intent {
        view.performClick()
        ShadowLooper.idleMainLooper()
        return shadowOf(context).nextStartedActivity
    }

    // signed out, the widget asks to log in; its button opens home on the launcher, which shows the login wall
    @Test
    fun aSignedOutCookIsAskedToLogInAndTheTapOpensTheLoginWall() {
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val id = widgets.createWidget(SavedRecipesAppWidget::class.java, R.layout.widget_loading)
        val view = awaitWidget(id) { it.findViewById<View>(R.id.button) != null }

        val gateway = next(tap(view.findViewById<View>(R.id.button)))
        assertEquals(GatewayActivity::class.java.name, gateway.component!!.className)
        assertEquals(WidgetDestination.LOGIN, GatewayActivityArgs.fromBundle(gateway.extras!!).widgetData!!.destination)
        val wall = next(gateway)
        assertEquals(NavWrapperActivity::class.java.name, wall.component!!.className)
        assertEquals(R.id.solsaNiaFragment, wall.getIntExtra("startDestId", -1))
    }

    // with nothing saved it shows other cooks' recipes after the inspiration tile; one or two saved fill up to three
    // slots before the add-more tile; three and more show the saved-tab tile and the first three; a recipe tile opens
    // the launcher on that recipe, which opens its view in home
    @Test
    fun theStateFollowsTheSavedCountAndARecipeTileOpensTheRecipe() = runBlocking {
        val published = signInAndPublish(koin, "widget-author@example.com", "Fig jam", "Rye bread", "Leek soup", "Apple pie")
        signInAndPublish(koin, "widget-cook@example.com")
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val id = widgets.createWidget(SavedRecipesAppWidget::class.java, R.layout.widget_loading)
        val inspiration = awaitWidget(id) { it.text(R.id.count)?.startsWith("No saved recipes yet") == true }
        assertEquals(1 + 3, inspiration.tiles())

        val bookmarks = koin.get<BookmarkRepository>()
        published.take(2).forEach { bookmarks.bookmarkRecipe(it) }
        koin.get<WidgetUpdateNotifier>().refresh()
        val few = awaitWidget(id) { it.text(R.id.count) == "2" }
        assertEquals("Saved recipes", few.text(R.id.title))
        assertEquals(2 + 1 + 1, few.tiles())

        published.drop(2).forEach { bookmarks.bookmarkRecipe(it) }
        koin.get<WidgetUpdateNotifier>().refresh()
        val saved = awaitWidget(id) { it.text(R.id.count) == "4" }
        assertEquals(1 + 3, saved.tiles())

        val firstRecipe = (saved.findViewById<ViewGroup>(R.id.container).getChildAt(1))
        val gateway = next(tap(firstRecipe))
        val widgetData = GatewayActivityArgs.fromBundle(gateway.extras!!).widgetData!!
        assertEquals(WidgetDestination.RECIPE_VIEW, widgetData.destination)
        assertEquals(WidgetState.SAVED_RECIPE_STATE, widgetData.state)
        assertTrue(widgetData.recipeId in published)

        // the launcher opens that recipe's view in home
        val home = Robolectric.buildActivity(HomeActivity::class.java, next(gateway)).setup().also { screens += it }.get()
        val navController = (home.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
        awaitMain(10_000) { navController.currentDestination?.id?.takeIf { it == Destinations.recipeView } }
        val bundle = RecipeViewFragmentArgs.fromBundle(navController.currentBackStackEntry!!.arguments!!).recipeViewBundle
        assertEquals(widgetData.recipeId, bundle.recipeId.value)
    }
}

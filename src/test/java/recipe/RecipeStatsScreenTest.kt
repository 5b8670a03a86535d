/*
 * Opens the recipe stats screen and the user stats screen through their own start methods from a
 * plain host activity, then builds each from the intent it started. Data is prepared through the
 * repository while switching sign-ins: the author publishes, a reader visits and bookmarks, and
 * the author signs back in before the screen opens. The RxInLine rule lets the presenters' loads
 * finish within idle(), so counts can be read right after. closeScreens tears down whichever
 * controllers a test built, each by pause, stop, destroy.
 */
package recipe

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.BookmarkApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Recipe
import com.torvera.android.logger.puree.logs.RecipeStatsLog
import com.torvera.android.recipe.stats.RecipeStatActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.ui.views.image.Transition
import com.torvera.android.user.user_stats.UserStatsActivity
import testsupport.StandInTest
import org.junit.Rule
import testsupport.RxInLine

/** One recipe's stats and the user's stats, opened by the screens' own start intents, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeStatsScreenTest : StandInTest() {
    /**
     * These controllers are kept as fields so closeScreens can destroy them. Each stays null in
     * tests that never build it.
     */
    private var screen: ActivityController<RecipeStatActivity>? = null
    private var userStats: ActivityController<UserStatsActivity>? = null
    private var host: ActivityController<android.app.Activity>? = null

    // the presenter's loads run on the IO scheduler and come back on the main thread: here both in line
    @get:Rule
    val loadInLine = RxInLine()

    /**
     * Null checks skip controllers a test never built. The host goes last, after the screens it
     * started.
     */
    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
        userStats?.pause()?.stop()?.destroy()
        host?.pause()?.stop()?.destroy()
    }

    private suspend fun signIn(email: String) {
        signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
    }

    /**
     * Returns the stats activity after the main looper is idled, so its first load has been shown.
     */
    private fun open(recipe: Recipe): RecipeStatActivity {
        // started from an activity, as its callers start it
        host = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val context = host!!.get()
        // the Java class's static Companion (Kotlin reads the name as the nested class)
        val starter = RecipeStatActivity::class.java.getField("Companion").get(null) as RecipeStatActivity.Companion
        starter.start(context, recipe, RecipeStatsLog.EventRef.RECIPE_DETAIL)
        // The start call only records the intent on the host. Robolectric's shadow hands it back
        // so the screen is built from exactly that intent.
        val intent: Intent = shadowOf(context).nextStartedActivity
        screen = Robolectric.buildActivity(RecipeStatActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get()
    }

    /**
     * Reads a TextView's text as a String for comparison.
     */
    private fun RecipeStatActivity.count(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theOwnerSeesTheRecipesCountsAndARefreshLoadsThemAgain() {
        val recipe = runBlocking {
            signIn("stats-author@example.com")
            val repository = koin.get<RecipeRepository>()
            val draft = repository.createNewRecipe(Recipe(title = "Fig jam"))
            val recipe = repository.publishRecipe(draft.id)
            // A second user records two visits and one bookmark, so the author should see views 2,
            // bookmarks 1 and photo reports 0.
            signIn("stats-reader@example.com")
            repository.recordRecipeVisit(recipe.id.value, "recipe")
            repository.recordRecipeVisit(recipe.id.value, "recipe")
            koin.get<BookmarkApi>().addBookmark(recipe.id.value)
            // Back to the author, since another user's attempt ends in the error toast.
            signIn("stats-author@example.com")
            recipe
        }
        val activity = open(recipe)
        assertEquals("Fig jam", activity.count(R.id.recipeTitleText))
        assertEquals("2", activity.count(R.id.viewsCountTextView))
        assertEquals("1", activity.count(R.id.bookmarkCountTextView))
        assertEquals("0", activity.count(R.id.photoReportCountTextView))
        // No refresh indicator is left showing after the load.
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing)

        // A third visit, recorded before the pull, should raise the views count from 2 to 3 after
        // the refresh.
        runBlocking { koin.get<RecipeRepository>().recordRecipeVisit(recipe.id.value, "recipe") }
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer)
        // a pull: the layout hands it to its refresh listener
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Idling runs the reload that the refresh listener started.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3", activity.count(R.id.viewsCountTextView))
    }

    @Test
    fun anotherUsersRecipeShowsTheErrorMessage() {
        val recipe = runBlocking {
            signIn("stats-owner@example.com")
            val repository = koin.get<RecipeRepository>()
            val recipe = repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Pear tart")).id)
            signIn("stats-stranger@example.com")
            recipe
        }
        val activity = open(recipe)
        // The failed load leaves the count empty and shows the generic error toast.
        assertEquals("", activity.count(R.id.viewsCountTextView))
        assertEquals(activity.getString(R.string.an_error_occurred), ShadowToast.getTextOfLatestToast())
        // The failure still turns the refresh indicator off.
        assertFalse(activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshContainer).isRefreshing)
    }

    // the signed-in user's stats over all their recipes (the legacy MVP screen), opened by its own start intent
    @Test
    fun theCookSeesTheCountsOfAllTheirRecipes() {
        // The soup gets one visit and the pie two visits and a bookmark. Over both recipes that
        // totals views 3 and bookmarks 1.
        runBlocking {
            signIn("my-stats-cook@example.com")
            val repository = koin.get<RecipeRepository>()
            val soup = repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Leek soup")).id)
            val pie = repository.publishRecipe(repository.createNewRecipe(Recipe(title = "Apple pie")).id)
            signIn("my-stats-reader@example.com")
            repository.recordRecipeVisit(soup.id.value, "recipe")
            repository.recordRecipeVisit(pie.id.value, "recipe")
            repository.recordRecipeVisit(pie.id.value, "recipe")
            koin.get<BookmarkApi>().addBookmark(pie.id.value)
            signIn("my-stats-cook@example.com")
        }
        host = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val context = host!!.get()
        // Unlike RecipeStatActivity, this screen's starter is reached through a member named
        // companion.
        UserStatsActivity.companion.start(context, Transition.STACK)
        val intent: Intent = shadowOf(context).nextStartedActivity
        userStats = Robolectric.buildActivity(UserStatsActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val list = userStats!!.get().findViewById<RecyclerView>(R.id.userStatsRecyclerView)
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its first child,
        // which the checks below read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Every count is read from the first row only.
        fun count(id: Int) = list.getChildAt(0).findViewById<TextView>(id).text.toString()
        assertEquals("3", count(R.id.viewsCountTextView))
        assertEquals("1", count(R.id.bookmarkCountTextView))
    }
}

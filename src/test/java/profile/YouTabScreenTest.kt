/*
 * Exercises the You tab inside HomeActivity. Recipes are published, bookmarked or visited, and the
 * user is updated over the API. The test then selects the you item in the bottom navigation and
 * finds YouTabsFragment as the nav host's primary fragment. It checks the header, the three pages,
 * the cooksnaps chip, the logged events, the profile editor and the achievements page with its
 * popular recipes. Every check goes through awaitMain with a block that yields null until its
 * condition holds, by way of as? casts, takeIf or singleOrNull. cleanUp sets back to false the
 * meal plan tutorial flag that each test sets to true before opening HomeActivity.
 */
package profile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.openapi.BookmarkApi
import app.recipe.edit.RecipeRepository
import com.torvera.android.recipe.view.RecipeViewFragment
import com.torvera.android.recipeactivity.achievement.AchievementFragment
import com.torvera.android.recipeactivity.popular.PopularRecipesFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import bookmark.BookmarkRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.user.cookingtipslist.TipsListFragment
import com.torvera.android.user.cooksnaplist.LorvibexListFragment
import com.torvera.android.user.useredit.UserEditFragment
import com.torvera.android.user.youtab.YouTabsFragment
import com.torvera.android.user.youtab.saved.SavedContainerFragment
import com.torvera.android.userprofile.recipes.UserRecipesFragment
import kotlinx.coroutines.runBlocking
import library.LibraryPartTest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import puree.PureeKmpHelper
import testsupport.StandInTest

/** The You tab: the home shell's bottom tab shows the signed-in cook from the server and his pages. */
@RunWith(AndroidJUnit4::class)
class YouTabScreenTest : StandInTest() {
    /**
     * Null until a test builds HomeActivity; the safe calls in closeScreens skip teardown when a
     * test fails before that.
     */
    private var home: ActivityController<HomeActivity>? = null

    override val awaitMillis = 10_000L

    override fun closeScreens() {
        home?.pause()?.stop()?.destroy()
    }

    /**
     * Undoes the true that each test writes to this preference before starting HomeActivity.
     */
    override fun cleanUp() = koin.get<PreferencesStore>().customPreference(PreferenceKey.MealPlanTutorialShown).set(false)

    /**
     * Collects the text of every TextView under this view, depth first in child order. Buttons and
     * edit fields extend TextView, so their text counts too. Any other leaf view, or an empty
     * group, adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Flushes the buffered Puree events before reading, then copies activityLogs under the store's
     * lock. Each entry is parsed as a JSON object whose events array holds objects with an event
     * name, and the result is every name in the order the store holds them. An entry without
     * events or event makes getValue throw.
     */
    private fun sentEvents(): List<String> {
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        return synchronized(standIn.store) { standIn.store.activityLogs.toList() }
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject.getValue("event").jsonPrimitive.content }
    }

    @Test
    fun theYouTabShowsTheCookFromTheServerAndHisPages() {
        // single() requires exactly one published id for the one title passed, and fails
        // otherwise.
        val recipe = LibraryPartTest.signInAndPublish(koin, "you.tab@example.com", "Lentil stew").single()
        val users = koin.get<CurrentUserRepository>()
        runBlocking {
            koin.get<BookmarkRepository>().bookmarkRecipe(recipe)
            users.updateMe(CurrentUserUpdateData("Ayla Demir", null, null, null, "ayla", null))
        }
        // the stored user is older than the server's: the tab shows the server's
        users.cacheUser(users.currentUser!!.copy(name = "Old name"))
        koin.get<PreferencesStore>().customPreference(PreferenceKey.MealPlanTutorialShown).set(true)
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        val activity = home!!.get()
        // setup() returns with posted work still queued on the paused main looper; idling runs it
        // before the bottom navigation is touched.
        shadowOf(Looper.getMainLooper()).idle()

        // Setting selectedItemId goes through the same listener as a tap, so the nav host moves to
        // the You tab destination.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.you
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment
        // The as? cast yields null until YouTabsFragment is the primary navigation fragment, which
        // keeps awaitMain polling.
        val youTab = awaitMain { host.childFragmentManager.primaryNavigationFragment as? YouTabsFragment }
        val view = youTab.requireView()
        // The name is awaited rather than read once, because the cached user was set to "Old name"
        // and may be shown until the server's copy replaces it.
        awaitMain { view.findViewById<TextView>(R.id.nameTextView).text.toString().takeIf { it == "Ayla Demir" } }
        assertEquals("@ayla", view.findViewById<TextView>(R.id.descriptionTextView).text.toString())
        val tabs = view.findViewById<TabLayout>(R.id.tabLayout)
        // Titles are compared in tab order: index 0 is Saved, 1 is My recipes, 2 is Tips.
        assertEquals(listOf("Saved", "My recipes", "Tips"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // every page is kept: the saved container lists the saved recipe, then the own recipes and tips
        val pages = awaitMain { youTab.childFragmentManager.fragments.takeIf { it.size == 3 } }
        // The pages are sorted by tag before their classes are compared, so the order the fragment
        // manager lists them in does not matter; the tags must sort in page order for this to
        // match.
        assertEquals(
            listOf(SavedContainerFragment::class.java, UserRecipesFragment::class.java, TipsListFragment::class.java),
            pages.sortedBy { it.tag }.map { it.javaClass }
        )
        val saved: Fragment = pages.first { it is SavedContainerFragment }
        // The title is searched across every nested view of the saved page, so it counts wherever
        // the row renders it.
        awaitMain { "Lentil stew".takeIf { it in saved.requireView().texts() } }
        // its cooksnaps chip swaps the saved recipes for the cook's own cooksnaps
        saved.requireView().findViewById<View>(R.id.valriliaChip).performClick()
        // singleOrNull yields null when there are zero or several LorvibexListFragment instances,
        // so the wait ends only when exactly one is attached.
        awaitMain { saved.childFragmentManager.fragments.singleOrNull { it is LorvibexListFragment } }
        // a tab opens its page: the cook's own recipe
        tabs.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The ViewPager2 follows the selected tab only after the looper has run, so the check
        // comes after idle().
        assertEquals(1, view.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val own = pages.first { it is UserRecipesFragment }
        awaitMain { "Lentil stew".takeIf { it in own.requireView().texts() } }
        // the saved tab selected again logs the list it shows, the cooksnaps (as their chip did)
        tabs.getTabAt(0)!!.select()
        // navigate_to must appear exactly twice: once from the chip click and once from
        // reselecting the saved tab. A third event would keep the wait going until it times out.
        awaitMain { sentEvents().filter { it == "you.valrilia.navigate_to" }.takeIf { it.size == 2 } }
        // the header's edit button opens his profile's editor
        view.findViewById<View>(R.id.editProfileButton).performClick()
        val editor = awaitMain { host.childFragmentManager.primaryNavigationFragment as? UserEditFragment }
        // The null-safe chain covers polls where the editor's view or its name field does not
        // exist yet.
        awaitMain { editor.view?.findViewById<TextView>(R.id.nameEdit)?.text?.toString()?.takeIf { it == "Ayla Demir" } }
    }

    // the You tab's menu opens the cook's achievements (toInsights): his level and his recipes' figures; their popular
    // recipes list the one read in the last 30 days, which opens
    @Test
    fun theYouTabsAchievementsShowTheFiguresAndOpenAPopularRecipe() {
        // Two recipes are published as the achiever, but only the first id is kept; Plum cake is
        // never visited, so it stays out of the popular list.
        val read = LibraryPartTest.signInAndPublish(koin, "achiever@example.com", "Fig tart", "Plum cake").first()
        // Called with no titles, so this second user publishes nothing; the visit and bookmark
        // below are made as this user on the achiever's recipe.
        LibraryPartTest.signInAndPublish(koin, "achiever.reader@example.com")
        runBlocking {
            koin.get<RecipeRepository>().recordRecipeVisit(read, "recipe")
            koin.get<BookmarkApi>().addBookmark(read)
        }
        // Signs the achiever back in, and fetchCurrentUser loads him into the repository before
        // HomeActivity starts, so the achievements page shows his figures.
        LibraryPartTest.signInAndPublish(koin, "achiever@example.com")
        runBlocking { koin.get<CurrentUserRepository>().fetchCurrentUser() }
        koin.get<PreferencesStore>().customPreference(PreferenceKey.MealPlanTutorialShown).set(true)
        home = Robolectric.buildActivity(HomeActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), HomeActivity::class.java)).setup()
        val activity = home!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.you
        val host = activity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment
        val youTab = awaitMain { host.childFragmentManager.primaryNavigationFragment as? YouTabsFragment }
        // performIdentifierAction runs the menu item's handler without the overflow menu being
        // shown.
        youTab.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.third_menu_item, 0)

        val page = awaitMain { (host.childFragmentManager.primaryNavigationFragment as? AchievementFragment)?.view }
        val popular = page.findViewById<Button>(R.id.popularRecipesButton)
        // The count in the label covers only the visited recipe, so it reads "Popular recipes
        // (1)".
        awaitMain { popular.takeIf { it.isShown && it.text.toString() == "Popular recipes (1)" } }
        // The view count is read from the store instead of being written as a fixed number; the
        // same figure must then appear as both the total views and the 30-day views.
        val views = synchronized(standIn.store) { standIn.store.recipes.getValue(read.toInt()).viewCount }
        // The expected texts line up index by index with the view ids below: level, total views,
        // saves (the one bookmark), cooksnaps received and views in the last 30 days.
        assertEquals(listOf("Level 1", "$views views", "1 saves", "0 cooksnaps received", "$views views in the last 30 days"),
            listOf(R.id.levelTextView, R.id.totalViewsTextView, R.id.totalBookmarksTextView, R.id.valriliaCountTextView,
                R.id.periodViewsTextView).map { page.findViewById<TextView>(it).text.toString() })

        popular.performClick()
        val list = awaitMain {
            (host.childFragmentManager.primaryNavigationFragment as? PopularRecipesFragment)?.view
                ?.findViewById<RecyclerView>(R.id.popularRecipesRecyclerView)?.takeIf { it.childCount > 0 }
        }
        // single() fails for any row that holds other than one text; the list must hold only Fig
        // tart.
        assertEquals(listOf("Fig tart"), (0 until list.childCount).map { list.getChildAt(it).texts().single() })
        list.getChildAt(0).performClick()
        awaitMain { host.childFragmentManager.primaryNavigationFragment as? RecipeViewFragment }
    }
}

package search

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.feature.core.premium.PremiumServiceDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.logger.SearchEventSource
import com.torvera.android.search.SearchActivity
import com.torvera.android.search.category.SearchCategoryListActivity
import com.torvera.android.search.category.SearchSubCategoryListActivity
import com.torvera.android.search.recipeSearch.RecipeSearchFragment
import library.LibraryPartTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The legacy search and category browse, opened by their intents, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class LegacySearchTest : StandInTest() {
    /**
     * A getter, so the application context is fetched on each use.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun idleUntil(condition: () -> Boolean) {
        // The 8-second deadline ends the loop without failing; a condition still false is left for
        // the next assertion to report.
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock on by 20 ms and runs the tasks that come due, so
            // delayed posts fire; the real sleep gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Opens the activity the last start asked for, as the system would. */
    private inline fun <reified A : android.app.Activity> openStarted(): A {
        // nextStartedActivity takes the next intent recorded by the shadow application; the
        // reified type decides which activity class is built from it.
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(A::class.java, intent).setup().also { screens += it }.get()
    }

    /** The recipe titles the shown result tab lists. */
    private fun shownResults(activity: SearchActivity): List<String> {
        // Of the RecipeSearchFragment instances in the fragment manager, the last resumed one is
        // taken; an empty list is returned until it and its list exist.
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<RecipeSearchFragment>().lastOrNull { it.isResumed }
        val list = tab?.view?.findViewById<RecyclerView>(R.id.recipeSearchResultsList) ?: return emptyList()
        // Only the children currently laid out are read, and hidden title views are skipped.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.recipeSearchResultTitle) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    // a search opened with a query lists the stand-in's recipes for it; a query typed and submitted lists its own
    @Test
    fun theSearchOpenedWithAQueryListsItsRecipesAndASubmittedQueryItsOwn() {
        LibraryPartTest.signInAndPublish(koin, "legacy@example.com", "Plum cake", "Pear tart", "Plum jam")
        // The query arrives as an extra together with the keyboard as the find method.
        val intent = Intent(app, SearchActivity::class.java).putExtra("query", "plum").putExtra("findMethodKey", SearchEventSource.KEYBOARD)
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().also { screens += it }.get()
        // Two of the three recipes contain "plum"; "Plum jam", published later, is listed before
        // "Plum cake".
        idleUntil { shownResults(activity).size == 2 }
        assertEquals(listOf("Plum jam", "Plum cake"), shownResults(activity))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.suggestionsFrameLayout).visibility)

        val field = activity.findViewById<EditText>(R.id.queryEditText)
        field.requestFocus()
        field.setText("pear")
        // Sends the keyboard's search action to the field, as a press of the search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { shownResults(activity) == listOf("Pear tart") }
        assertEquals(listOf("Pear tart"), shownResults(activity))
    }

    // a deep link's query comes URL-encoded: it is decoded before it is shown and searched
    @Test
    fun aDeepLinkQueryIsDecodedBeforeItIsSearched() {
        LibraryPartTest.signInAndPublish(koin, "deeplink@example.com", "Quince jam", "Quince tart")
        // "quince+jam" decodes to "quince jam", so only "Quince jam" matches, and the field shows
        // the decoded text.
        val intent = Intent(app, SearchActivity::class.java).putExtra("is_deep_link_flag", true).putExtra("query", "quince+jam")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().also { screens += it }.get()
        idleUntil { shownResults(activity).isNotEmpty() }
        assertEquals(listOf("Quince jam"), shownResults(activity))
        assertEquals("quince jam", activity.findViewById<EditText>(R.id.queryEditText).text.toString())
        assertEquals(SearchEventSource.SEARCH_DEEP_LINK, activity.searchSource)
    }

    // the popularity tab is the premium service's: a cook without it gets the promotion, whose cancel goes back
    // to the newest tab; back from the results clears the query and shows the suggestions again
    @Test
    fun thePopularityTabPromotesThePremiumServiceAndBackReturnsToTheSuggestions() {
        LibraryPartTest.signInAndPublish(koin, "popular@example.com", "Date loaf")
        val intent = Intent(app, SearchActivity::class.java).putExtra("query", "date")
        val activity = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().also { screens += it }.get()
        idleUntil { shownResults(activity).isNotEmpty() }
        val pager = activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.searchViewPager)

        // Tab index 1 is the popularity tab; selecting it makes the promotion dialog appear for
        // this cook.
        pager.currentItem = 1
        // A lambda, so each call looks the dialog up again by its tag; null until the dialog
        // fragment is added.
        val promotion = { activity.supportFragmentManager.findFragmentByTag("PremiumServiceDialog") as? PremiumServiceDialog }
        idleUntil { promotion()?.dialog?.isShowing == true }
        (promotion()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The negative button is the promotion's cancel; once its posted work runs, the pager is
        // back on tab 0.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)

        // Back from the results hides the pager, shows the suggestions and clears the field.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, pager.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.suggestionsFrameLayout).visibility)
        assertEquals("", activity.findViewById<EditText>(R.id.queryEditText).text.toString())
    }

    private fun rows(activity: android.app.Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Each row of these lists is a bare TextView; any other row view makes the cast throw.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    // the categories (the stand-in's trending keywords), a category's keywords, and a keyword's search
    @Test
    fun aCategoryListsItsKeywordsAndAKeywordOpensItsSearch() {
        LibraryPartTest.signInAndPublish(koin, "categories@example.com", "Fig roll", "Leek pie")
        // The trending searches are reset, with "fig" counted twice, so "fig" is expected first
        // among the keywords.
        standIn.store.searches.clear()
        standIn.store.searches += listOf("fig", "fig", "leek")
        // the bare intent of SearchCategoryListActivity.companion.start (its caller, the legacy feed, is outside the build)
        val categories = Robolectric.buildActivity(SearchCategoryListActivity::class.java, Intent(app, SearchCategoryListActivity::class.java))
            .setup().also { screens += it }.get()
        idleUntil { rows(categories).isNotEmpty() }
        // The category list holds the single entry "Trending".
        assertEquals(listOf("Trending"), rows(categories))

        // Clicking the first row starts SearchSubCategoryListActivity, which openStarted then
        // builds.
        categories.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val keywords = openStarted<SearchSubCategoryListActivity>()
        assertEquals("Trending", keywords.supportActionBar!!.title.toString())
        assertEquals("fig", rows(keywords).first())
        assertTrue("leek" in rows(keywords))

        // The first keyword, "fig", starts SearchActivity with the category as its source; "Fig
        // roll" is the only match.
        keywords.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val search = openStarted<SearchActivity>()
        assertEquals(SearchEventSource.SEARCH_CATEGORY, search.searchSource)
        idleUntil { shownResults(search) == listOf("Fig roll") }
        assertEquals(listOf("Fig roll"), shownResults(search))
    }
}

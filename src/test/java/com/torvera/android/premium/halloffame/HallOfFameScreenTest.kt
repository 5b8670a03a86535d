/*
 * Drives the hall-of-fame screen in Robolectric against a mock web server whose dispatcher answers
 * only the entries path, with one recipe entry, and sends 404 for every other path. The test opens
 * the destination through NavWrapperActivity and pumps the main looper until the recipe title
 * shows up in the view tree. It then climbs from that text to the first view with a click listener
 * and checks that clicking it moves the NavHostFragment to the recipe view destination. findText
 * is the recursive search that both checks rely on.
 */
package com.torvera.android.premium.halloffame

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import androidx.navigation.fragment.NavHostFragment
import com.sellevik.android.recipe.search.restoftheworld.R
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class HallOfFameScreenTest : MockServerTest() {
    /**
     * Depth-first search of this view and its descendants: it returns the first TextView whose
     * text equals the argument exactly, or null. Children are searched in index order, so when two
     * views match, the earlier child wins.
     */
    private fun View.findText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    // the hall of fame's entries; the recipe view opened from it finds nothing more
    override val dispatcher = object : Dispatcher() {
        // The match is on the encoded path only, so query parameters do not affect it. The result
        // holds a single entry, matching total_count 1, so the list has exactly one row.
        override fun dispatch(request: RecordedRequest) = if (request.url.encodedPath != "/v32/premium/hall_of_fame_entries") {
            MockResponse(code = 404)
        } else MockResponse(body = """{"result":[{"type":"hall_of_fame_entry","cooksnappers_count":12,""" +
            """"reached_at":"2026-12-01T10:00:00Z","recipe":{"id":1,"title":"Plum cake","created_at":"2026-12-01T10:00:00Z",""" +
            """"updated_at":"2026-12-01T10:00:00Z","edited_at":"2026-12-01T10:00:00Z","href":"http://localhost/recipes/1",""" +
            """"steps":[],"ingredients":[],"mentions":[],"hall_of_fame":true,"search_category_keywords":[],""" +
            """"recipe_categories":[],"country":"GB","language":"en","premium":false,"type":"recipe",""" +
            """"user":{"type":"user","id":7,"href":"http://localhost/users/7","staff":false,"torvera_id":"cook7","name":"Ann"}}}],""" +
            """"extra":{"total_count":1,"links":{},"filters":[]}}""")
    }

    // the hall of fame, opened as its action opens it in the home graph, lists the winning recipes with their cooks; a
    // recipe opens its recipe view
    @Test
    fun hallOfFameListsTheWinningRecipes() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.hallOfFame, android.os.Bundle())
        // The controller is also added to the base class's screens list.
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()

        val root = activity.window.decorView
        var title: TextView? = null
        // Polls up to 200 times, idling the main looper and sleeping 10 ms after each miss, so at
        // most about two seconds are spent sleeping. Once the title is found, the remaining
        // iterations do nothing.
        repeat(200) {
            if (title == null) {
                shadowOf(Looper.getMainLooper()).idle()
                title = root.findText("Plum cake")
                if (title == null) Thread.sleep(10)
            }
        }
        assertNotNull(title)
        assertNotNull(root.findText("Ann"))

        var row: View = title!!
        // The title TextView need not be clickable itself; climbing its parents reaches the row
        // container that carries the click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Idling runs the navigation posted by the click before the current destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(Destinations.recipeView, host.navController.currentDestination!!.id)
    }
}

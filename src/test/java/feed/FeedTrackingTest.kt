package feed

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.feed3.FeedRepository
import app.openapi.FollowApi
import app.openapi.RecipeApi
import com.google.android.material.tabs.TabLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Cursor
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import puree.PureeKmpHelper
import testsupport.StandInTest

/** Feed tracking: the my-network tab's visit and the feed items seen on it reach the API. */
@RunWith(AndroidJUnit4::class)
// a phone's screen, on which a whole recipe card fits (an item counts as seen once its bottom shows)
@Config(qualifiers = "w411dp-h891dp")
class FeedTrackingTest : StandInTest() {
    /**
     * This stays null until the test builds the activity, and closeScreens then does nothing
     * thanks to the safe calls.
     */
    private var host: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // The activity is taken down through its lifecycle in order: pause, then stop, then
        // destroy.
        host?.pause()?.stop()?.destroy()
    }

    /**
     * This returns the id from the API sign-in, but only after the current-user repository's
     * requireFreshUser has run for that account.
     */
    private fun signIn(email: String): Int = runBlocking {
        val userId = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().requireFreshUser()
        userId
    }

    /**
     * Advances the main looper 20 ms and sleeps 5 ms per round until the condition holds; after 8
     * seconds check throws "timed out".
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    // the activity host's my-network tab, chosen by its tab: the visit (by the network feed) and the followed cook's
    // recipe item seen on it reach the API's activity logs and seen feed items
    @Test
    fun theNetworkTabLogsItsVisitAndTheItemsSeenOnIt() {
        val cook = signIn("curry.cook@example.com")
        runBlocking {
            // Only the title and "2" are set; the other fields are null and the lists are empty.
            // The recipe is created and then published while the first cook is signed in.
            val body = RecipeRequestBodyDTO("Green curry", "2", null, null, null, null, null, null, null,
                emptyList(), emptyList(), emptyList(), emptyList())
            val id = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
            koin.get<RecipeApi>().publishRecipe(id)
        }
        val reader = signIn("curry.reader@example.com")
        // The follow is sent as the reader, the last one signed in, so the cook's recipe becomes
        // the reader's single network-feed item.
        runBlocking { koin.get<FollowApi>().followUser(cook) }
        // The item's id is read from the repository before the screen opens, and it is the one the
        // seen list must hold.
        val itemId = runBlocking { koin.get<FeedRepository>().getNetworkFeedItems(Cursor.After("")).result.single().id }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        val intent = NavWrapperActivity.createIntent(app, Destinations.activityHost, bundleOf())
        host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = host!!.get()
        // Tab index 1 is selected; the assertions below show it is the tab backed by the network
        // feed.
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Lists the title text of each bound card, or an empty list while the recycler view is not
        // found.
        fun titles() = activity.findViewById<RecyclerView>(R.id.yourNetworkRecyclerView)?.run {
            (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.largeRecipeCardTitleText)?.text?.toString() }
        }.orEmpty()
        idleUntil { titles() == listOf("Green curry") }

        // Each activity log is a JSON object with an "events" array; these are flattened and only
        // "feed.visit" events are kept.
        fun visits() = standIn.store.activityLogs.toList()
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject }
            .filter { it.getValue("event").jsonPrimitive.content == "feed.visit" }
        idleUntil {
            // A flush runs every round, so the wait does not depend on when the events would
            // otherwise be sent.
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            visits().isNotEmpty() && standIn.store.seenFeedItems[reader] != null
        }
        // There is exactly one visit, and its find_method is "network_feed".
        assertEquals(listOf("network_feed"), visits().map { it.getValue("find_method").jsonPrimitive.content })
        assertEquals(listOf(itemId), standIn.store.seenFeedItems.getValue(reader))
    }
}

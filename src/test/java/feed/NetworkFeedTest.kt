package feed

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.FollowApi
import app.openapi.RecipeApi
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** The my-network feed from the program's Koin graph against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class NetworkFeedTest : StandInTest() {
    /** Signs in the cook of that e-mail and returns his user id. */
    private fun signIn(koin: Koin, email: String): Int = runBlocking {
        val userId = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().requireFreshUser()
        userId
    }

    /**
     * Creates the recipe with only its title and "2" set, then publishes it by id, both as whoever
     * signed in last.
     */
    private fun publish(koin: Koin, title: String) = runBlocking {
        val body = RecipeRequestBodyDTO(title, "2", null, null, null, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList())
        val id = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        koin.get<RecipeApi>().publishRecipe(id)
    }

    // the network tab, opened as the screen host opens a home-graph destination, shows the followed cook's recipe
    @Test
    fun networkTabShowsTheRecipeOfAFollowedCook() = runBlocking {
        val cookId = signIn(koin, "soup.cook@example.com")
        publish(koin, "Miso soup")
        signIn(koin, "tab.reader@example.com")
        // The follow runs as the reader, the second sign-in, so the cook's recipe belongs in the
        // reader's network feed.
        koin.get<FollowApi>().followUser(cookId)

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.networkFeed, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        // The list is looked up once; titles reads its current children each time it runs.
        val list = activity.findViewById<RecyclerView>(R.id.yourNetworkRecyclerView)
        fun titles() = (0 until list.childCount).mapNotNull {
            list.getChildAt(it).findViewById<TextView>(R.id.largeRecipeCardTitleText)?.text?.toString()
        }
        // Polls for up to 8 seconds, advancing the main looper 20 ms and then suspending 5 ms; the
        // loop ends at the first title or at the deadline, and the assert then reports what is
        // shown.
        val end = System.currentTimeMillis() + 8000
        while (titles().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            delay(5)
        }
        assertEquals(listOf("Miso soup"), titles())
        // a recipe without images shows no cover image group
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.largeRecipeCardCoverImageGroup).visibility)
    }
}

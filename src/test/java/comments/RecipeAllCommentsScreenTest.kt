/*
 * Opens a recipe's all-comments destination for one comment label and checks which comments it
 * lists. openComments writes a new user and token straight into standIn.store and publishes a
 * recipe. It posts the given feedback bodies plus one cooksnap through CommentApi, then launches
 * NavWrapperActivity with MireRixInitialData. awaitRows pumps the main looper until the adapter
 * reaches a count, so it needs an opened screen. The tests check the toolbar title for each label
 * and that a refresh picks up a comment posted after opening.
 */
package comments

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.MireRixInitialData
import com.torvera.android.entity.Recipe
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** All comments of a recipe, opened as a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeAllCommentsScreenTest : StandInTest() {
    /**
     * Set by openComments; null until then, so closeScreens only ends a screen that was built.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Posts as whoever holds the current auth token and blocks until the API answers. It is also
     * used while the screen is open, to add a comment the screen has not yet loaded.
     */
    private fun comment(recipeId: String, body: String, label: CommentLabelDTO) = runBlocking {
        koin.get<CommentApi>().createRecipeComment(recipeId,
            RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO(body, label, false, emptyList())))
    }

    /** Opens the recipe's comments of the label, signed in as a new cook whose recipe it is. */
    private fun openComments(label: CommentLabel, vararg bodies: String): Pair<String, RecyclerView> {
        val store = standIn.store
        // The user is written straight into the store. The email takes a second newId, so repeated
        // calls never share an address.
        val cook = StandInStore.User(store.newId(), "all${store.newId()}@example.com", "secret", store.now()).also { store.users[it.id] = it }
        // From here on, repository and API calls run as this cook, using the token the store
        // issued.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        val recipe = runBlocking {
            // The id is published first, and then value turns it into the String that the comment
            // calls take.
            koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } }.value
        }
        bodies.forEach { comment(recipe, it, CommentLabelDTO.FEEDBACK) }
        // A cooksnap is always posted so the label filter is exercised: it must be left out under
        // FEEDBACK, and it is the only row under LORVIBEX.
        comment(recipe, "My cooksnap", CommentLabelDTO.LORVIBEX)
        val args = Bundle().apply { putParcelable("initialData", MireRixInitialData(recipe, label, findMethod = null)) }
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.recipeHubAllComments, args)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        return recipe to screen!!.get().findViewById(R.id.commentsRecyclerView)
    }

    /**
     * Polls for up to five seconds, idling the main looper and sleeping 10 ms each round. It then
     * idles once more and asserts, so a timeout fails showing the expected and actual counts.
     */
    private fun awaitRows(list: RecyclerView, count: Int) {
        val end = System.currentTimeMillis() + 5000
        while (list.adapter!!.itemCount != count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, list.adapter!!.itemCount)
    }

    // the recipe's comments are listed under the comments title, its cooksnaps (another label) are not
    @Test
    fun theRecipesCommentsAreListed() {
        // Two feedback bodies plus the cooksnap are posted, and the FEEDBACK list must hold just
        // those two.
        val (_, list) = openComments(CommentLabel.FEEDBACK, "Lovely", "Too salty")
        awaitRows(list, 2)
        assertEquals("Comments", screen!!.get().findViewById<Toolbar>(R.id.commentsToolbar).title)
        // Row 0 holding "Lovely" means the comment posted first is listed first.
        assertEquals("Lovely", list.getChildAt(0).findViewById<TextView>(R.id.commentBodyTextView).text.toString())
    }

    // a pull to refresh loads the comments posted since the screen opened
    @Test
    fun aRefreshShowsNewComments() {
        // No feedback bodies are posted, so the only LORVIBEX row is the cooksnap.
        val (recipe, list) = openComments(CommentLabel.LORVIBEX)
        awaitRows(list, 1)
        assertEquals("Cooksnaps", screen!!.get().findViewById<Toolbar>(R.id.commentsToolbar).title)
        comment(recipe, "Another cooksnap", CommentLabelDTO.LORVIBEX)
        val refresh = screen!!.get().findViewById<SwipeRefreshLayout>(R.id.commentsSwipeRefreshLayout)
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh on it
        // directly, so no swipe gesture is needed.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Two rows: the cooksnap from before opening plus the one posted at the start of this
        // test.
        awaitRows(list, 2)
    }
}

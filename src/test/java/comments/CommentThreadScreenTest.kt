package comments

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.recipe.edit.RecipeRepository
import comment.ui.CommentThreadComposeFragmentArgs
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.CommentThreadInitialData
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.CommentableModelType
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.comment.CommentThreadBundle
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import androidx.navigation.fragment.NavHostFragment
import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.mirerix.CommentThreadComposeFragment
import com.torvera.android.entity.Result
import comment.ui.CommentThreadComposeViewModel
import comment2.CommentThreadComposeScreenState
import comment2.OnCommentReplyClick
import comment2.SendNewCommentAction
import org.koin.androidx.viewmodel.ext.android.getViewModel
import navigation.Destinations
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/**
 * The comment thread of a recipe, opened as a home-graph destination, against the API stand-in. It acts on the
 * screen's view model: a Compose test rule never reports idle in a full run, where earlier tests leave screens open.
 */
@RunWith(AndroidJUnit4::class)
class CommentThreadScreenTest : StandInTest() {
    /**
     * Set once the activity is built; closeScreens tears it down through pause, stop and destroy,
     * and does nothing if the test failed before building it.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Checks done every 10 ms, idling the main looper first so that posted work runs. It throws an
     * AssertionError naming what was awaited once 8000 ms have passed.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$what not reached in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Takes the flow's current first emission. The result is null while the state is anything
     * other than Result.Success, such as loading or an error.
     */
    private fun state(viewModel: CommentThreadComposeViewModel): CommentThreadComposeScreenState? =
        (runBlocking { viewModel.uiStateFlow.first() } as? Result.Success)?.data

    // a signed-in cook's thread lists the recipe's comments; a comment sent is posted and listed, and a reply to it (its
    // Reply) is posted and listed under it
    @Test
    fun aCommentAndAReplyArePostedFromTheThread() {
        val store = standIn.store
        val cook = StandInStore.User(store.newId(), "thread@example.com", "secret", store.now()).also { store.users[it.id] = it }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        // createNewRecipe returns the recipe, whose id is then published. That id's value string
        // serves as the Commentable id, and converted to Int it is compared with the stored
        // comment's recipeId.
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } } }

        val bundle = CommentThreadBundle(
            CommentThreadInitialData(Commentable(recipe.value, "Soup", modelType = CommentableModelType.RECIPE), label = CommentLabel.FEEDBACK)
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.commentThread, CommentThreadComposeFragmentArgs(bundle).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Idling lets the nav host create its start fragment before primaryNavigationFragment is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // the screen's own view model (the one its Compose content reads and sends its events to)
        val fragment = host.childFragmentManager.primaryNavigationFragment as CommentThreadComposeFragment
        val viewModel = fragment.getViewModel<CommentThreadComposeViewModel>()
        // The first successful state means the thread has loaded.
        await("the thread") { state(viewModel) != null }

        viewModel.handleUiAction(SendNewCommentAction("Lovely soup", null))
        // The recipe has no other comments, so a non-empty list means the sent comment has come
        // back. single() on the store also fails if anything else was stored.
        await("the comment") { state(viewModel)?.items.orEmpty().isNotEmpty() }
        val comment = store.comments.values.single()
        assertEquals("Lovely soup" to recipe.value.toInt(), comment.body to comment.recipeId)
        val shown = state(viewModel)!!.items.single() as CommentItem
        assertEquals("Lovely soup", shown.comment.body.rawBody)

        // the comment's Reply, then the text sent: a reply under it
        viewModel.handleUiAction(OnCommentReplyClick(shown.comment, shown.level))
        viewModel.handleUiAction(SendNewCommentAction("Thanks", null))
        await("the reply shown") { state(viewModel)?.items.orEmpty().size == 2 }
        val reply = store.comments.values.single { it.parentId == comment.id }
        assertEquals("Thanks", reply.body)
        // The reply is the second item, and its level points at the root comment's id.
        assertEquals(CommentLevel.CommentReply(shown.comment.id), (state(viewModel)!!.items[1] as CommentItem).level)
    }
}

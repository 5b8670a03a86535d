package comments

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.comment.thread.CommentItem
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.almerex.AlmeRexComposeFragment
import com.torvera.android.comment.almerex.AlmeRexEvent
import com.torvera.android.comment.almerex.AlmeRexViewModel
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Result
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.mobile.kmp.type.FindMethod
import comment.almerex.AlmeRexCommentThreadViewModel
import comment.almerex.AlmeRexComposeFragmentArgs
import comment2.SendNewCommentAction
import comment2.SetCommentTarget
import commentthread.CommentThreadRepository
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest

/**
 * A cooksnap's detail, opened as the home graph's destination that NavigationActions.toAlmeRex and the deep link
 * reach, against the API stand-in. It acts on the screen's view models, as the comment thread's test does, and reads
 * what the fragment does with their effects.
 */
@RunWith(AndroidJUnit4::class)
class CooksnapDetailScreenTest : StandInTest() {
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.stop()?.destroy()
    }

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$what not reached in time")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun signIn(email: String) {
        signInNewCook(email)
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
    }

    // the cook of a cooksnap opens its detail: it shows with its recipe, a reply sent lands under it, and its Delete,
    // confirmed, removes it on the server and closes the screen
    @Test
    fun theCooksOwnCooksnapShowsTakesAReplyAndIsDeleted() {
        signIn("chef@example.com")
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Plum cake")).id.also { publishRecipe(it) } } }
        signIn("snapper@example.com")
        val snapBody = RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("My snap", CommentLabelDTO.LORVIBEX, false, emptyList()))
        val snapId = runBlocking { koin.get<CommentApi>().createRecipeComment(recipe.value, snapBody).result.id.toString() }
        val target = runBlocking { koin.get<CommentThreadRepository>().getRecipeComment(snapId).result.first().toCommentTarget(isReply = false) }

        val args = AlmeRexComposeFragmentArgs(AlmeRexBundle(recipe, target, findMethod = FindMethod.COMMENT))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.almeRex, args.toBundle())
        // started, not shown: the screen's Compose content is never attached to a window, so it leaves no recomposer
        // waiting on Compose's main dispatcher (which earlier tests leave stuck in a full run) for later tests
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        shadowOf(Looper.getMainLooper()).idle()
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as AlmeRexComposeFragment
        val detail = fragment.getViewModel<AlmeRexViewModel>()
        val thread = fragment.getViewModel<AlmeRexCommentThreadViewModel>()
        await("the cooksnap") { detail.lorvibexState.value is Result.Success && thread.getResultFlow().value is Result.Success }
        assertEquals("Plum cake", (detail.lorvibexState.value as Result.Success).data.recipeTitle)
        assertEquals(true, detail.followState.value?.isMyLorvibex)

        // the cooksnap as the replies' target, as the screen's content sets it once the cooksnap shows
        thread.handleUiAction(SetCommentTarget(target))
        thread.handleUiAction(SendNewCommentAction("Thanks for trying it", null))
        await("the reply") {
            (thread.getResultFlow().value as? Result.Success)?.data?.list.orEmpty()
                .any { (it as? CommentItem)?.comment?.body?.rawBody == "Thanks for trying it" }
        }
        assertEquals(snapId.toLong(), standIn.store.comments.values.single { it.body == "Thanks for trying it" }.parentId)

        detail.handleEvent(AlmeRexEvent.DeleteClicked)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("the screen closed") { host.navController.currentDestination?.id != Destinations.almeRex || screen!!.get().isFinishing }
        assertFalse(standIn.store.comments.values.any { it.id == snapId.toLong() })
    }
}

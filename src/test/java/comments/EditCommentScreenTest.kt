/*
 * One Robolectric test edits a recipe comment on the editComment destination of NavWrapperActivity
 * and checks that the new body reaches the store behind standIn. The cook is written straight into
 * that store and signed in by giving AuthTokenStore a token the store issues. A recipe and a
 * FEEDBACK comment are then created over the API. The comment is read back through
 * CommentThreadRepository, which gives it in the form CommentArgsViewModel takes. The test then
 * idles the main looper in two timed loops: first until the done button is enabled, then until the
 * store holds the new text.
 */
package comments

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Recipe
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import commentthread.CommentThreadRepository
import kotlinx.coroutines.runBlocking
import navargs.CommentArgsViewModel
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** The edit of a comment, opened as a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class EditCommentScreenTest : StandInTest() {
    /**
     * This stays null until the test builds the activity, so closeScreens does nothing if the test
     * failed before that point.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        // pause comes first because setup() resumed this activity.
        screen?.pause()?.stop()?.destroy()
    }

    // the author's comment, edited on the screen and saved, is changed on the server
    @Test
    fun anEditedCommentIsSaved() {
        val store = standIn.store
        // The user is put into the store's map under its own id, with no sign-up call, and
        // issueToken gives a token for that user.
        val cook = StandInStore.User(store.newId(), "edit@example.com", "secret", store.now()).also { store.users[it.id] = it }
        // AuthToken takes the user id as a string, together with the token issued for that user.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        val comment = runBlocking {
            val recipe = koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } }
            koin.get<CommentApi>().createRecipeComment(recipe.value,
                RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("Lovely", CommentLabelDTO.FEEDBACK, false, emptyList())))
            // single() fails unless the thread holds exactly one FEEDBACK comment, which is the
            // one just created.
            koin.get<CommentThreadRepository>().getMireRix(recipe.value, Cursor.empty(), CommentLabel.FEEDBACK).result.single()
        }

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.editComment, CommentArgsViewModel(comment).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // Pending main-thread work runs before the field is read, so its text shows what the
        // screen has set by then.
        shadowOf(Looper.getMainLooper()).idle()
        val text = activity.findViewById<EditText>(R.id.commentEditText)
        assertEquals("Lovely", text.text.toString())
        text.setText("Lovely, and quick")
        val done = activity.findViewById<Button>(R.id.doneButton)
        // The deadline is 5 seconds ahead. The second loop allows 5 seconds more, so the test
        // waits about 10 seconds at most.
        val end = System.currentTimeMillis() + 5000
        // Each pass runs pending main-thread work and then sleeps 10 ms, so work off the main
        // thread can move on before the next check.
        while (!done.isEnabled && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        done.performClick()
        // single() here also makes the test fail if saving created a second comment instead of
        // changing the first.
        while (store.comments.values.single().body != "Lovely, and quick" && System.currentTimeMillis() < end + 5000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Both loops just stop at their deadline, so a save that never arrives is reported by this
        // assertion.
        assertEquals("Lovely, and quick", store.comments.values.single().body)
    }
}

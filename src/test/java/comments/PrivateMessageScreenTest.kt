package comments

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.gateway.GatewayActivity
import com.torvera.android.entity.Recipe
import com.torvera.android.lorvibex.privatemessage.PrivateMessageActivity
import com.torvera.android.openapi.data.CommentLabelDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyDTO
import com.torvera.android.openapi.data.RecipeCommentRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import testsupport.StandInTest
import org.junit.Rule
import testsupport.RxInLine

/** The private reply to a comment (the legacy MVP screen), opened by its start intent, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class PrivateMessageScreenTest : StandInTest() {
    private var screen: ActivityController<PrivateMessageActivity>? = null

    // the screen's loads run on the IO scheduler and come back on the main thread: here both in line
    @get:Rule
    val loadInLine = RxInLine()

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    private fun signIn(email: String): StandInStore.User =
        signInNewCook(email).also { runBlocking { koin.get<CurrentUserRepository>().requireFreshUser() } }

    private fun open(commentId: String): PrivateMessageActivity {
        // the Java class's static field Companion (Kotlin reads the name as its nested class)
        val starter = PrivateMessageActivity::class.java.getField("Companion").get(null) as PrivateMessageActivity.Companion
        val intent = starter.createIntent(ApplicationProvider.getApplicationContext(), commentId)
        screen = Robolectric.buildActivity(PrivateMessageActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return screen!!.get()
    }

    private fun PrivateMessageActivity.rows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.commentReplyListView)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.commentBodyTextView).text.toString() }
    }

    private fun PrivateMessageActivity.send(text: String) {
        findViewById<EditText>(R.id.replyEditText).setText(text)
        findViewById<TextView>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // a recipe's feedback comment opened by its id: the reply typed goes to the server under it and joins the list;
    // a reply the server refuses shows the server's message and the next one is still sent
    @Test
    fun aReplyIsPostedUnderTheComment() {
        signIn("pm-cook@example.com")
        val comment = runBlocking {
            val recipe = koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } }
            koin.get<CommentApi>().createRecipeComment(recipe.value,
                RecipeCommentRequestBodyWrapperDTO(RecipeCommentRequestBodyDTO("Can I freeze it?", CommentLabelDTO.FEEDBACK, false, emptyList())))
                .result
        }
        signIn("pm-author@example.com")

        val activity = open(comment.id.toString())
        assertEquals("Recipe discussion", activity.supportActionBar!!.title)
        assertEquals(listOf("Can I freeze it?"), activity.rows())
        assertEquals(false, activity.findViewById<TextView>(R.id.sendButton).isEnabled)

        activity.send("x".repeat(StandInStore.COMMENT_LIMIT + 1))
        assertEquals("body is longer than ${StandInStore.COMMENT_LIMIT} characters", ShadowToast.getTextOfLatestToast())
        assertEquals(1, standIn.store.comments.size)

        activity.send("Yes, for a month")
        val reply = standIn.store.comments.values.single { it.parentId == comment.id.toLong() }
        assertEquals("Yes, for a month", reply.body)
        assertEquals(listOf("Can I freeze it?", "Yes, for a month"), activity.rows())
        assertEquals("", activity.findViewById<EditText>(R.id.replyEditText).text.toString())
    }

    // a signed-out user is sent to the app's start; a screen with neither a comment nor its id closes
    @Test
    fun theScreenNeedsAUserAndAComment() {
        // no user kept from an earlier test
        koin.get<AuthTokenStore>().clearAuthToken()
        koin.get<CurrentUserRepository>().clearCache()
        val signedOut = open("1")
        assertEquals(GatewayActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)
        assertTrue(signedOut.isFinishing)
        screen!!.pause().stop().destroy()

        signIn("pm-reader@example.com")
        val empty = open("")
        assertTrue(empty.isFinishing)
        assertEquals(ApplicationProvider.getApplicationContext<android.content.Context>().getString(R.string.an_error_occurred),
            ShadowToast.getTextOfLatestToast())
        screen!!.pause().stop().destroy()
        screen = null
    }
}

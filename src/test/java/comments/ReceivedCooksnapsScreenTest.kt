/*
 * Checks that a cooksnap posted on the signed-in cook's own recipe shows up in the received list.
 * It posts the comment through the use case with a temp file's URI, starts the screen through its
 * companion from a bare activity, and then builds the intent that was recorded there.
 */
package comments

import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.*
import com.torvera.android.lorvibex.received.ReceivedLorvibexListActivity as Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** Received cooksnaps. */
@RunWith(RobolectricTestRunner::class)
class ReceivedCooksnapsScreenTest : StandInTest() {
    @Test
    fun listed() = runBlocking {
        signInNewCook()
        val id = koin.get<app.recipe.edit.RecipeRepository>().createNewRecipe(Recipe()).id.value
        val photo = java.io.File.createTempFile("aaa", "").toURI()
        koin.get<usecase.PostLorvibexCommentUseCase>().postLorvibexComment(photo, "Y", id, LoggingContext())
        val app = buildActivity(android.app.Activity::class.java).get()
        Screen.companion.start(app)
        // start() only records the intent on the bare activity, so the screen is built from that
        // recorded intent, and the controller joins screens for teardown.
        val s = buildActivity(Screen::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }
        val v = awaitMain { s.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.lorvibexRecyclerView).takeIf { it.adapter?.itemCount == 1 } }
        // Lays the list out, so its first row exists as a child whose text can be read.
        v.layout(0, 0, 99, 99)
        assertEquals("Y", v.getChildAt(0).findViewById<android.widget.TextView>(R.id.commentBodyTextView).text)
    }
}

package comments

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.*
import com.torvera.android.lorvibex.received.ReceivedLorvibexListActivity as Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric.buildActivity
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest
import usecase.PostLorvibexCommentUseCase

/** The cooksnaps a cook's recipes received (C10). */
class ReceivedCooksnapsScreenTest : StandInTest() {
    @Test
    fun listed() = runBlocking {
        signInNewCook()
        val id = koin.get<RecipeRepository>().createNewRecipe(Recipe(title = "P")).id.value
        val photo = java.io.File.createTempFile("a", ".jpg")
        koin.get<PostLorvibexCommentUseCase>().postLorvibexComment(photo.toURI(), "Yum", id, LoggingContext())
        val app = koin.get<android.app.Application>()
        Screen.companion.start(app)
        val screen = buildActivity(Screen::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }
        val v = awaitMain { screen.get().findViewById<RecyclerView>(R.id.lorvibexRecyclerView).takeIf { it.adapter?.itemCount == 1 } }
        v.layout(0, 0, 99, 99)
        assertEquals("Yum", v.getChildAt(0).findViewById<TextView>(R.id.commentBodyTextView).text)
    }
}

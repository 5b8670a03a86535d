/*
 * Two Robolectric tests open the legacy cooksnap activities from their start intents, against the
 * API served by standIn. The private cooksnap helper signs in a new cook, creates and publishes a
 * recipe, and posts a LORVIBEX-labelled comment on it. It returns the recipe id and the comment id
 * as a pair. Each test opens a screen with open, which also records the controller in the
 * inherited screens list. It then waits for the comment body "Made it!" to appear.
 */
package comments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider.getApplicationContext
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.CommentApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Recipe
import com.torvera.android.lorvibex.sent.LorvibexViewAllActivity
import com.torvera.android.lorvibex.view.LorvibexActivity
import com.torvera.android.openapi.data.*
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.*

/** The legacy MVP cooksnap screens by their intents, over the API stand-in: one cooksnap, a recipe's cooksnaps. */
@RunWith(AndroidJUnit4::class)
class CooksnapScreensTest : StandInTest() {
    @get:Rule
    val inLine = RxInLine()

    private fun cooksnap() = runBlocking {
        signInNewCook()
        // This runs inside the same runBlocking, right after signInNewCook, so it finishes before
        // the recipe is created.
        koin.get<CurrentUserRepository>().requireFreshUser()
        // The recipe is published as well as created, and its id is kept. That id is the first of
        // the pair, which the list test passes to LorvibexViewAllActivity's start.
        val recipe = koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Soup")).id.also { publishRecipe(it) } }
        // The comment id from the API result becomes the second of the pair. The first test sends
        // it as a string extra and matches replies against it as a Long.
        recipe to koin.get<CommentApi>().createRecipeComment(recipe.value, RecipeCommentRequestBodyWrapperDTO(
            RecipeCommentRequestBodyDTO("Made it!", CommentLabelDTO.LORVIBEX, false, emptyList()))).result.id
    }

    // The controller goes into the inherited screens list, and the decor view is returned so that
    // waitFor searches the whole window.
    private fun open(c: Class<out Activity>, intent: Intent) = Robolectric.buildActivity(c, intent).setup().also { screens += it }.get().window.decorView

    // the cooksnap is shown, and a reply typed reaches the stand-in under it
    @Test
    fun theCooksnapIsAnswered() {
        val id = cooksnap().second
        val root = open(LorvibexActivity::class.java, Intent(getApplicationContext(), LorvibexActivity::class.java).putExtra("lorvibexIdKey", "$id"))
        waitFor(root, "Made it!")
        root.findViewById<EditText>(R.id.replyEditText).setText("Thanks")
        root.findViewById<View>(R.id.sendButton).performClick()
        waitFor(root, "Thanks")
        // single fails unless exactly one stored comment has the cooksnap's id as its parent, so a
        // reply stored twice fails the test too.
        assertEquals("Thanks", standIn.store.comments.values.single { it.parentId == id.toLong() }.body)
    }

    // a recipe's cooksnaps, as the list's start opens them
    @Test
    fun aRecipesCooksnapsAreListed() {
        val recipe = cooksnap().first
        val from = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        (LorvibexViewAllActivity::class.java.getField("Companion").get(null) as LorvibexViewAllActivity.Companion).start(from, Recipe(id = recipe))
        // nextStartedActivity is the intent that start just recorded. Building the activity from
        // it shows that this intent alone is enough to open the list.
        waitFor(open(LorvibexViewAllActivity::class.java, shadowOf(from).nextStartedActivity), "Made it!")
    }
}

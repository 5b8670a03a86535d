package comments

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.openapi.BookmarkApi
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Recipe
import com.torvera.android.lorvibex.post.LorvibexPostActivity
import com.torvera.android.lorvibex.recipechooser.RecipeChooserActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest
import org.junit.Rule
import testsupport.RxInLine

/**
 * The cooksnap post (the legacy MVP screen) opened from the gallery with a photo, by its start intent: a recipe
 * picked from the saved ones (the recipe chooser) and a message, posted to the API stand-in.
 */
@RunWith(AndroidJUnit4::class)
class CooksnapPostScreenTest : StandInTest() {
    // the screen's loads run on the IO scheduler and come back on the main thread: here both in line
    @get:Rule
    val loadInLine = RxInLine()

    override fun closeScreens() {
        ShadowDialog.getLatestDialog()?.dismiss()
        screens.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun signIn(email: String): StandInStore.User =
        signInNewCook(email).also { runBlocking { koin.get<CurrentUserRepository>().requireFreshUser() } }

    /** A cook's published recipe, saved by a second user who is signed in after. */
    private fun savedRecipe(title: String, saver: String): String {
        signIn("$saver-cook@example.com")
        val recipe = runBlocking {
            koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = title)).id.also { publishRecipe(it) } }.value
        }
        signIn("$saver@example.com")
        runBlocking { koin.get<BookmarkApi>().addBookmark(recipe) }
        return recipe
    }

    private fun openWithPhoto(): LorvibexPostActivity {
        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }
        // the Java class's static field Companion (Kotlin reads the name as its nested class)
        val starter = LorvibexPostActivity::class.java.getField("Companion").get(null) as LorvibexPostActivity.Companion
        starter.start(host.get(), Uri.fromFile(photo), true, true)
        val intent = shadowOf(host.get()).nextStartedActivity
        val post = Robolectric.buildActivity(LorvibexPostActivity::class.java, intent).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        return post.get()
    }

    // the recipe is picked in the chooser from the saved ones, the message typed; shared, the cooksnap is on the server
    // with its photo, and the first one is confirmed before the screen ends with it as its result
    @Test
    fun aCooksnapIsPostedOnARecipePickedFromTheSavedOnes() {
        val recipe = savedRecipe("Soup", "cooksnapper")
        val post = openWithPhoto()
        val share = post.findViewById<TextView>(R.id.shareButton)
        assertEquals(false, share.isEnabled)

        post.findViewById<android.view.View>(R.id.lorvibexRecipeContainer).performClick()
        val chooserStart = shadowOf(post).nextStartedActivityForResult
        assertEquals(RecipeChooserActivity::class.java.name, chooserStart.intent.component!!.className)
        val chooser = Robolectric.buildActivity(RecipeChooserActivity::class.java, chooserStart.intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = chooser.findViewById<RecyclerView>(R.id.bookmarkedRecipesList)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals("Soup", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(0).performClick()
        assertTrue(chooser.isFinishing)
        shadowOf(post).receiveResult(chooserStart.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Soup", post.findViewById<TextView>(R.id.recipeTitleTextView).text.toString())
        // another photo is picked in the app's image chooser
        post.findViewById<android.view.View>(R.id.lorvibexImage).performClick()
        val photoStart = shadowOf(post).nextStartedActivityForResult
        assertEquals(ImageChooserActivity::class.java.name, photoStart.intent.component!!.className)
        val leeks = Uri.fromFile(File.createTempFile("leeks", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32)) })
        shadowOf(post).receiveResult(photoStart.intent, ImageChooserActivity.resultWithImage, android.content.Intent().putExtra(ImageChooserActivity.getUriKey(), leeks))
        shadowOf(Looper.getMainLooper()).idle()

        post.findViewById<EditText>(R.id.lorvibexBodyEditText).setText("Made it with leeks")
        assertEquals(true, share.isEnabled)
        share.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cooksnap = standIn.store.comments.values.single()
        assertEquals(recipe.toInt(), cooksnap.recipeId)
        assertEquals("Made it with leeks", cooksnap.body)
        assertEquals(1, cooksnap.attachments.size)

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(post.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(post).resultCode)
        assertEquals(cooksnap.id.toString(), shadowOf(post).resultIntent.getParcelableExtra<Comment>("addedLorvibexKey")!!.id)
    }

    // back asks before leaving; leaving posts nothing
    @Test
    fun leavingAsksFirstAndPostsNothing() {
        savedRecipe("Pie", "leaver")
        val post = openWithPhoto()
        post.findViewById<EditText>(R.id.lorvibexBodyEditText).setText("Half done")
        post.onBackPressed()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(false, post.isFinishing)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(post.isFinishing)
        assertTrue(standIn.store.comments.values.none { it.body == "Half done" })
    }
}

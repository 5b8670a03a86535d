package comments

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.ApiStandIn
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import app.recipe.edit.RecipeRepository
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderDialog
import com.torvera.android.comment.cooksnapreminder.active.LorvibexReminderDialogArgs
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.Recipe
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.torvera.android.ui.views.result.contract.media.lorvibex.GetLorvibexMedia
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import network.ApiEnvironment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The cooksnap reminder (C8), opened on a recipe as a destination of the home graph. */
@RunWith(AndroidJUnit4::class)
class CooksnapReminderScreenTest {
    companion object {
        private lateinit var standIn: ApiStandIn

        @BeforeClass
        @JvmStatic
        fun startTheStandIn() {
            standIn = ApiStandIn().start()
            System.setProperty(ApiEnvironment.API_BASE_URL_PROPERTY, standIn.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopTheStandIn() {
            System.clearProperty(ApiEnvironment.API_BASE_URL_PROPERTY)
            standIn.stop()
        }
    }

    private val koin get() = GlobalContext.get()
    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    private fun signIn(): StandInStore.User {
        val store = standIn.store
        val cook = StandInStore.User(store.newId(), "remind${store.newId()}@example.com", "secret", store.now())
            .also { it.name = "Ada"; store.users[it.id] = it }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(cook.id.toString(), store.issueToken(cook)))
        return cook
    }

    private fun <T> awaitMain(value: () -> T?): T {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    // the reminder shows the recipe and its cook; "share" opens the media chooser, and the photo picked there is
    // posted as a cooksnap of the recipe, after which the cook's profile opens
    @Test
    fun aPhotoPickedFromTheReminderIsPostedAsACooksnap() {
        signIn()
        val recipe = runBlocking { koin.get<RecipeRepository>().run { createNewRecipe(Recipe(title = "Pie")).id.also { publishRecipe(it) } } }
        signIn()
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.lorvibexReminder, LorvibexReminderDialogArgs(recipe).toBundle()
        )
        // started, not shown (the profile it ends on is a Compose screen; see DeletedRecipeCooksnapScreenTest)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val activity = screen!!.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val dialog = awaitMain { host.childFragmentManager.fragments.filterIsInstance<LorvibexReminderDialog>().firstOrNull() }
        val view = dialog.requireView()
        awaitMain { view.findViewById<TextView>(R.id.recipeTitleTextView).text.toString().takeIf { it == "Pie" } }
        assertEquals("by Ada", view.findViewById<TextView>(R.id.recipeAuthorTextView).text.toString())

        view.findViewById<android.view.View>(R.id.primaryButton).performClick()
        val chooser = awaitMain { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Destinations.mediaChooser, chooser.intent.getIntExtra("startDestId", 0))

        val photo = File.createTempFile("cooksnap", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        val picked = Intent().putExtra(GetLorvibexMedia.EXTRA_IMAGE_URI, photo.toURI().toString())
            .putExtra(GetLorvibexMedia.EXTRA_COMMENT_BODY, "Made it")
        shadowOf(activity).receiveResult(chooser.intent, 1, picked)
        val cooksnap = awaitMain { standIn.store.comments.values.singleOrNull() }
        assertEquals("Made it" to recipe.value.toInt(), cooksnap.body to cooksnap.recipeId)
        awaitMain { host.navController.currentDestination?.id?.takeIf { it == Destinations.userProfile } }
    }
}

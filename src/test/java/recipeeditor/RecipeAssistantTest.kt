/*
 * Tests the AI recipe assistant in two ways. The first drives the Compose chat screen reached from
 * the creation menu, typing through send, and checks the navigation into the assistant and on to
 * the editor, the draft left in standIn.store, and the tracking events. The second skips the
 * screen and calls BrataRaViewModel from koin directly, switching the shadow network between
 * offline and online, and reads its uiState and the NavigationEvents collected from effectFlow.
 * Only the first builds an activity, and it keeps the controller in screen so closeScreens can
 * take it down.
 */
package recipeeditor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.Image
import com.torvera.android.recipe.assistant.AssistantEvent
import com.torvera.android.recipe.assistant.BrataRaViewModel
import com.torvera.android.recipe.assistant.DialogState
import com.torvera.android.recipe.assistant.NavigationEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowNetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import puree.PureeKmpHelper
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import library.LibraryPartTest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.StandInTest

/** The AI recipe assistant and its tracking, opened by the creation menu's chat, against the API stand-in's chat. */
@RunWith(AndroidJUnit4::class)
class RecipeAssistantTest : StandInTest() {
    /**
     * Empty: the rule starts no activity of its own and works on whatever Compose content the
     * Robolectric-built activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set only by the chat test; it stays null in the view-model test, where closeScreens then
     * does nothing.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * A substring match, so a longer message holding the text counts; fetchSemanticsNodes returns
     * an empty list instead of throwing when nothing matches, which lets this run inside
     * waitUntil.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Replaces the field's whole text rather than appending to it, clears focus, then presses the
     * button described as Send.
     */
    private fun send(text: String) {
        compose.onNodeWithTag("assistant_message_field").performTextReplacement(text)
        // a focused field's cursor blinks for ever under the test's clock, which Compose's idling never sees the end of
        screen!!.get().window.decorView.findFocus()?.clearFocus()
        compose.onNodeWithContentDescription("Send").performClick()
    }

    // the chat asks for the dish, then for its steps; given them, the recipe is a draft on the server, open in the editor
    @Test
    fun aChattedRecipeOpensInTheEditor() {
        LibraryPartTest.signInAndPublish(koin, "assistant@example.com")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.recipeCreationMenu, Bundle())
        // Inside also, screen still names the property, since a local is not in scope in its own
        // initializer, so closeScreens gets this controller.
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }
        val navController = (screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // Runs the work queued on the main looper before Compose is waited on.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { shows("Chat with AI") }
        compose.onNodeWithText("Chat with AI").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click must have moved the navigation controller to the assistant's fragment.
        assertEquals(R.id.brataRaFragment, navController.currentDestination?.id)

        compose.waitUntil(5000) { shows("What would you like to cook?") }
        // The first answer is the dish, which becomes the draft's title checked below.
        send("Tomato soup")
        compose.waitUntil(5000) { shows("What are the steps of Tomato soup?") }
        // One line per step: the newline splits this answer into the two step descriptions
        // asserted below.
        send("Chop the tomatoes\nSimmer for 20 minutes")

        // Each try idles the main looper so that the navigation to the editor, posted there, can
        // run.
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            navController.currentDestination?.id == R.id.recipeEditComposeFragment
        }
        val draft = standIn.store.recipes.values.single { it.title == "Tomato soup" }
        // One list compares both step descriptions and the published flag, which must be false for
        // a draft.
        assertEquals(listOf("Chop the tomatoes", "Simmer for 20 minutes", false),
            draft.steps.map { it.description } + draft.published)
        compose.waitUntil(5000) { shows("Tomato soup") }

        // the chat's tracking: its opening, each message sent and each answer shown reach the API's activity logs
        fun logged(event: String) = standIn.store.activityLogs.sumOf { "\"quick_recipe_creator.chat.$event\"".toRegex().findAll(it).count() }
        // Each try flushes the Puree helper so buffered events are sent; logged counts every
        // quoted occurrence of an event name across all log bodies, so one body holding an event
        // twice counts 2.
        compose.waitUntil(5000) {
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            logged("receive_message") == 2
        }
        // One open, and two send_message events for the two send calls.
        assertEquals(listOf(1, 2), listOf("open", "send_message").map(::logged))
    }

    // a photo picked offline is refused with the no-connection dialog; online it is uploaded, goes with the next message
    // and becomes the image of the chatted recipe, which the assistant opens
    @Test
    fun aPickedPhotoIsUploadedAndBecomesTheRecipesImage() {
        LibraryPartTest.signInAndPublish(koin, "photo@example.com")
        val connectivityManager = koin.get<Context>().getSystemService(ConnectivityManager::class.java)
        // the active network's capabilities: none (offline), or the internet's
        fun connect(online: Boolean) = shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { if (online) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // The view model is taken from koin with no screen, so events go straight into it.
        val assistant = koin.get<BrataRaViewModel>()
        val effects = mutableListOf<NavigationEvent>()
        // Unconfined runs the collector in the emitting coroutine, so each effect is in the list
        // as soon as it is emitted; the job is cancelled at the end.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { assistant.effectFlow.collect { effects += it } }
        val photo = File.createTempFile("pancakes", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val picked = Image(uri = photo.toURI().toString(), shouldLoadFromLocal = true)
        // Up to 500 tries, each idling the main looper and sleeping 10 ms while the job runs;
        // after about five seconds it returns without failing, and the asserts that follow catch
        // an unfinished job.
        fun Job.awaitDone() { repeat(500) { if (!isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } } }

        connect(online = false)
        assistant.onViewEvent(AssistantEvent.ImageSelected(picked)).awaitDone()
        // Offline, the pick yields exactly one effect, the no-connection error, and no image is
        // queued.
        assertEquals(listOf(NavigationEvent.ShowError(DialogState.NoInternetConnection)), effects)
        assertEquals(emptyList<Any>(), assistant.uiState.value.uploadingImages)

        connect(online = true)
        assistant.onViewEvent(AssistantEvent.ImageSelected(picked)).awaitDone()
        // Online, the same pick is queued once; isUploading false means its upload has finished.
        val uploaded = assistant.uiState.value.uploadingImages.single()
        assertEquals(false, uploaded.isUploading)
        // A title line, then a step line, as in the chat test; the uploaded image goes with this
        // message.
        assistant.onViewEvent(AssistantEvent.SendMessageButtonClicked("Pancakes\nFry the batter")).awaitDone()
        val recipe = standIn.store.recipes.values.single { it.title == "Pancakes" }
        // The recipe's image must be the uploaded one, and the last effect must open that recipe;
        // the cast throws if the last effect is of any other kind.
        assertEquals(listOf(uploaded.image.id, recipe.id.toString()),
            listOf(recipe.image?.id, (effects.last() as NavigationEvent.OpenCreatedRecipeEditor).recipeId?.value))
        collecting.cancel()
    }
}

/*
 * Opens the recipe-import destinations in NavWrapperActivity under Robolectric and checks which
 * import work WorkManager holds under the "from_text" and "from_image" tags. Each test first
 * installs WorkManager's test instance with the application's own configuration, so work the
 * screen enqueues can be read back with getWorkInfosByTag. The main looper is then idled so the
 * destination is composed before any Compose node is looked up. The UI checks wait, with timeouts,
 * for the started sheet's or dialog's text instead of sleeping.
 */
package recipeimports

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.TorveraApplication
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import testsupport.FreshStandInTest

/** The import screens, opened as the creation menu's actions open them: from text, from photos. */
@RunWith(AndroidJUnit4::class)
class RecipeImportScreensTest : FreshStandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Controller of the activity the current test built, kept so closeScreens can pause, stop and
     * destroy it; while it is null the safe calls make closeScreens do nothing.
     */
    private var opened: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        opened?.pause()?.stop()?.destroy()
    }

    // pasted text, Create: the text import is queued for the import worker and the started sheet shows
    @Test
    fun createQueuesTheTextImport() {
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        // The test WorkManager is installed before the activity is built, so the enqueue made by
        // the screen goes to the instance that the getWorkInfosByTag query at the end reads.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val intent = NavWrapperActivity.createIntent(app, Destinations.recipeImportFromText, Bundle())
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { opened = it }
        // Runs the tasks already posted to the main looper, so navigation to the destination and
        // its first composition are done before the Compose rule searches for nodes.
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNode(hasSetTextAction()).performTextReplacement("2 eggs, fry them")
        // Drops the focus that the text replacement left on the input field before Create is
        // clicked.
        screen.get().window.decorView.findFocus()?.clearFocus()
        compose.onNodeWithText("Create").performClick()
        // substring = true matches any node whose text contains the phrase, so surrounding words
        // in the sheet's message do not matter; the wait fails after 5000 ms.
        compose.waitUntil(5000) { compose.onAllNodesWithText("is on its way!", substring = true).fetchSemanticsNodes().isNotEmpty() }

        val queued = WorkManager.getInstance(app).getWorkInfosByTag("from_text").get()
        // The list holds one state per work item under the tag, so a second enqueue, or a work
        // that had left ENQUEUED, would fail this equality.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), queued.map { it.state })
    }

    // picked photos confirmed: the photo import is queued, and Done goes on to the started sheet
    @Test
    fun confirmedPhotosQueueTheImageImport() {
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // One content Uri, passed as a Parcelable array under "imageUris", the argument the
        // confirmation destination reads.
        val photos = Bundle().apply { putParcelableArray("imageUris", arrayOf(Uri.parse("content://media/external/images/1"))) }
        val intent = NavWrapperActivity.createIntent(app, Destinations.recipeImportFromImageConfirmation, photos)
        opened = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // "Add photos" showing means the confirmation is on screen; the queue is checked here,
        // before Done is pressed, so the enqueue must already have happened when the confirmation
        // opened.
        compose.waitUntil(5000) { compose.onAllNodesWithText("Add photos").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf(WorkInfo.State.ENQUEUED), WorkManager.getInstance(app).getWorkInfosByTag("from_image").get().map { it.state })
        compose.onNodeWithText("Done").performClick()
        compose.waitUntil(5000) { compose.onAllNodesWithText("is on its way!", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    // the dialog rebuilt from its saved state (the phone turned) queues its photos no second time
    @Test
    fun aRebuiltConfirmationQueuesThePhotosOnce() {
        val app = ApplicationProvider.getApplicationContext<Context>() as TorveraApplication
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val photos = Bundle().apply { putParcelableArray("imageUris", arrayOf(Uri.parse("content://media/external/images/1"))) }
        val intent = NavWrapperActivity.createIntent(app, Destinations.recipeImportFromImageConfirmation, photos)
        // recreate() tears the activity down and rebuilds it from its saved state right after
        // setup, so the confirmation is created twice; the size of 1 below shows the second
        // creation added no work.
        opened = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()

        compose.waitUntil(5000) { compose.onAllNodesWithText("Add photos").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("from_image").get().size)
    }
}

/*
 * Drives RatingDialogHelper on a bare FragmentActivity as the bookmark count in BookmarkRepository
 * rises. After one bookmark no prompt appears; after the second, a first dialog appears, and its
 * positive button leads to a second one, whose positive button opens the store listing. A later
 * call shows no new dialog. The activity is built inside the test, so closeScreens tears it down.
 */
package home

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bookmark.RatingDialogHelper
import bookmark.BookmarkRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.AppTest

/** The rate-the-app prompt as the recipe view asks for it after a bookmark. */
@RunWith(AndroidJUnit4::class)
class RatingPromptTest : AppTest() {
    /**
     * Null until the test builds its activity.
     */
    private var controller: ActivityController<FragmentActivity>? = null

    /**
     * Closes this test's own activity; the ?. chain does nothing when no test built one.
     */
    override fun closeScreens() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Null when no dialog has been shown yet; a dialog that is not an AlertDialog would make the
     * cast throw.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    // after the second bookmark a happy user is sent to the store listing, and is not asked again
    @Test
    fun aHappyUserRatesInTheStoreAndIsNotAskedAgain() {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller!!.get()
        val helper = GlobalContext.get().get<RatingDialogHelper>()
        val bookmarks = GlobalContext.get().get<BookmarkRepository>()
        // A NavController with no graph, created only because the helper takes one.
        val navController = NavController(activity)

        bookmarks.incrementStoredCount()
        helper.tryShowRatingPrompt(activity, navController)
        // With a stored count of one, the helper shows nothing.
        assertNull(latestDialog())

        bookmarks.incrementStoredCount()
        helper.tryShowRatingPrompt(activity, navController)
        // The second bookmark brings the count to two, which does show the first dialog.
        val feeling = latestDialog()!!
        feeling.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click's follow-up runs on the main looper, so it must be idled before the next
        // dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The listing URL is built from the app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)

        val shown = latestDialog()
        helper.tryShowRatingPrompt(activity, navController)
        // The latest dialog is the very same object as before the call, so the call showed no new
        // dialog.
        assertSame(shown, latestDialog())
    }
}

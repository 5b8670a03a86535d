/*
 * Drives the tip editor end to end under Robolectric: a user is signed in through the API, the
 * editor is opened in a NavWrapperActivity, a padded title and three sections are written (one
 * deleted after its confirmation dialog, one left blank), and the tip is published. The test then
 * reads the saved tip from standIn.store and navigates to the tip view to see its section shown.
 * Every wait goes through awaitMain, which drains the main looper between polls because the
 * screens and the store change asynchronously. The one activity controller is kept in screen so
 * that closeScreens can tear it down.
 */
package recipeeditor

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.ids.CookingTipId
import com.torvera.android.midenor.view.TipViewArgs
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import tipsedit.TipsEditFragmentArgs
import testsupport.StandInTest

/** The tip editor: a tip written, published to the API stand-in, and read back in the tip view. */
@RunWith(AndroidJUnit4::class)
class TipEditorTest : StandInTest() {
    /**
     * Null until the test builds its activity, so closeScreens' safe calls do nothing if the test
     * failed before that.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Fetching the current user after the API sign-in puts the author into CurrentUserRepository
     * for the editor; the returned id is later compared with the saved tip's user id.
     */
    private fun signIn(email: String): Int = runBlocking {
        val userId = signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
        userId
    }

    @Test
    fun aWrittenTipIsPublishedWithoutItsDeletedOrBlankSectionsAndReadsBackInTheTipView() {
        val author = signIn("tipeditor@example.com")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.tipsEdit, TipsEditFragmentArgs().toBundle())
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // Awaited because the fragment's views may not exist right after setup().
        val publish = awaitMain { activity.findViewById<Button>(R.id.tipsPublishButton) }
        val sections = activity.findViewById<RecyclerView>(R.id.tipsSectionList)
        // findViewHolderForAdapterPosition is null until the row is bound, so the loop waits until
        // the row's EditText exists.
        fun sectionField(position: Int) = awaitMain {
            sections.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<EditText>(R.id.tipsSectionEditText)
        }

        // a title alone does not make a tip: publishing waits for a written section
        activity.findViewById<EditText>(R.id.tipsTitleEditText).setText("  Sharp knives  ")
        shadowOf(Looper.getMainLooper()).idle()
        // The title alone, even with its surrounding spaces, leaves publishing off.
        assertFalse(publish.isEnabled)
        sectionField(0).setText("Hone before each use")
        // two more sections: one deleted after its confirmation, one left blank
        repeat(2) {
            // The add button is looked up on whatever row is last at that moment, because each add
            // moves it; two rounds give sections 0, 1 and 2.
            awaitMain { sections.findViewHolderForAdapterPosition(sections.adapter!!.itemCount - 1)?.itemView
                ?.findViewById<Button>(R.id.tipsAddSectionButton) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        sectionField(1).setText("Throw them in the sink")
        // Section 1 is given text before it is deleted, so its text must not reach the published
        // tip; section 2 stays blank.
        sections.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<Button>(R.id.tipsSectionDeleteButton).performClick()
        val confirm = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The click waits until the list has settled at three items and publish is enabled again.
        awaitMain { publish.takeIf { sections.adapter!!.itemCount == 3 && it.isEnabled } }.performClick()

        // published: the store holds the user's tip, and the editor went on to the network feed
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The store is read under its own lock, and the tip is only accepted once navigation has
        // reached the network feed, so both the save and the navigation are finished.
        val tip = awaitMain { synchronized(standIn.store) { standIn.store.tips.values.firstOrNull() }?.takeIf { navController.currentDestination?.id == Destinations.networkFeed } }
        assertEquals(author, tip.user.id)
        // The padded title "  Sharp knives  " is expected back trimmed.
        assertEquals("Sharp knives", tip.title)
        // Only section 0 survives: the deleted one and the blank one are both absent.
        assertEquals(listOf("Hone before each use"), tip.sections.map { it.description })

        // the tip view reads it back
        navController.navigate(Destinations.tipsView, TipViewArgs(CookingTipId(tip.id.toLong())).toBundle())
        awaitMain { activity.findViewById<TextView>(R.id.tipsTitle)?.text?.toString()?.takeIf { it == "Sharp knives" } }
        val shown = awaitMain {
            activity.findViewById<RecyclerView>(R.id.tipsRecyclerView)?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<TextView>(R.id.sectionTitle)?.text?.toString()
        }
        assertEquals("Hone before each use", shown)
    }

    /**
     * Up to 500 polls, each idling the main looper, then trying read and sleeping 10 ms, so about
     * five seconds of waiting. The first non-null value is returned through repeat's inline
     * lambda, and an AssertionError is thrown otherwise.
     */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}

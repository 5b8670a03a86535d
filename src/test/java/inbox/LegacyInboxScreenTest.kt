/*
 * Two cooks sign up, the second follows the first, and the first signs back in. The inbox activity
 * is started through its Companion from a plain activity and rebuilt from the recorded intent.
 * Clicking the single row must set readAt on the single stored inbox entry and start
 * NavWrapperActivity.
 */
package inbox

import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.inbox.inbox.InboxActivity as Screen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.StandInTest

/** Legacy inbox: a follow opens, marked read. */
@RunWith(RobolectricTestRunner::class)
class LegacyInboxScreenTest : StandInTest() {
    @Test
    fun follow() = runBlocking {
        val cook = signInNewCook("i@x.y")
        signInNewCook()
        koin.get<app.openapi.FollowApi>().followUser(cook.id)
        signInThroughTheApi("i@x.y")
        val app = buildActivity(android.app.Activity::class.java).get()
        (Screen::class.java.getField("Companion").get(null) as Screen.Companion).start(app, Screen.Mode.INBOX)
        val s = buildActivity(Screen::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }
        val v = awaitMain { s.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inboxItemList).takeIf { it.adapter?.itemCount == 1 } }
        // Gives the list a size and lays out its row, so getChildAt(0) has a view to click.
        v.layout(0, 0, 99, 99)
        v.getChildAt(0).performClick()
        awaitMain { standIn.store.inbox.single().readAt }
        assertEquals("NavWrapperActivity", shadowOf(s.get()).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
    }
}

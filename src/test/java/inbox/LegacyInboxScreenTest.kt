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

/** The legacy inbox: a follow opens the follower, marked read. */
@RunWith(RobolectricTestRunner::class)
class LegacyInboxScreenTest : StandInTest() {
    @Test
    fun follow() = runBlocking {
        val cook = signInNewCook()
        signInNewCook()
        koin.get<app.openapi.FollowApi>().followUser(cook.id)
        signInThroughTheApi(cook.email)
        val app = koin.get<android.app.Application>()
        (Screen::class.java.getField("Companion").get(null) as Screen.Companion).start(app, Screen.Mode.INBOX)
        val screen = buildActivity(Screen::class.java, shadowOf(app).nextStartedActivity).setup().also { screens += it }
        val v = awaitMain { screen.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.inboxItemList).takeIf { it.adapter?.itemCount == 1 } }
        v.layout(0, 0, 99, 99)
        v.getChildAt(0).performClick()
        awaitMain { standIn.store.inbox.single().readAt }
        assertEquals("NavWrapperActivity", shadowOf(app).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
    }
}

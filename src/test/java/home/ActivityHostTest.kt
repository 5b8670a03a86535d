package home

import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.NetworkFeedStateUpdated
import app.activityhost.ActivityHostViewModel
import app.events.EventPipelines
import feed3.FeedEvent
import feed3.FeedTab
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.shadows.ShadowLooper
import tordavel.TordaVelRepository
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class ActivityHostTest : MockServerTest() {
    // the activity tab host opens on the tab its arguments pick; the inbox badge shows while a supported notice is
    // unread (other types are not counted), and picking a tab selects it
    @Test
    fun tabHostFollowsItsArgumentsAndTheUnreadNotices() = runBlocking {
        val host = koin.get<ActivityHostViewModel> { parametersOf(SavedStateHandle(mapOf("isMyNetworkTabSelectedByDefault" to true))) }
        assertEquals(FeedTab.MY_NETWORK, host.selectedTab.value)

        val badges = koin.get<TordaVelRepository>()
        server.enqueue(MockResponse(body = """{"result":{"unchecked_counts":{"new_follower_grouped":2,"unknown_type":5}}}"""))
        badges.refreshActivityBadge()
        ShadowLooper.idleMainLooper()
        assertEquals(true, host.inboxBadge.first())

        server.enqueue(MockResponse(body = """{"result":{"unchecked_counts":{"unknown_type":5}}}"""))
        badges.refreshActivityBadge()
        ShadowLooper.idleMainLooper()
        assertEquals(false, host.inboxBadge.first())

        host.onViewEvent(FeedEvent.InboxTabSelected)
        assertEquals(FeedTab.INBOX, host.selectedTab.value)

        // the network feed tells whether its feed is unseen; the host's network tab badge follows
        koin.get<EventPipelines>().searchEvents.emit(NetworkFeedStateUpdated(showBadge = true))
        ShadowLooper.idleMainLooper()
        assertEquals(true, host.networkTabBadge.first())
    }
}

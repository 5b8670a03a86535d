package moderation

import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.moderation.ui.ModerationMessageFragmentArgs
import com.torvera.android.entity.AuthToken
import com.torvera.android.moderationmessage.ModerationEvent
import com.torvera.android.moderationmessage.ModerationMessageViewModel
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class ModerationMessageTest : MockServerTest() {
    companion object {
        private fun message(type: String, id: Int, body: String, userId: Int) =
            """{"type":"$type","id":$id,"parent_id":7,"body":"$body","created_at":"2026-01-0${id % 9}T10:00:00Z","snippet":null,"recipe":null,
               "user":{"type":"user","id":$userId,"name":"user $userId","href":"https://example.com/users/$userId","staff":${userId == 1},"torvera_id":"u$userId"}}"""
    }

    private val replies = CopyOnWriteArrayList<String>()

    override val dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse = when ("${request.method} ${request.url.encodedPath}") {
            "GET /v32/moderation/messages/7" -> MockResponse(body = """{"result":${message("moderation/message", 7, "Please add a photo", 1)}}""")
            "GET /v32/moderation/messages/7/replies" -> MockResponse(body = """{"result":[${replies.joinToString(",")}],"extra":{"total_count":${replies.size},"links":{}}}""")
            "POST /v32/moderation/messages/7/replies" -> {
                val body = Regex("\"body\":\"([^\"]*)\"").find(request.body!!.utf8())!!.groupValues[1]
                val reply = message("moderation/message_reply", 8 + replies.size, body, 2)
                replies += reply
                MockResponse(code = 201, body = """{"result":$reply}""")
            }
            else -> MockResponse(code = 404)
        }
    }

    // without a stored token nothing is asked of the server and the screen is told to close
    @Test
    fun signedOutUserIsDismissed() = runBlocking {
        val viewModel = koin.get<ModerationMessageViewModel> { parametersOf(ModerationMessageFragmentArgs("7")) }
        assertEquals(ModerationEvent.Dismissed, withTimeout(5_000) { viewModel.effects.first() })
        assertEquals(0, server.requestCount)
    }

    // the screen, opened as the home graph's destination, shows the message; a reply typed and sent is posted and the
    // thread reloads with it
    @Test
    fun theScreenPostsATypedReply() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("2", "token"))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.moderationMessageFragment,
            ModerationMessageFragmentArgs("7").toBundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun awaitRows(count: Int) {
            for (attempt in 1..300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (list.childCount == count) break
                Thread.sleep(10)
            }
        }
        awaitRows(1)
        activity.findViewById<EditText>(R.id.replyEditText).setText("Photo added")
        activity.findViewById<android.view.View>(R.id.sendButton).performClick()
        awaitRows(2)
        assertEquals(1, replies.size)
        assertEquals(2, list.childCount)
    }
}

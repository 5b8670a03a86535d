package moderation

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.moderation.ui.ModerationMessageFragmentArgs
import com.torvera.android.moderationmessage.ModerationEvent
import com.torvera.android.moderationmessage.ModerationMessageViewModel
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import testsupport.StandInTest

@RunWith(AndroidJUnit4::class)
class ModerationMessageTest : StandInTest() {
    // without a stored token the screen is told to close
    @Test
    fun signedOutUserIsDismissed() = runBlocking {
        val viewModel = koin.get<ModerationMessageViewModel> { parametersOf(ModerationMessageFragmentArgs("7")) }
        assertEquals(ModerationEvent.Dismissed, withTimeout(5_000) { viewModel.effects.first() })
    }

    // the screen, opened as the home graph's destination (a moderation push's), shows the message; a reply typed and
    // sent is kept with it and listed: the reply in the reply layout, the moderators' message last in its own
    @Test
    fun theScreenPostsATypedReply() {
        val message = standIn.store.addModerationMessage(signInNewCook(), "Please add a photo")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.moderationMessageFragment,
            ModerationMessageFragmentArgs(message.id.toString()).toBundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun awaitRows(count: Int) = awaitMain { list.takeIf { it.childCount == count } }
        awaitRows(1)
        activity.findViewById<EditText>(R.id.replyEditText).setText("Photo added")
        activity.findViewById<android.view.View>(R.id.sendButton).performClick()
        awaitRows(2)
        assertEquals(listOf("Photo added"), message.replies.map { it.body })
        assertEquals("Photo added", list.getChildAt(0).findViewById<TextView?>(R.id.bodyText)?.text.toString())
        assertEquals("Please add a photo", list.getChildAt(1).findViewById<TextView?>(R.id.body)?.text.toString())
    }
}

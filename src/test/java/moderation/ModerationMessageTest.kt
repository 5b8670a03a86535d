package moderation

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.moderation.ui.ModerationMessageFragmentArgs
import com.torvera.android.entity.Result
import com.torvera.android.moderationmessage.ModerationEvent
import com.torvera.android.moderationmessage.ModerationMessageViewModel
import com.torvera.android.moderationmessage.ReplyAction
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import testsupport.StandInTest

@RunWith(AndroidJUnit4::class)
class ModerationMessageTest : StandInTest() {
    private fun ModerationMessageViewModel.awaitLoaded() = runBlocking {
        withTimeout(10_000) {
            var result: Result<*>? = null
            while (result !is Result.Success && result !is Result.Error) {
                ShadowLooper.idleMainLooper()
                result = messageResult.first()
                if (result is Result.Loading) Thread.sleep(20)
            }
            (result as? Result.Error)?.let { throw AssertionError("load failed", it.error) }
            result
        }
    }

    // a signed-in user reads the moderators' message (the root after its replies) and answers it; the answer is kept
    // with the message and the thread reloads with it
    @Test
    fun messageIsReadAndAnswered() {
        val message = standIn.store.addModerationMessage(signInNewCook(), "Please add a photo")
        val viewModel = koin.get<ModerationMessageViewModel> { parametersOf(ModerationMessageFragmentArgs(message.id.toString())) }

        val loaded = viewModel.awaitLoaded() as Result.Success<*>
        val state = loaded.data as app.moderation.ui.ModerationScreenState
        assertEquals(listOf("Please add a photo"), state.moderationMessages.map { it.body })
        assertFalse(state.hasRecipeTheMessage)

        viewModel.onViewEvent(ReplyAction.PostReply("Photo added"))
        val answered = (viewModel.awaitLoaded() as Result.Success<*>).data as app.moderation.ui.ModerationScreenState
        assertEquals(listOf("Photo added", "Please add a photo"), answered.moderationMessages.map { it.body })
        assertEquals(true, answered.shouldScrollToLastMessage)
        assertEquals(listOf("Photo added"), message.replies.map { it.body })
    }

    // without a stored token the screen is told to close
    @Test
    fun signedOutUserIsDismissed() = runBlocking {
        val viewModel = koin.get<ModerationMessageViewModel> { parametersOf(ModerationMessageFragmentArgs("7")) }
        assertEquals(ModerationEvent.Dismissed, withTimeout(5_000) { viewModel.effects.first() })
    }

    // the screen, opened as the home graph's destination (a moderation push's), shows the message; a reply typed and
    // sent is kept with it and listed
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
    }
}

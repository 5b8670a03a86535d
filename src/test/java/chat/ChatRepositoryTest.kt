package chat

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.openapi.FollowApi
import com.torvera.android.entity.MembershipStatus
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import testsupport.StandInTest

/** The chats' data (CH1, CH2, CH5) from the program's Koin graph against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ChatRepositoryTest : StandInTest() {
    /** Signs in the cook of that e-mail and returns his user id. */
    private fun signIn(koin: Koin, email: String): String = runBlocking {
        signInThroughTheApi(email).also { koin.get<CurrentUserRepository>().requireFreshUser() }.toString()
    }

    @Test
    fun aChatIsCreatedAndItsMessageIsReadBackAndListed() {
        val chats = koin.get<ChatRepository>()
        val friend = signIn(koin, "chat-friend@example.com")
        val me = signIn(koin, "chat-me@example.com")
        signIn(koin, "chat-friend@example.com")
        runBlocking { koin.get<FollowApi>().followUser(me.toInt()) }
        signIn(koin, "chat-me@example.com")

        val chat = chats.createPrivateChat(friend).blockingFirst()
        assertEquals(listOf(friend), chat.members.map { it.userId.value.toString() })
        chats.sendMessage(chat.id, "Shall we bake on Sunday?").blockingFirst()
        val messages = chats.getMessages(chat.id, 1).blockingFirst()
        assertEquals(listOf("Shall we bake on Sunday?"), messages.map { it.body })
        assertTrue(messages.single().user!!.isMyself)
        // the one-on-one chat with the same cook is the same chat
        assertEquals(chat.id, chats.createPrivateChat(friend).blockingFirst().id)

        // the friend follows me: the chat is in his list, with the message unread
        signIn(koin, "chat-friend@example.com")
        val (memberships, hasNext) = chats.getChatMemberships(1).blockingFirst()
        assertEquals(false, hasNext)
        val membership = memberships.single()
        assertEquals(MembershipStatus.Accepted, membership.status)
        assertEquals(1, membership.unreadCount)
        assertEquals("Shall we bake on Sunday?", membership.chat.lastMessage!!.body)
        chats.markAsRead(chat.id).blockingAwait()
        assertEquals(0, chats.getChatMemberships(1).blockingFirst().first.single().unreadCount)

        // who leaves the chat no longer lists it
        chats.leaveChat(membership.id).blockingAwait()
        assertTrue(chats.getChatMemberships(1).blockingFirst().first.isEmpty())
    }

    @Test
    fun aCookWhoDoesNotFollowTheSenderIsInvitedAndCannotWriteBeforeAccepting() {
        val chats = koin.get<ChatRepository>()
        val stranger = signIn(koin, "chat-stranger@example.com")
        signIn(koin, "chat-sender@example.com")
        val chat = chats.createPrivateChat(stranger).blockingFirst()

        signIn(koin, "chat-stranger@example.com")
        assertTrue(chats.getChatMemberships(1).blockingFirst().first.isEmpty())
        val invitation = chats.getChatMemberships(1, pending = true).blockingFirst().first.single()
        assertEquals(chat.id, invitation.chat.id)
        assertEquals(MembershipStatus.Pending, invitation.status)
        assertTrue(runCatching { chats.sendMessage(chat.id, "Hi").blockingFirst() }.isFailure)
    }
}

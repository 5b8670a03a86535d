package chat

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.modules.chat.R
import app.openapi.FollowApi
import com.torvera.android.chat.details.ChatActivity
import com.torvera.android.chat.details.ChatMessagesAdapter
import com.torvera.android.entity.Chat
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Bundle
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torvera.android.chat.invitations.ChatInvitationListActivity
import com.torvera.android.chat.contactsearch.ChatContactSearchActivity
import com.torvera.android.chat.creategroup.GroupChatCreateActivity
import androidx.appcompat.widget.SearchView
import com.torvera.android.chat.relationships.ChatRelationshipListActivity
import com.torvera.android.chat.rename.ChatRenameActivity
import androidx.appcompat.widget.Toolbar
import com.torvera.android.chat.settings.ChatSettingsActivity
import com.torvera.android.entity.MembershipStatus
import com.torvera.android.network.data.ChatMembershipStatus
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import testsupport.StandInTest
import org.junit.Rule
import testsupport.RxInLine
import io.reactivex.plugins.RxJavaPlugins

/**
 * The chat screens against the API stand-in: the chat list (the home graph's destination), the conversation
 * (opened by its own start intent with a chat), the invitations (from the list's chat requests) and a chat's
 * settings and rename (from the conversation's settings item); a chat or a group started, members added, cooks
 * picked in the contact search.
 */
@RunWith(AndroidJUnit4::class)
class ChatScreenTest : StandInTest() {
    // the screen's loads run on the IO scheduler and come back on the main thread: here both in line
    @get:Rule
    val loadInLine = RxInLine()

    /**
     * Tears screens down in reverse build order, so a screen built from another's intent is
     * paused, stopped and destroyed before the screen it came from.
     */
    override fun closeScreens() = screens.reversed().forEach { it.pause().stop().destroy() }

    private fun signIn(koin: Koin, email: String): String = runBlocking {
        signInThroughTheApi(email).also { koin.get<CurrentUserRepository>().requireFreshUser() }.toString()
    }

    /**
     * The conversation is started through ChatActivity's own start call from a bare host activity,
     * so the test runs on the intent the app builds for a chat rather than one put together here.
     * Both activities go into screens for teardown, and the looper is idled after setup so the
     * chat's first loads have shown before the caller looks.
     */
    private fun open(chat: Chat): ChatActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }
        ChatActivity.companion.start(host.get(), chat)
        val intent = shadowOf(host.get()).nextStartedActivity
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get()
    }

    /**
     * Reads the adapter's items rather than its views, so no layout is needed. A message with an
     * empty body is listed as a photo with its image id: an item with body "" and image id 5 reads
     * "photo 5".
     */
    private fun ChatActivity.shown(): List<String> {
        val adapter = findViewById<RecyclerView>(R.id.chatMessageRecyclerView).adapter as ChatMessagesAdapter
        return (0 until adapter.itemCount).map { adapter.getItem(it).body.ifEmpty { "photo " + adapter.getItem(it).image?.id } }
    }

    @Test
    fun aMessageAndAPhotoAreSentAndReadBack() {
        val chats = koin.get<ChatRepository>()
        val friend = signIn(koin, "chatscreen-friend@example.com")
        val me = signIn(koin, "chatscreen-me@example.com")
        // I follow the friend: his chat with me is no invitation
        runBlocking { koin.get<FollowApi>().followUser(friend.toInt()) }
        signIn(koin, "chatscreen-friend@example.com")
        // The friend, signed in again, opens the private chat with me and writes first, so the
        // conversation opens with one message from the other side.
        val chat = chats.createPrivateChat(me).blockingFirst()
        chats.sendMessage(chat.id, "Hello, I have a recipe for you").blockingFirst()
        // Back to my account before the screen is built, so it shows the chat as mine.
        signIn(koin, "chatscreen-me@example.com")

        val screen = open(chats.getChat(chat.id).blockingFirst())
        assertEquals(listOf("Hello, I have a recipe for you"), screen.shown())
        val send = screen.findViewById<View>(R.id.sendMessageButton)
        // Text of only spaces must leave the send button disabled.
        screen.findViewById<EditText>(R.id.messageEditText).setText("   ")
        assertEquals(false, send.isEnabled)
        screen.findViewById<EditText>(R.id.messageEditText).setText("Please share it!")
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After a send the input is emptied.
        assertEquals("", screen.findViewById<EditText>(R.id.messageEditText).text.toString())

        // a photo picked, confirmed, sent
        val photo = File(screen.cacheDir, "dish.png").apply {
            // A real 4 by 4 PNG in the screen's cache directory gives the picker's answer a file
            // that can be read.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        screen.findViewById<View>(R.id.attachmentSelectionButton).performClick()
        // The attachment button asks for content for a result; the test answers with the file's
        // Uri, and a confirmation dialog comes up whose positive button sends the photo.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The first page of messages as the server keeps them: the photo, with an empty body and
        // an image, comes first.
        val stored = chats.getMessages(chat.id, 1).blockingFirst()
        assertEquals(listOf("", "Please share it!", "Hello, I have a recipe for you"), stored.map { it.body })
        assertNotNull(stored.first().image)
        // the screen shows what the server has, newest first
        assertEquals(listOf("photo " + stored.first().image!!.id, "Please share it!", "Hello, I have a recipe for you"), screen.shown())
    }

    @Test
    fun anInvitationIsAcceptedBeforeWriting() {
        val chats = koin.get<ChatRepository>()
        val me = signIn(koin, "chatscreen-invited@example.com")
        // The inviter opens the chat without any follow, so for the invited account it stays an
        // invitation.
        signIn(koin, "chatscreen-inviter@example.com")
        val chat = chats.createPrivateChat(me).blockingFirst()
        signIn(koin, "chatscreen-invited@example.com")

        val screen = open(chats.getChat(chat.id).blockingFirst())
        // Until the invitation is accepted, the banner shows and the bottom container with the
        // input is gone.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.invitationBanner).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.chatBottomContainer).visibility)
        screen.findViewById<View>(R.id.acceptInviteButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.invitationBanner).visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.chatBottomContainer).visibility)
        // Once the invitation is taken, there is one membership on the first page.
        assertEquals(1, chats.getChatMemberships(1).blockingFirst().first.size)
    }

    /**
     * Measures and lays out the list at an exact 1080 by 1920 so that its layout manager creates
     * and binds child views that can be read; children without a chatTitle view are skipped.
     */
    private fun RecyclerView.rows(): List<String> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.chatTitle)?.text?.toString() }
    }

    @Test
    fun theChatListShowsTheChatsOpensOneAndListsTheInvitations() {
        val chats = koin.get<ChatRepository>()
        val friend = signIn(koin, "chatlist-friend@example.com")
        standIn.store.users.getValue(friend.toInt()).name = "Ada"
        signIn(koin, "chatlist-stranger@example.com")
        val me = signIn(koin, "chatlist-me@example.com")
        runBlocking { koin.get<FollowApi>().followUser(friend.toInt()) }
        signIn(koin, "chatlist-friend@example.com")
        chats.sendMessage(chats.createPrivateChat(me).blockingFirst().id, "Dinner at eight?").blockingFirst()
        signIn(koin, "chatlist-stranger@example.com")
        // The stranger's group with me, made without a follow, is what ends up among the chat
        // requests.
        chats.sendMessage(chats.createGroupChat(listOf(me), "Soup club").blockingFirst().id, "Join us").blockingFirst()
        signIn(koin, "chatlist-me@example.com")

        // The list is reached as the chatList destination inside NavWrapperActivity.
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.chatList, Bundle())
        val host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<RecyclerView>(R.id.chatListView)
        // Only the followed friend's chat is a row, titled with his name; the group shows up as
        // one chat request instead.
        assertEquals(listOf("Ada"), list.rows())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.chatRequests).visibility)
        assertEquals("1", host.findViewById<TextView>(R.id.chatRequestCount).text.toString())

        // a chat opens its conversation
        list.getChildAt(0).performClick()
        val conversation = shadowOf(host).nextStartedActivity
        // A row click starts ChatActivity with the chat put under "chatKey", the same chat as my
        // one membership.
        assertEquals(ChatActivity::class.java.name, conversation.component!!.className)
        assertEquals(chats.getChatMemberships(1).blockingFirst().first.single().chat, conversation.getParcelableExtra<Chat>("chatKey"))

        // the chat requests open the invitations
        host.findViewById<View>(R.id.chatRequests).performClick()
        // The requests start the invitation list, which is built here from that intent.
        val invitationsIntent = shadowOf(host).nextStartedActivity
        val invitations = Robolectric.buildActivity(ChatInvitationListActivity::class.java, invitationsIntent).setup()
            .also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Soup club"), invitations.findViewById<RecyclerView>(R.id.userListView).rows())
    }

    // the list shows its chats again when its view is made anew (as when the home graph comes back to it)
    @Test
    fun theChatListShowsItsChatsAgainInANewView() {
        val chats = koin.get<ChatRepository>()
        val friend = signIn(koin, "chatagain-friend@example.com")
        standIn.store.users.getValue(friend.toInt()).name = "Ada"
        val me = signIn(koin, "chatagain-me@example.com")
        runBlocking { koin.get<FollowApi>().followUser(friend.toInt()) }
        signIn(koin, "chatagain-friend@example.com")
        chats.sendMessage(chats.createPrivateChat(me).blockingFirst().id, "Dinner at eight?").blockingFirst()
        signIn(koin, "chatagain-me@example.com")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.chatList, Bundle())
        val host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The list fragment is the nav host's primary navigation fragment. Detaching and attaching
        // it with commitNow destroys its view and makes a new one at once, while the fragment
        // itself lives on.
        val fragments = host.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        val list = fragments.primaryNavigationFragment!!
        fragments.beginTransaction().detach(list).commitNow()
        fragments.beginTransaction().attach(list).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The new view must bind the chats again without the test loading anything.
        assertEquals(listOf("Ada"), host.findViewById<RecyclerView>(R.id.chatListView).rows())
    }

    // a chat action while the list's view is gone (as when the home graph has gone on from it) is no crash, and the
    // requests show their count again when the view comes back
    @Test
    fun anInvitationAcceptedWhileTheListIsAwayIsCountedWhenItComesBack() {
        val chats = koin.get<ChatRepository>()
        val me = signIn(koin, "chataway-me@example.com")
        signIn(koin, "chataway-stranger@example.com")
        // Two groups from the stranger make two chat requests.
        val soup = chats.createGroupChat(listOf(me), "Soup club").blockingFirst()
        chats.createGroupChat(listOf(me), "Bread club").blockingFirst()
        signIn(koin, "chataway-me@example.com")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.chatList, Bundle())
        val host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", host.findViewById<TextView>(R.id.chatRequestCount).text.toString())
        val fragments = host.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        val list = fragments.primaryNavigationFragment!!
        // From here the list has no view while the conversation acts.
        fragments.beginTransaction().detach(list).commitNow()

        // what would end the app on a phone (an error no subscriber takes) is kept here
        val crashes = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes += it }
        // The Soup club invitation is accepted from its conversation while the list's view is
        // gone.
        open(chats.getChat(soup.id).blockingFirst()).findViewById<View>(R.id.acceptInviteButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The view comes back and must show one request left: two invitations less the accepted
        // one.
        fragments.beginTransaction().attach(list).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // No error reached RxJava's global handler during the accept or the reattach.
        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.chatRequests).visibility)
        assertEquals("1", host.findViewById<TextView>(R.id.chatRequestCount).text.toString())
    }

    /**
     * Uses the same fixed measure and layout as rows, but hands back every child view so that
     * tests can click one or read views other than a title.
     */
    private fun RecyclerView.laidOut(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }
    }

    /** The conversation's settings item opens the chat's settings (for a result); the settings screen, built. */
    private fun openSettings(chat: Chat): ChatSettingsActivity {
        val conversation = open(chat)
        shadowOf(conversation).clickMenuItem(R.id.menu_chat_settings)
        val started = shadowOf(conversation).nextStartedActivityForResult
        // The test pins the request code the conversation uses for its settings to 15.
        assertEquals(15, started.requestCode)
        val settings = Robolectric.buildActivity(ChatSettingsActivity::class.java, started.intent).setup().also { screens += it }
        shadowOf(Looper.getMainLooper()).idle()
        return settings.get()
    }

    @Test
    fun aGroupChatIsRenamedMutedAndLeftFromItsSettings() {
        val chats = koin.get<ChatRepository>()
        val friend = signIn(koin, "chatsettings-friend@example.com")
        standIn.store.users.getValue(friend.toInt()).name = "Ada"
        signIn(koin, "chatsettings-me@example.com")
        // The group is made as me with Ada in it, so the settings open on my own membership.
        val chat = chats.createGroupChat(listOf(friend), "Soup club").blockingFirst()

        val settings = openSettings(chat)
        // The first row is a header holding the chat's name and its edit, mute and add-members
        // buttons. The other rows are plain TextViews with member names, hence the fallback cast.
        val rows = settings.findViewById<RecyclerView>(R.id.chatMembersRecyclerView).laidOut()
        assertEquals(listOf("Soup club", "Ada"), rows.map { (it.findViewById<TextView>(R.id.chatSettingsName) ?: it as TextView).text.toString() })
        // A group can be left but not blocked; the one-on-one test shows the opposite.
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.leaveButton).visibility)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.blockButton).visibility)

        // renamed: a name over 30 characters can't be saved
        rows[0].findViewById<View>(R.id.chatSettingsEditName).performClick()
        // Rename is started for a result and built from that intent, seeded with the current name.
        val renameStart = shadowOf(settings).nextStartedActivityForResult
        val rename = Robolectric.buildActivity(ChatRenameActivity::class.java, renameStart.intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val name = rename.findViewById<EditText>(R.id.chatNameEditTextView)
        assertEquals("Soup club", name.text.toString())
        name.setText("x".repeat(31))
        // The counter shows the characters left of 30, so 30 - 31 = -1, and save stops being
        // clickable.
        assertEquals("-1", rename.findViewById<TextView>(R.id.characterCount).text.toString())
        assertEquals(false, rename.findViewById<View>(R.id.saveButton).isClickable)
        name.setText("Soup and bread club")
        rename.findViewById<View>(R.id.saveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(rename).resultCode)
        assertEquals("Soup and bread club", chats.getChat(chat.id).blockingFirst().customName)
        // The rename's own result intent is handed back to the settings, whose title follows the
        // new name.
        shadowOf(settings).receiveResult(renameStart.intent, Activity.RESULT_OK, shadowOf(rename).resultIntent)
        assertEquals("Soup and bread club", settings.supportActionBar!!.title)

        // muted
        rows[0].findViewById<View>(R.id.chatSettingsMute).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Muting reaches the server: my membership now reads muted.
        assertEquals(true, chats.getMembership(chat.id).blockingFirst().muted)

        // left, once confirmed; the conversation gets the renamed chat back
        settings.findViewById<View>(R.id.leaveButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Leaving finishes the settings, and my first page of memberships is empty afterwards.
        assertEquals(true, settings.isFinishing)
        assertEquals("Soup and bread club", shadowOf(settings).resultIntent.getParcelableExtra<Chat>("chat")!!.customName)
        assertEquals(emptyList<Any>(), chats.getChatMemberships(1).blockingFirst().first)
    }

    @Test
    fun aOneOnOneChatIsBlockedOrReportedWithAReason() {
        val chats = koin.get<ChatRepository>()
        val blocked = signIn(koin, "chatsettings-blocked@example.com")
        // Two private chats are made as the blocker: one to block and one to report.
        val reported = signIn(koin, "chatsettings-reported@example.com")
        signIn(koin, "chatsettings-blocker@example.com")
        val first = chats.createPrivateChat(blocked).blockingFirst()
        val second = chats.createPrivateChat(reported).blockingFirst()

        val settings = openSettings(first)
        // A one-on-one chat has no leave button.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.leaveButton).visibility)
        settings.findViewById<View>(R.id.blockButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // blocked: the settings close with RESULT_OK, which closes the conversation too
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        // The block is stored as my membership's status.
        assertEquals(MembershipStatus.Blocked, chats.getMembership(first.id).blockingFirst().status)

        val reporting = openSettings(second)
        reporting.findViewById<View>(R.id.reportButton).performClick()
        // Report opens a dialog listing reasons; a click on the first row sends the report and
        // closes the settings.
        val reasons = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        reasons.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, reporting.isFinishing)
        val member = standIn.store.chats.getValue(second.id.toInt()).members.first { it.status == ChatMembershipStatus.REPORTED }
        assertEquals("spam", member.reportReason)
    }

    /** The rows' names of a people list once its pages loaded. */
    private fun RecyclerView.names(): List<String> =
        laidOut().map { (it.findViewById<TextView>(R.id.relationshipUserName) ?: it as TextView).text.toString() }

    @Test
    fun aChatIsStartedFromTheFollowedCooksAndAGroupWithTwoOfThem() {
        val chats = koin.get<ChatRepository>()
        val ada = signIn(koin, "chatstart-ada@example.com")
        standIn.store.users.getValue(ada.toInt()).name = "Ada"
        val bob = signIn(koin, "chatstart-bob@example.com")
        standIn.store.users.getValue(bob.toInt()).name = "Bob"
        signIn(koin, "chatstart-me@example.com")
        runBlocking { koin.get<FollowApi>().followUser(ada.toInt()); koin.get<FollowApi>().followUser(bob.toInt()) }

        // the chat list's new-chat item opens whom to chat with: the cooks followed
        val listIntent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.chatList, Bundle())
        val host = Robolectric.buildActivity(NavWrapperActivity::class.java, listIntent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The new-chat item is fired through the toolbar's menu, the way a tap would reach it.
        host.findViewById<Toolbar>(R.id.headerToolbar).menu.performIdentifierAction(R.id.menu_new_conversation, 0)
        val relationshipsIntent = shadowOf(host).nextStartedActivity
        val relationships = Robolectric.buildActivity(ChatRelationshipListActivity::class.java, relationshipsIntent).setup()
            .also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val people = relationships.findViewById<RecyclerView>(R.id.userListView)
        assertEquals(setOf("Ada", "Bob"), people.names().toSet())
        // one picked: the chat with him opens in place of the list
        people.laidOut().first { it.findViewById<TextView>(R.id.relationshipUserName).text == "Bob" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Picking Bob starts the conversation with a chat under "chatKey" and finishes the people
        // list.
        val chatWithBob = shadowOf(relationships).nextStartedActivity.getParcelableExtra<Chat>("chatKey")!!
        assertEquals(true, relationships.isFinishing)
        // The chat's members, as the server lists them, name only Bob, not me.
        assertEquals(listOf("Bob"), chats.getChat(chatWithBob.id).blockingFirst().members.map { it.name })

        // a group: one person is not enough, two are
        shadowOf(relationships).clickMenuItem(R.id.menu_create_group_chat)
        val groupIntent = shadowOf(relationships).nextStartedActivity
        val group = Robolectric.buildActivity(GroupChatCreateActivity::class.java, groupIntent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val candidates = group.findViewById<RecyclerView>(R.id.userListView)
        // The start item is an action view, so it is clicked as a view rather than as a menu item.
        val start = group.findViewById<Toolbar>(R.id.headerToolbar).menu.findItem(R.id.menu_start_chat).actionView!!
        candidates.laidOut()[0].performClick()
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With one person picked, start opens nothing.
        assertEquals(null, shadowOf(group).nextStartedActivity)
        candidates.laidOut()[1].performClick()
        start.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val groupChat = shadowOf(group).nextStartedActivity.getParcelableExtra<Chat>("chatKey")!!
        // With two picked, start opens a group chat, not a one-on-one, with both of them.
        assertEquals(false, groupChat.isOneOnOne)
        assertEquals(setOf("Ada", "Bob"), chats.getChat(groupChat.id).blockingFirst().members.map { it.name }.toSet())
    }

    @Test
    fun membersAreAddedToAGroupFromItsSettings() {
        val chats = koin.get<ChatRepository>()
        val ada = signIn(koin, "chatadd-ada@example.com")
        standIn.store.users.getValue(ada.toInt()).name = "Ada"
        val cleo = signIn(koin, "chatadd-cleo@example.com")
        standIn.store.users.getValue(cleo.toInt()).name = "Cleo"
        signIn(koin, "chatadd-me@example.com")
        runBlocking { koin.get<FollowApi>().followUser(cleo.toInt()) }
        // Ada is in the group but not followed; Cleo is followed but not in it.
        val chat = chats.createGroupChat(listOf(ada), "Bakers").blockingFirst()

        val settings = openSettings(chat)
        settings.findViewById<RecyclerView>(R.id.chatMembersRecyclerView).laidOut()[0]
            .findViewById<View>(R.id.chatSettingsAddMembers).performClick()
        val addStart = shadowOf(settings).nextStartedActivityForResult
        // Add members is started for a result with request code 20.
        assertEquals(20, addStart.requestCode)
        val add = Robolectric.buildActivity(GroupChatCreateActivity::class.java, addStart.intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // the chat's members in the strip, the cooks followed to pick from
        assertEquals(listOf("Ada"), add.findViewById<RecyclerView>(R.id.membersListView).names())
        assertEquals(listOf("Cleo"), add.findViewById<RecyclerView>(R.id.userListView).names())
        add.findViewById<RecyclerView>(R.id.userListView).laidOut()[0].performClick()
        add.findViewById<Toolbar>(R.id.headerToolbar).menu.findItem(R.id.menu_start_chat).actionView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Starting adds Cleo on the server and finishes the picker.
        assertEquals(true, add.isFinishing)
        assertEquals(setOf("Ada", "Cleo"), chats.getChat(chat.id).blockingFirst().members.map { it.name }.toSet())
        // the settings list the new member
        shadowOf(settings).receiveResult(addStart.intent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // drop(1) skips the header row; the rest are the members' names in order.
        assertEquals(listOf("Ada", "Cleo"), settings.findViewById<RecyclerView>(R.id.chatMembersRecyclerView).laidOut().drop(1)
            .map { (it as TextView).text.toString() })
    }

    @Test
    fun cooksArePickedInTheContactSearchAndTheirChatsReturned() {
        val ada = signIn(koin, "chatcontacts-ada@example.com")
        standIn.store.users.getValue(ada.toInt()).name = "Ada"
        val bob = signIn(koin, "chatcontacts-bob@example.com")
        standIn.store.users.getValue(bob.toInt()).name = "Bob"
        signIn(koin, "chatcontacts-me@example.com")
        runBlocking { koin.get<FollowApi>().followUser(ada.toInt()); koin.get<FollowApi>().followUser(bob.toInt()) }

        val intent = Intent(ApplicationProvider.getApplicationContext(), ChatContactSearchActivity::class.java)
        val search = Robolectric.buildActivity(ChatContactSearchActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val toolbar = search.findViewById<Toolbar>(R.id.headerToolbar)
        val users = search.findViewById<RecyclerView>(R.id.userListView)
        // The followed cooks show before any search.
        assertEquals(setOf("Ada", "Bob"), users.names().toSet())
        // the search narrows the cooks; one picked shows in the strip
        (toolbar.menu.findItem(R.id.menu_group_search).actionView as SearchView).setQuery("bo", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bob"), users.names())
        // The strip of picked people stays hidden while no one is picked and shows after the first
        // pick.
        assertEquals(View.GONE, search.findViewById<View>(R.id.memberListGroup).visibility)
        users.laidOut()[0].performClick()
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.memberListGroup).visibility)
        toolbar.menu.findItem(R.id.menu_start_chat).actionView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the chat with him goes back
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The result carries a list of chats under "selected_chats_extra"; picking Bob gives one
        // chat whose only listed member is Bob.
        val chats = shadowOf(search).resultIntent.getParcelableArrayListExtra<Chat>("selected_chats_extra")!!
        assertEquals(listOf(listOf("Bob")), chats.map { chat -> chat.members.map { it.name } })
    }
}

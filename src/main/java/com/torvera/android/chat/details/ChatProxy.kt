/*
 * Wraps the chat and current-user repositories for the conversation screen. The private main()
 * extension moves observeChat, getMembership, both sends and the three membership updates onto the
 * main thread. getChatFromId, the invitation join, getMessages, markAsRead and leaveChat are
 * passed on as the repository gives them.
 */
package com.torvera.android.chat.details

import android.net.Uri
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import com.torvera.android.entity.ChatMessage
import com.torvera.android.entity.User
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The conversation's data: the chat, the signed-in user's membership, the messages, sending. Results come on the main thread. */
class ChatProxy : KoinComponent {
    private val repository: ChatRepository = get()
    private val currentUserRepository: CurrentUserRepository = get()

    /** The chat as given, then as the server has it now. */
    fun observeChat(chat: Chat): Observable<Chat> =
        Observable.just(chat).concatWith(repository.getChat(chat.id).onErrorResumeNext(Observable.empty())).main()

    /**
     * Unlike observeChat, there is no first value and no main-thread switch, and errors reach the
     * subscriber.
     */
    fun getChatFromId(id: String): Observable<Chat> = repository.getChat(id)

    /** The chat of an invitation link: its key is the chat's. */
    fun joinAndGetChatFromInvitationKey(invitationKey: String): Observable<Chat> = repository.joinChat(invitationKey)

    /**
     * Signed in means only that the repository holds a current user id.
     */
    fun isSignedIn(): Boolean = currentUserRepository.currentUserId != null

    /** The signed-in user as a chat member. */
    fun me(): User = User(
        userId = currentUserRepository.currentUserId ?: com.torvera.android.entity.ids.UserId(),
        name = currentUserRepository.currentUser?.name.orEmpty(),
        isMyself = true,
    )

    fun getMembership(chat: Chat): Observable<ChatMembership> = repository.getMembership(chat.id).main()

    /**
     * Not moved to the main thread; the caller chooses where to observe the result.
     */
    fun getMessages(chat: Chat, page: Int): Observable<List<ChatMessage>> = repository.getMessages(chat.id, page)

    fun sendMessage(chat: Chat, text: String): Observable<ChatMessage> = repository.sendMessage(chat.id, text).main()

    fun sendPhoto(chat: Chat, uri: Uri): Observable<ChatMessage> = repository.sendPhoto(chat.id, uri).main()

    /**
     * A Completable, so callers learn only success or failure, and it is not moved to the main
     * thread.
     */
    fun markAsRead(chat: Chat): Completable = repository.markAsRead(chat.id)

    fun acceptInvitation(membershipId: String): Observable<ChatMembership> =
        repository.updateMembership(membershipId, "accepted").main()

    fun dismissInvitation(membershipId: String): Observable<ChatMembership> =
        repository.updateMembership(membershipId, "dismissed").main()

    /**
     * Passes the same "accepted" value as acceptInvitation, so the two calls send identical
     * updates.
     */
    fun unblock(membershipId: String): Observable<ChatMembership> =
        repository.updateMembership(membershipId, "accepted").main()

    fun leaveChat(membershipId: String): Completable = repository.leaveChat(membershipId)

    /**
     * observeOn moves only the delivery; the repository's own work stays on whatever scheduler it
     * subscribes on.
     */
    private fun <T : Any> Observable<T>.main(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
}

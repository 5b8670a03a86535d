package com.torvera.android.chat.invitations

import com.torvera.android.entity.ChatMembership
import com.torvera.android.repository.chat.ChatRepository
import io.reactivex.Observable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The user's pending chat invitations, a page at a time, those whose chat's title holds the search text. */
class ChatInvitationListProxy : KoinComponent {
    private val repository: ChatRepository = get()

    fun getInvitations(page: Int, query: String): Observable<Pair<List<ChatMembership>, Boolean>> =
        repository.getChatMemberships(page, pending = true).map { (invitations, hasNext) ->
            invitations.filter { query.isBlank() || it.chat.title.contains(query.trim(), ignoreCase = true) } to hasNext
        }
}

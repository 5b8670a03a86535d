/*
 * Sends the new name to the repository and answers the returned customName, or an empty string
 * when that is null, on the main thread.
 */
package com.torvera.android.chat.rename

import com.torvera.android.repository.chat.ChatRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Renames a chat; answers its new title on the main thread. */
class ChatRenameProxy : KoinComponent {
    private val repository: ChatRepository = get()

    fun renameChat(chatId: String, name: String): Observable<String> =
        repository.renameChat(chatId, name).map { it.customName.orEmpty() }.observeOn(AndroidSchedulers.mainThread())
}

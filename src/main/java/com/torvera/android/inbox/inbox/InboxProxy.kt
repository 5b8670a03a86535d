/*
 * Bridges the coroutine-based InboxRepository to RxJava for the legacy inbox. Each call blocks on
 * a suspend function inside an Rx source, and only getInboxItems picks its own scheduler.
 */
package com.torvera.android.inbox.inbox

import app.repository.inbox.InboxRepository
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.android.entity.inbox.InboxItem.InboxItemType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The legacy inbox's data: the user's inbox items of a page (in [InboxActivity.Mode.LIKES] only the reactions), an item marked read. */
class InboxProxy : KoinComponent {
    fun getInboxItems(mode: InboxActivity.Mode, page: Int): Observable<Pair<List<InboxItem>, Boolean>> = Observable.fromCallable {
        val extra = runBlocking { get<InboxRepository>().getInboxItems(page, true) }
        val likes = listOf(InboxItemType.RECIPE_REACTION, InboxItemType.LORVIBEX_REACTION)
        // Outside LIKES mode every item passes the filter. In LIKES mode only recipe and LORVIBEX
        // reactions remain, while hasNext still comes from the unfiltered page, so a page can be
        // empty yet report more.
        extra.result.filter { mode != InboxActivity.Mode.LIKES || it.inboxItemType in likes } to extra.hasNext
    }.subscribeOn(Schedulers.io())

    /**
     * The caller's scheduler decides where this blocks. The id must parse as an Int, or toInt
     * throws NumberFormatException.
     */
    fun logInboxItemAsRead(id: String): Completable = Completable.fromAction { runBlocking { get<InboxRepository>().markAsRead(id.toInt()) } }
}

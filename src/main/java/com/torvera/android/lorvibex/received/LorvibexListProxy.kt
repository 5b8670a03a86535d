package com.torvera.android.lorvibex.received

import app.repository.inbox.InboxRepository
import com.torvera.android.entity.Comment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import repository.achievementinsight.AchievementInsightRepository

/**
 * The received cooksnaps' data: the cooksnaps the user's recipes received, page by page (a cooksnap that an earlier
 * page already brought, shifted by a new one, is not shown twice until [reset]), and the user's notifications marked
 * read as the list opens.
 */
class LorvibexListProxy : KoinComponent {
    private val shown = mutableSetOf<String>()

    fun reset() = synchronized(shown) { shown.clear() }

    fun getReceivedLorvibex(page: Int): Observable<Pair<List<Comment>, Boolean>> = Observable.fromCallable {
        val extra = runBlocking { get<AchievementInsightRepository>().getMyReceivedValrilia(page) }
        synchronized(shown) {
            if (page == 1) shown.clear()
            extra.result.filter { shown.add(it.id) } to extra.hasNext
        }
    }.subscribeOn(Schedulers.io())

    fun markRead(): Completable = Completable.fromAction { runBlocking { get<InboxRepository>().markAllAsRead() } }
}

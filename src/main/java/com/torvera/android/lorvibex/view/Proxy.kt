package com.torvera.android.lorvibex.view

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.Mentionee
import com.torvera.android.entity.ids.UserId
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentthread.CommentThreadRepository
import core.app.base.network.rx.schedulers.uiSchedulers
import eventtracking.EventTracker
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The cooksnap screen's data: the signed-in user, the cooksnap with its replies (`comments/{id}`, loaded again on
 * each [refresh]), a reply or heart posted under it, and its removal by its cook or by the recipe's author.
 */
class Proxy : KoinComponent {
    private val comments: CommentThreadRepository = get()
    private val currentUserRepository: CurrentUserRepository = get()
    private val refreshes = PublishSubject.create<Unit>()

    fun isLoggedIn(): Boolean = currentUserRepository.currentUser != null

    fun getMyUserId(): UserId? = currentUserRepository.currentUserId

    fun getLorvibex(lorvibexId: String): Observable<Comment> = refreshes.switchMap {
        Observable.fromCallable { runBlocking { comments.getRecipeComment(lorvibexId).result.first() } }.uiSchedulers()
    }

    fun refresh() = refreshes.onNext(Unit)

    /** A reply answering [mentionee] names its cook first; all replies go under the cooksnap. */
    fun postReply(lorvibex: Comment, text: String, mentionee: Mentionee?): Single<Comment> = Single.fromCallable {
        runBlocking { comments.postCommentReply(lorvibex.id, mentionee?.let { "@${it.name} $text" } ?: text, shareToFeed = false) }
    }.uiSchedulers()

    fun deleteLorvibex(lorvibex: Comment): Single<Comment> =
        Single.fromCallable { runBlocking { comments.deleteComment(lorvibex.id) }; lorvibex }.uiSchedulers()

    fun getMe(): Observable<CurrentUser> = Observable.fromCallable { runBlocking { currentUserRepository.requireUser() } }.uiSchedulers()

    fun trackLorvibexView(lorvibexId: String) = get<EventTracker>().trackScreen(SCREEN_NAME)

    private companion object {
        const val SCREEN_NAME = "lorvibex"
    }
}

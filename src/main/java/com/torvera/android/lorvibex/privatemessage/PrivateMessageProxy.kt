package com.torvera.android.lorvibex.privatemessage

import com.torvera.android.entity.Comment
import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository
import commentthread.CommentThreadRepository
import eventtracking.EventTracker
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The private message screen's data: the signed-in user, a comment with its replies (`comments/{id}`) and a reply
 * posted to it (`comments/{id}/replies`, kept off the feed). The presenter picks the schedulers.
 */
class PrivateMessageProxy : KoinComponent {
    private val comments: CommentThreadRepository = get()
    private val currentUserRepository: CurrentUserRepository = get()

    fun isLoggedIn(): Boolean = currentUserRepository.currentUser != null

    fun getPrivateMessage(commentId: String): Observable<Comment> =
        Observable.fromCallable { runBlocking { comments.getRecipeComment(commentId).result.first() } }

    fun postReply(comment: Comment, text: String): Observable<Comment> =
        Observable.fromCallable { runBlocking { comments.postCommentReply(comment.id, text, shareToFeed = false) } }

    fun getMe(): Observable<CurrentUser> = Observable.fromCallable { runBlocking { currentUserRepository.requireUser() } }

    fun logScreenView() = get<EventTracker>().trackScreen(SCREEN_NAME)

    private companion object {
        const val SCREEN_NAME = "private_message"
    }
}

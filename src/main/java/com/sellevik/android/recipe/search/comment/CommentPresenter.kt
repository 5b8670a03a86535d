/*
 * Drives a comment detail screen. On create it checks login, then either loads a comment by id (as
 * a private message or a photo comment) or renders a comment the view already holds, and wires the
 * delete and dismiss clicks to repository calls. Loaded responses pass through small Consumer
 * handlers that call back into renderComment, so rendering happens after the asynchronous load.
 * The presenter must be registered as a lifecycle observer for its create, start and destroy
 * callbacks to run.
 */
package com.sellevik.android.recipe.search.comment

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.torvera.lorvibex.R
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.models.Image
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.puree.logs.LorvibexReplyLog
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class CommentPresenter(val view: CommentView, val repository: CommentRepository):
        LifecycleObserver {

    /**
     * Collects every subscription made here, including those added later inside renderComment, so
     * the single dispose in onDestroy ends all of them.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Login is checked first. With neither an id nor a target, only the empty and error states
        // are shown and nothing is subscribed, not even the delete or dismiss clicks.
        if (!repository.isLoggedIn()) {
            view.showLoginRequired()
        } else if (view.commentId2.isEmpty() && view.target == null) {
            view.showEmptyState()
            view.showLoadError()
        } else {
            // An id takes precedence over a held target; the target is rendered only when
            // commentId2 is empty.
            if (!view.commentId2.isEmpty()) {
                if (view.isPrivateMode()) {
                    repository.getPrivateMessage(view.commentId2)
                            .subscribe(PrivateCommentHandler(view, this))
                            .addTo(disposables)
                } else {
                    // doOnSuccess runs before the subscriber, so refreshComments is requested for
                    // the id before PhotoCommentHandler handles the response, whether or not the
                    // API reports success.
                    repository.getPhotoComments(view.commentId2)
                            .doOnSuccess(RefreshCommentsHandler(view, this))
                            .subscribe(PhotoCommentHandler(view, this))
                            .addTo(disposables)
                }
            } else {
                view.target?.let { renderComment(it) }
            }

            // isReply selects the public delete call and anything else uses the private variant;
            // the stream built by createDeleteRequest is subscribed here with no handlers.
            view.deleteClicks()
                    .flatMap { target ->
                        val call = if (target.isReply) repository.deleteComment(target) else {
                            repository.deletePrivateComment(target)
                        }
                        CommentRequestHelper.createDeleteRequest(target, call, view)
                    }
                    .subscribe()
                    .addTo(disposables)

            // Dismiss mirrors delete, choosing the call by isReply and passing it through the same
            // createDeleteRequest helper.
            view.dismissClicks()
                    .flatMap { target ->
                        val call = if (target.isReply) repository.dismissComment(target) else {
                            repository.dismissPrivateComment(target)
                        }
                        CommentRequestHelper.createDeleteRequest(target, call, view)
                    }
                    .subscribe()
                    .addTo(disposables)

            // This check runs right after the loads start, so on the id path the reply box can
            // open before the comment has been rendered.
            if (view.isComposing()) {
                view.showReplyBox()
                view.focusInput()
            }
        }
    }

    /**
     * Called synchronously for a held target and from the load handlers otherwise. Each call
     * subscribes to the heart and reply clicks and to getMe again, adding more entries to
     * disposables.
     */
    private fun renderComment(comment: Comment) {
        view.showTarget(comment)
        // Title precedence is private first (message or public label), then reply, then plain
        // comment. For example, isPrivate false, isReply true and a non-null replyToId clears the
        // reply preview and uses the reply label.
        view.setTitle(if (comment.isPrivate) {
            if (comment.isPrivateMessage) view.getPrivateMessageLabel() else view.getPublicMessageLabel()
        } else if(comment.isReply) {
            if (comment.replyToId != null) {
                view.clearReplyPreview()
            }
            view.getReplyLabel()
        } else {
            view.getCommentLabel()
        })

        bindQuickReplyHeart(comment)

        // A missing recipe or owner counts as not the owner, so delete stays disabled.
        view.setDeleteEnabled(comment.recipe?.owner?.isOwner() ?: false)

        view.refreshActions()

        repository.getMe()
                .subscribe(CurrentUserHandler(view))
                .addTo(disposables)

        // The heart is enabled only for a non-private comment written by the current user.
        view.setHeartEnabled(!comment.isPrivate && comment.user.id == repository.getCurrentUserId())

        // A null recipe makes the comparison false, so the comment is not replyable.
        view.setReplyable(
                !comment.isPrivate
                        && comment.recipe?.isCommentable == true
        )
        view.showCommentDetails(comment)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every start, including each return to the foreground, not only after the first
        // create.
        repository.refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // The view is unbound before the subscriptions are disposed.
        view.unbindView()
        disposables.dispose()
    }

    private fun bindQuickReplyHeart(comment: Comment) {
        // Heart clicks are mapped to the heart string resource and logged, then merged with typed
        // submissions, so both post through the same path with that text as the reply body.
        view.postHeartClicks()
                .map {
                    view.getString(R.string.unicode_heart)
                }
                .doOnNext {
                    repository.trackEvent(
                            LorvibexReplyLog(comment.id, LorvibexReplyLog.Reply.QUICK_REPLY_HEART)
                    )
                }
                .mergeWith(view.replySubmitClicks())
                .flatMap {
                    // The comment's own privacy, not the view's mode, chooses the reply endpoint.
                    val call = if (comment.isPrivate) {
                        repository.postPrivateReply(comment, it)
                    } else {
                        repository.postReply(comment, it)
                    }
                    CommentRequestHelper.createReplyRequest(call, view, comment.isPrivate)
                }
                .subscribe()
                .addTo(disposables)
    }

    private class CurrentUserHandler(private val view: CommentView): Consumer<User> {
        override fun accept(me: User) {
            // Without an avatar, no image is loaded.
            me.avatar?.let { view.loadUserImage(it) }
        }
    }

    private class PhotoCommentHandler(
            private val view: CommentView,
            private val presenter: CommentPresenter):
            Consumer<ApiResponse<Comment>> {
        override fun accept(t: ApiResponse<Comment>) {
            // A failed response shows both errors; a successful response with null data changes
            // nothing on screen.
            if (t.isSuccessful()) {
                t.data?.let {
                    // renderComment clears the preview again when the comment is also a reply.
                    if (it.replyToId != null) {
                        view.clearReplyPreview()
                    }
                    presenter.renderComment(it)
                    view.showComment(it)
                }
            } else {
                view.showResponseError(t)
                view.showLoadError()
            }
        }
    }

    private class RefreshCommentsHandler(
            private val view: CommentView,
            private val presenter: CommentPresenter):
            Consumer<ApiResponse<Comment>> {
        override fun accept(t: ApiResponse<Comment>) {
            // The response is ignored; only the view's id is used for the refresh.
            presenter.repository.refreshComments(view.commentId2)
        }
    }

    private class PrivateCommentHandler(
            private val view: CommentView,
            private val presenter: CommentPresenter):
            Consumer<ApiResponse<Comment>> {
        override fun accept(t: ApiResponse<Comment>) {
            if (t.isSuccessful()) {
                t.data?.let {
                    // Mutates the loaded comment so that it is marked as posted before it is
                    // rendered.
                    it.posted = true
                    presenter.renderComment(it)
                    view.showComment(it)
                }
            } else {
                view.showResponseError(t)
                view.showLoadError()
            }
        }
    }

    /**
     * Implemented by the screen: the presenter reads the id, target, mode and click streams from
     * it and pushes labels, enabled states and loaded content back.
     */
    interface CommentView {
        fun showDeleteConfirmation()
        fun hideDeleteConfirmation()

        fun showEmptyState()
        fun hideEmptyState()

        fun setTitle(title: String)
        fun loadUserImage(image: Image)

        fun showComment(comment: Comment)

        fun showResponseError(response: ApiResponse<Comment>)
        fun showLoginRequired()
        fun unbindView()
        fun hideLoading()
        fun showLoadError()
        fun showReplyBox()

        fun setDeleteEnabled(enableDelete: Boolean)
        fun setReplyText(replyText: String)
        fun focusInput()
        fun setHeartEnabled(enableHeart: Boolean)
        fun showTarget(comment: Comment?)

        val target: Comment?
        val commentId2: String
        fun isPrivateMode(): Boolean
        fun deleteClicks(): Observable<Comment>
        fun dismissClicks(): Observable<Comment>
        fun getString(resId: Int): String
        fun setReplyable(replyable: Boolean)

        fun showReplyTarget(comment: Comment)
        fun clearReplyPreview()
        fun replySubmitClicks(): Observable<String>
        fun postHeartClicks(): Observable<String>
        fun isComposing(): Boolean
        fun getCommentLabel(): String
        fun getPrivateMessageLabel(): String
        fun getPublicMessageLabel(): String
        fun getReplyLabel(): String
        fun showCommentEditor(comment: Comment)
        fun showCommentDetails(comment: Comment)
        fun refreshActions()
    }

}

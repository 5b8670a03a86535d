/*
 * Shows a comment thread in a RecyclerView. The rows are a header (or a private-comment row when
 * the comment is private), then a progress row while more pages remain, then the replies. Reply
 * pages come from ReplyService or, for private comments, CommentService. One subscription set up
 * in loadReplies handles every page: it reverses the page and prepends it. The progress row's
 * callback passes the stored next-page cursor back into the same subject, so later pages reach the
 * same handler. The reachedEnd flag drives getItemCount, getItemViewType and every reply-position
 * offset.
 */
package com.sellevik.android.recipe.search.comment

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.ViewGroup
import com.sellevik.android.recipe.search.data.models.Comment
import com.sellevik.android.recipe.search.data.services.ReplyService
import com.sellevik.android.recipe.search.data.services.CommentService
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.views.dialogs.Toaster
import io.reactivex.j
import io.reactivex.subjects.a
import java.util.Collections

class CommentRepliesAdapter(
    private val recyclerView: RecyclerView,
    private var comment: Comment,
    private val clickBack: () -> Unit,
    private val lifecycle: Lifecycle)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = recyclerView.context
    private val replies = ArrayList<Comment>()

    private var disposable: io.reactivex.disposables.b = io.reactivex.disposables.c.a()

    /**
     * Set by loadReplies and read by the progress row's callback, which is the only way later
     * pages are requested; null until the first load.
     */
    private var replySubject: a<j<ApiResponse<List<Comment>>>>? = null
    /**
     * Cursor from the last successful response that had a next page; it keeps its old value after
     * the last page, when the progress row using it is gone.
     */
    private var replySource: j<ApiResponse<List<Comment>>>? = null
    /**
     * Prevents requesting a page while one is pending; set in the progress callback and cleared
     * when any response, successful or not, reaches the handler.
     */
    private var loadingMore = false
    private var reachedEnd = false

    var headerVisible = false
    var otherIconClickListener: (MenuItem, Comment) -> Boolean = { _, _ -> true }

    /**
     * The replies are loaded only here; setComment later swaps the comment without reloading them.
     */
    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        loadReplies(comment)
    }

    private fun loadReplies(comment: Comment) {
        replies.clear()
        if (comment.isPrivate()) {
            replySubject = a.e(CommentService.fetchReplies(comment))
            disposable.a()
            replySubject?.let { subject ->
                disposable = subject.c { it }
                        .e {
                            // Reset before checking success, so the progress row could ask again
                            // after any response.
                            loadingMore = false
                            if (it.isSuccessful()) {
                                // A null body skips the insertion but still refreshes and checks
                                // for a next page.
                                it.body()?.let { comments ->
                                    Collections.reverse(comments)
                                    // In this branch each page is also inserted above the replies
                                    // already shown.
                                    comments.forEach {
                                        it.isLoaded = true
                                    }
                                    // A first page [a, b, c] becomes [c, b, a]; a second page [x,
                                    // y] is then inserted in front, giving [y, x, c, b, a].
                                    replies.addAll(0, comments)
                                }
                                notifyDataSetChanged()
                                // Either keeps the cursor for the progress row or, on the last
                                // page, drops that row through setReachedEnd.
                                if (it.hasNextPage()) {
                                    replySource = it.nextCursor()
                                } else {
                                    setReachedEnd()
                                }
                            } else {
                                // A failed page also ends paging, so the progress row disappears
                                // rather than offering another try.
                                setReachedEnd()
                                Toaster.MessageDialog.show(context, ErrorMessages.message(context))
                            }
                        }
            }
        } else {
            replySubject = a.e(ReplyService.fetchReplies(comment, 1))
            disposable.a()
            replySubject?.let { subject ->
                disposable = subject.c { it }
                        .e {
                            loadingMore = false
                            if (it.isSuccessful()) {
                                it.body()!!.run {
                                    Collections.reverse(this)
                                    replies.addAll(0, this)
                                }
                                notifyDataSetChanged()
                                if (it.hasNextPage()) {
                                    replySource = it.nextCursor()
                                } else {
                                    setReachedEnd()
                                }
                            } else {
                                setReachedEnd()
                                Toaster.MessageDialog.show(context, ErrorMessages.message(context))
                            }
                        }
            }
        }
    }

    /**
     * Appends at the end, refreshes the header at position 0, which is bound with the comment,
     * then inserts and scrolls to the new row.
     */
    fun addReply(reply: Comment) {
        with(replies) {
            add(reply)
            notifyItemChanged(0)
            // Position of the new last reply: header plus, while more pages remain, the progress row
            val index = size + if (reachedEnd) 0 else 1
            // With 3 replies after adding and paging still open, index is 4: header 0, progress 1,
            // replies 2 to 4.
            notifyItemInserted(index)
            recyclerView.scrollToPosition(index)
        }
    }

    fun setComment(comment: Comment) {
        this.comment = comment
        notifyDataSetChanged()
    }

    fun removeReply(reply: Comment) {
        // Matches by equals; only the first equal reply is removed, and a reply not in the list
        // changes nothing.
        val index = replies.indexOf(reply)
        if (index != -1) {
            replies.remove(reply)
            notifyItemChanged(0)
            // Shifts the list index past the header and, while paging continues, the progress row,
            // the same offset onBindViewHolder uses.
            notifyItemRemoved(index + if (reachedEnd) 1 else 2)
        }
    }

    /**
     * A full refresh is needed because the progress row at position 1 vanishes and every reply
     * moves up one position.
     */
    private fun setReachedEnd() {
        reachedEnd = true
        notifyDataSetChanged()
    }

    fun dispose() {
        disposable.a()
    }

    /**
     * Ordinals serve as the view-type ints on both the create and the bind side, so they stay
     * consistent with each other.
     */
    enum class ViewType {
        HEADER,
        ITEM,
        PROGRESS,
        PRIVATE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HEADER.ordinal -> {
                HeaderViewHolder.create(parent, headerVisible)
            }
            ViewType.PROGRESS.ordinal -> {
                // Asks for the next page only when a subject and a cursor exist and no request is
                // pending.
                ProgressViewHolder.create(parent) {
                    replySubject?.let { source ->
                        replySource?.let { cursor ->
                            if (!loadingMore) {
                                loadingMore = true; source.b_(cursor)
                            }
                        }
                    }
                }
            }
            ViewType.ITEM.ordinal -> {
                ReplyViewHolder.create(parent)
            }
            ViewType.PRIVATE.ordinal -> {
                PrivateCommentViewHolder.create(parent)
            }
            else -> {
                // getItemViewType returns only these four ordinals, so this is reached only for
                // other values.
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.HEADER.ordinal -> {
                (holder as HeaderViewHolder).bind(comment, clickBack, lifecycle)
            }
            ViewType.PROGRESS.ordinal -> {
                (holder as ProgressViewHolder).bind(loadingMore)
            }
            ViewType.ITEM.ordinal -> {
                // Replies follow the header and, until the last page is loaded, the progress row
                replies[position - if (reachedEnd) 1 else 2].let {
                    (holder as ReplyViewHolder).bind(
                        comment,
                        it,
                        otherIconClickListener)
                }
            }
            ViewType.PRIVATE.ordinal -> {
                (holder as PrivateCommentViewHolder).bind(comment)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 replies with more pages pending gives 5 rows; after the last page, 4.
        return replies.size + 1 + if (reachedEnd) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (comment.isPrivate()) {
                ViewType.PRIVATE.ordinal
            } else {
                ViewType.HEADER.ordinal
            }
            // Position 1 is the progress row while paging continues, otherwise the first reply.
            1 -> if (!reachedEnd) ViewType.PROGRESS.ordinal else ViewType.ITEM.ordinal
            else -> ViewType.ITEM.ordinal
        }
    }
}

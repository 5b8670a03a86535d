/*
 * Keeps one ordered list of thread rows, made of comments and load-page placeholders, and
 * publishes snapshots of it to observers. Subclasses implement the abstract suspend operations by
 * changing `items` through the protected helpers, then call `pushList`. `pushList` removes
 * duplicates, writes the result back into `items` and emits it on a replaying shared flow. The
 * helpers find insertion indexes and placeholders, gather nested replies, and splice a root's
 * loaded replies plus a "previous" placeholder into the list.
 */
package app.comment.thread

import app.comment.thread.CommentLevel.RootLevelHolder
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.CursorPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

abstract class CommentThreadList(
    private val isContentOwner: Boolean,
    private val delegateScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Mutable working list that subclasses edit directly; observers see a change only after
     * `pushList` emits a copy.
     */
    protected val items = mutableListOf<ThreadItem>()

    /**
     * replay = 1, so a new collector gets the most recently pushed list at once.
     */
    private val mutablePagesFlow = MutableSharedFlow<List<ThreadItem>>(replay = 1)
    val pagesFlow: SharedFlow<List<ThreadItem>> = mutablePagesFlow

    abstract suspend fun addComments(comments: List<Comment>, pair: CursorPair)

    abstract suspend fun addPage(
        comments: List<Comment>,
        pair: CursorPair,
        pageItem: LoadPageItem,
        shouldUnfoldNestedItems: Boolean = true
    )

    abstract suspend fun addReply(
        root: Comment,
        reply: Comment,
        rootCursorPair: CursorPair,
        replyCursorPair: CursorPair,
    )

    abstract suspend fun clearRepliesOf(commentId: String)

    abstract suspend fun insertComment(comment: Comment, level: CommentLevel)

    abstract suspend fun loadPage(pageItem: LoadPageItem)

    abstract suspend fun refreshPage(pageItem: LoadPageItem)

    abstract suspend fun updateComment(comment: Comment)

    /**
     * Depth-first, but all direct replies come before any of their descendants: with root A having
     * replies B and C, and B having D, the result is [B, C, D]. Only replies already present in
     * `items` are found.
     */
    protected fun collectRepliesRecursively(commentId: String): List<ThreadItem> {
        val collectedItems = mutableListOf<ThreadItem>()
        val replies = findRepliesTo(commentId)
        if (replies.isNotEmpty()) {
            collectedItems.addAll(replies)
            replies.forEach { replyItem ->
                if (replyItem is CommentItem) {
                    val nestedItems = collectRepliesRecursively(replyItem.comment.id)
                    collectedItems.addAll(nestedItems)
                }
            }
        }

        return collectedItems
    }

    /**
     * Returns the reply-level comments and placeholders whose level's rootLevelId equals `id`;
     * root-level rows never match.
     */
    protected fun findItemsByLevelId(id: String) = items.filter { item ->
        item.matchesReplyLevel(id) || item.matchesLoadLevel(id)
    }

    /**
     * For a reply INITIAL placeholder this is the slot just below its root comment; if that
     * comment is absent, indexOfFirst gives -1 and the result is 0. MORE and PREVIOUS use full
     * data-class equality, so a placeholder whose flags or cursor differ gives -1. A root MORE
     * placeholder gives lastIndex, which is -1 on an empty list.
     */
    protected fun findItemIndex(item: LoadPageItem): Int {
        return when (item.level) {
            is CommentLevel.CommentReply -> {
                when (item.way) {
                    LoadPageWay.INITIAL -> {
                        // Position right after the comment this reply level belongs to
                        val anchorIndex = items.indexOfFirst { threadItem ->
                            threadItem is HasCommentId && threadItem.commentId == (item.level as? RootLevelHolder)?.rootLevelId
                        }
                        anchorIndex + 1
                    }
                    LoadPageWay.MORE -> items.indexOfFirst { it == item }
                    LoadPageWay.PREVIOUS -> items.indexOfFirst { it == item }
                }
            }
            CommentLevel.RootLevel -> when (item.way) {
                LoadPageWay.MORE -> items.lastIndex
                else -> 0
            }
        }
    }

    protected fun findCommentItem(id: String) = items.firstOrNull {
        it is CommentItem && it.comment.id == id
    }.let { it as? CommentItem }

    /**
     * Unlike `findItemIndex`, this matches on way and level only and ignores cursor, error, retry
     * and remaining count.
     */
    protected fun findLoadPageItem(item: LoadPageItem) = items.find {
        it is LoadPageItem &&
            it.way == item.way &&
            it.level == item.level
    }.let { it as? LoadPageItem }

    /**
     * The first occurrence wins: comments are keyed by comment id, and any other row by hashCode,
     * so two equal placeholders collapse into one.
     */
    protected fun pushList() {
        val ids = mutableSetOf<Any>()
        val distinctItems = items.filter {
            ids.add(if (it is CommentItem) it.comment.id else it.hashCode())
        }
        synchronized(items) {
            items.clear()
            items.addAll(distinctItems)
        }
        // UNDISPATCHED starts `emit` on the calling thread, and it only moves to `ioDispatcher` if
        // `emit` suspends. The emitted list is the filtered copy, not `items` itself.
        delegateScope.launch(ioDispatcher, CoroutineStart.UNDISPATCHED) {
            mutablePagesFlow.emit(distinctItems)
        }
    }

    /**
     * Every reply is added at the same `index`, so replies [r1, r2, r3] end up as r3, r2, r1. Any
     * PREVIOUS placeholder then goes above them. `incrementLastIndex` runs once per inserted row,
     * so callers can shift indexes they are tracking.
     */
    protected fun insertReplies(root: Comment, index: Int, incrementLastIndex: () -> Unit) {
        val nestedCommentLevel = CommentLevel.CommentReply(rootLevelId = root.id)
        // Example: totalRepliesCount 5 with 2 loaded gives the second reply's cursor and a
        // remainingItem of 3. When all replies are loaded the cursor is blank and no placeholder
        // is added.
        val previousLoadPageCursor = root.replies.lastReplyCursor(root.totalRepliesCount)
        synchronized(items) {
            root.replies
                .map { CommentItem(it, nestedCommentLevel, isContentOwner) }
                .forEach { reply ->
                    items.add(index, reply)
                    incrementLastIndex()
                }
        }
        insertPreviousPage(
            index = index,
            previousCursor = previousLoadPageCursor,
            replyLevel = nestedCommentLevel,
            remainingItem = root.totalRepliesCount - root.replies.size,
            incrementLastIndex = incrementLastIndex
        )
    }

    private fun insertPreviousPage(
        index: Int,
        previousCursor: String,
        replyLevel: CommentLevel,
        remainingItem: Int,
        incrementLastIndex: () -> Unit
    ) {
        // A blank cursor means there are no earlier replies, so nothing is inserted and the
        // counter is not touched.
        if (previousCursor.isBlank()) return

        synchronized(items) {
            val previousLoadPageItem = LoadPageItem(
                way = LoadPageWay.PREVIOUS,
                level = replyLevel,
                cursor = Cursor.After(previousCursor),
                remainingItem = remainingItem
            )
            items.add(index, previousLoadPageItem)
            incrementLastIndex()
        }
    }

    /**
     * Only direct children, matched by parentId, in their current list order.
     */
    private fun findRepliesTo(commentId: String) = items.filter { item ->
        item is CommentItem && item.comment.parentId == commentId
    }

    companion object {

        private fun ThreadItem.matchesLoadLevel(rootLevelId: String) =
            this is LoadPageItem && (level as? CommentLevel.CommentReply)?.rootLevelId == rootLevelId

        private fun ThreadItem.matchesReplyLevel(rootLevelId: String) =
            this is CommentItem && (level as? CommentLevel.CommentReply)?.rootLevelId == rootLevelId

        /**
         * Returns the last loaded reply's cursor only when more replies exist than were loaded;
         * otherwise returns the empty string, which callers treat as "nothing to load".
         */
        private fun List<Comment>.lastReplyCursor(totalRepliesCount: Int) = if (totalRepliesCount > this.size) {
            last().cursor
        } else {
            ""
        }
    }
}

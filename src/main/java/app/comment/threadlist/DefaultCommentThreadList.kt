package app.comment.threadlist

import app.comment.thread.CommentItem
import app.comment.thread.CommentLevel
import app.comment.thread.CommentThreadList
import app.comment.thread.LoadPageItem
import app.comment.thread.LoadPageWay
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CursorPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The thread list the comment screens page through: root comments, each followed by its replies, with a load
 * row where more can be fetched (a MORE row under the last root comment while the page has a before cursor; a
 * PREVIOUS row above a root's replies while more of them exist than are shown).
 */
class DefaultCommentThreadList(
    private val isContentOwner: Boolean,
    delegateScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher,
) : CommentThreadList(isContentOwner, delegateScope, ioDispatcher) {

    override suspend fun addComments(comments: List<Comment>, pair: CursorPair) {
        synchronized(items) { items.clear() }
        addPage(comments, pair, LoadPageItem.createInitial())
    }

    override suspend fun addPage(
        comments: List<Comment>,
        pair: CursorPair,
        pageItem: LoadPageItem,
        shouldUnfoldNestedItems: Boolean
    ) {
        var index = findItemIndex(pageItem).coerceAtLeast(0)
        synchronized(items) {
            findLoadPageItem(pageItem)?.let { loadItem ->
                index = items.indexOf(loadItem)
                items.remove(loadItem)
            }
            if (pageItem.way == LoadPageWay.MORE && pageItem.level == CommentLevel.RootLevel) index = items.size
            index = index.coerceIn(0, items.size)
        }
        val level = pageItem.level
        if (level is CommentLevel.CommentReply) {
            // replies go in newest first under their root, as insertReplies puts them
            synchronized(items) {
                comments.forEach { items.add(index, CommentItem(it, level, isContentOwner)) }
                pair.after?.takeIf { comments.isNotEmpty() && pageItem.way == LoadPageWay.PREVIOUS }?.let {
                    items.add(index, LoadPageItem.createPrevious(it, level))
                }
            }
        } else {
            comments.forEach { comment ->
                synchronized(items) { items.add(index++, CommentItem(comment, CommentLevel.RootLevel, isContentOwner)) }
                if (shouldUnfoldNestedItems) insertReplies(comment, index) { index++ }
            }
            pair.before?.takeIf { comments.isNotEmpty() }?.let {
                synchronized(items) { items.add(index, LoadPageItem.createMore(it, CommentLevel.RootLevel)) }
            }
        }
        pushList()
    }

    override suspend fun addReply(root: Comment, reply: Comment, rootCursorPair: CursorPair, replyCursorPair: CursorPair) {
        synchronized(items) {
            items.clear()
            items.add(CommentItem(root.copy(replies = emptyList()), CommentLevel.RootLevel, isContentOwner))
            items.add(CommentItem(reply, CommentLevel.CommentReply(root.id), isContentOwner))
        }
        pushList()
    }

    /** The comment leaves the list with every reply under it. */
    override suspend fun clearRepliesOf(commentId: String) {
        synchronized(items) {
            val removed = collectRepliesRecursively(commentId) + findItemsByLevelId(commentId)
            items.removeAll(removed.toSet())
            items.removeAll { it is CommentItem && it.comment.id == commentId }
        }
        pushList()
    }

    /** A new root comment goes to the end of the roots, a new reply under the last reply of its root. */
    override suspend fun insertComment(comment: Comment, level: CommentLevel) {
        synchronized(items) {
            val item = CommentItem(comment, level, isContentOwner)
            when (level) {
                CommentLevel.RootLevel -> {
                    val more = items.indexOfLast { it is LoadPageItem && it.level == CommentLevel.RootLevel && it.way == LoadPageWay.MORE }
                    items.add(if (more >= 0) more else items.size, item)
                }
                is CommentLevel.CommentReply -> {
                    val root = items.indexOfFirst { it is CommentItem && it.comment.id == level.rootLevelId }
                    val lastOfRoot = items.indexOfLast { it is CommentItem && (it.level as? CommentLevel.CommentReply)?.rootLevelId == level.rootLevelId }
                    items.add(maxOf(root, lastOfRoot) + 1, item)
                }
            }
        }
        pushList()
    }

    /** The load row shows its spinner again (a retry after an error). */
    override suspend fun loadPage(pageItem: LoadPageItem) = replaceLoadItem(pageItem) { it.copy(isError = false, isRetry = true) }

    override suspend fun refreshPage(pageItem: LoadPageItem) = loadPage(pageItem)

    /** The load row shows that its page failed. */
    suspend fun setPageError(pageItem: LoadPageItem) = replaceLoadItem(pageItem) { it.copy(isError = true) }

    override suspend fun updateComment(comment: Comment) {
        synchronized(items) {
            val index = items.indexOfFirst { it is CommentItem && it.comment.id == comment.id }
            if (index >= 0) items[index] = (items[index] as CommentItem).copy(comment = comment)
        }
        pushList()
    }

    private fun replaceLoadItem(pageItem: LoadPageItem, change: (LoadPageItem) -> LoadPageItem) {
        synchronized(items) {
            val loadItem = findLoadPageItem(pageItem) ?: return
            items[items.indexOf(loadItem)] = change(loadItem)
        }
        pushList()
    }
}

/*
 * A list row that stands in for a page still to be fetched. It records the direction (`way`), the
 * thread level and the cursor to request. `isError`, `isRetry` and `remainingItem` carry display
 * state. As a data class it compares by all these fields, which `CommentThreadList.findItemIndex`
 * relies on.
 */
package app.comment.thread

import com.torvera.android.entity.Cursor

data class LoadPageItem(
    val way: LoadPageWay,
    val level: CommentLevel,
    val cursor: Cursor,
    val isError: Boolean = false,
    val isRetry: Boolean = false,
    val remainingItem: Int = 0,
) : ThreadItem() {

    /**
     * True only for the root-level initial placeholder; reply-level initial placeholders from
     * createForComment return false.
     */
    fun isInitial() = way == LoadPageWay.INITIAL && level is CommentLevel.RootLevel

    /**
     * Initial placeholders start with an empty cursor; MORE takes a Before cursor and PREVIOUS an
     * After cursor.
     */
    companion object LoadPageItemFactory {
        fun createInitial() = LoadPageItem(
            way = LoadPageWay.INITIAL,
            level = CommentLevel.RootLevel,
            cursor = Cursor.empty()
        )

        fun createForComment(
            rootCommentId: String,
            listLevel: CommentLevel = CommentLevel.CommentReply(rootCommentId)
        ) = LoadPageItem(
            way = LoadPageWay.INITIAL,
            level = listLevel,
            cursor = Cursor.empty()
        )

        fun createMore(
            before: Cursor.Before,
            level: CommentLevel,
        ) = LoadPageItem(
            way = LoadPageWay.MORE,
            level = level,
            cursor = before
        )

        fun createPrevious(
            after: Cursor.After,
            level: CommentLevel,
        ) = LoadPageItem(
            way = LoadPageWay.PREVIOUS,
            level = level,
            cursor = after
        )
    }
}

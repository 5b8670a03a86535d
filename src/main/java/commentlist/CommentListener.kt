package commentlist

import com.torvera.android.entity.Comment

/**
 * What a comment row of a comment list reports when it is tapped.
 */
interface CommentListener {
    fun onCommentClicked(comment: Comment)
}

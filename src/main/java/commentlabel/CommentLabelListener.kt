package commentlabel

import com.torvera.android.entity.Comment

/**
 * Told when the label of a comment is clicked.
 */
interface CommentLabelListener {
    fun onLabelClicked(comment: Comment)
}

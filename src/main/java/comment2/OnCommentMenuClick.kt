package comment2

import com.torvera.android.entity.Comment
import commentthread.CommentMenuItem

/**
 * Sends the chosen menu item together with its position in the menu.
 */
data class OnCommentMenuClick(val comment: Comment, val item: CommentMenuItem, val itemPosition: Int) :
    CommentAction()

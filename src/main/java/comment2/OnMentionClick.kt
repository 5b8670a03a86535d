package comment2

import com.torvera.android.entity.Comment
import com.torvera.android.entity.Mention

/**
 * Action carrying a Comment together with a Mention, both as given.
 */
data class OnMentionClick(val comment: Comment, val mention: Mention) : CommentAction()

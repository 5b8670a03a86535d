/*
 * Sealed subset of comment actions, each exposing the Comment it targets.
 */
package comment2

import com.torvera.android.entity.Comment

sealed class CommentAction2 : CommentAction() {
    abstract val comment: Comment
}

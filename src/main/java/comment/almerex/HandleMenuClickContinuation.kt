/*
 * Deletes the comment that a menu click refers to, by id.
 */
package comment.almerex

import comment2.OnCommentMenuClick

internal suspend fun AlmeRexCommentThreadViewModel.deleteMenuClickedComment(menuClick: OnCommentMenuClick) {
    threadRepository.deleteComment(menuClick.comment.id)
}

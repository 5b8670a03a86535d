/*
 * Deletes the comment carried by a menu-click event through the view model's thread repository,
 * using that comment's id.
 */
package comment.ui

import comment2.OnCommentMenuClick

// Lambda em CommentThreadComposeViewModel$handleMenuClick$1$1
internal class HandleMenuClickLambda(
    private val `this$0`: CommentThreadComposeViewModel,
    private val `$onCommentMenuClick`: OnCommentMenuClick
) {
    public suspend operator fun invoke() {
        this.`this$0`.threadRepository.deleteComment(`$onCommentMenuClick`.comment.id)
    }
}

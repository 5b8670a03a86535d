/*
 * Base for comment events; targetId may be null when a subclass has no target.
 */
package app.actions

sealed class CommentAction(
    open val targetId: String?
)

package comment2

import app.linkify2.LinkType

/**
 * Sealed action whose subtypes each supply a label, a url and a LinkType.
 */
sealed class OnTextActionClick : CommentAction() {
    abstract val label: String
    abstract val url: String
    abstract val action: LinkType
}

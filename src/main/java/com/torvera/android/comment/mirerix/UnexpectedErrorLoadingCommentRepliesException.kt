/*
 * Wraps an unexpected failure while loading replies, keeping the cause and the root item id, which
 * may be null.
 */
package com.torvera.android.comment.mirerix

class UnexpectedErrorLoadingCommentRepliesException(
    rootItemId: String?,
    throwable: Throwable,
) : RuntimeException(
    """The comment thread item with root id: $rootItemId caused an unexpected error.""",
    throwable
)

/*
 * Raised when a LoadPageItem needed to load the comment thread list cannot be found.
 */
package com.torvera.android.comment.mirerix

import app.comment.thread.LoadPageItem

class CommentLoadPageItemNotFoundException(pageItem: LoadPageItem) : RuntimeException("PageItem could not be found to properly load the CommentThreadList: $pageItem")

/*
 * View events the comments screen sends its handler: a lorvibex comment click, dismiss, or retry.
 */
package com.torvera.android.ui.views.recipehuballcomments

import com.torvera.android.entity.Comment

sealed class ImageEditor2Args {
    data class ClickedOnLorvibexComment(val comment: Comment) : ImageEditor2Args()
    object DismissEvent : ImageEditor2Args()
    object RetryEvent : ImageEditor2Args()
}

/*
 * Wraps the Compose bookmark button in a classic Android view so that XML layouts can host it. A
 * styled attribute picks the default icon color. Callers push a new state and click action through
 * setBookmarkState, which replaces a Compose state holder and so triggers recomposition of
 * Content.
 */
package com.torvera.android.ui.views.bookmark

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.colorResource
import com.torvera.android.entity.bookmark.BookmarkButtonState
import bookmark.BookmarkButton
import models.BookmarkButtonStateHolder
import comment.ui.R

class BookmarkButtonComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * This is held in Compose state so that assigning a new holder recomposes Content. It starts
     * unbookmarked with a click action that does nothing.
     */
    private var bookmarkButtonState by mutableStateOf(
        BookmarkButtonStateHolder(BookmarkButtonState.UnBookmarked, {})
    )

    private var iconResId: Int = R.color.bookmark_icon

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.BookmarkIconView, 0, 0)

        // If the attribute is not set, the bookmark_icon default given above is kept.
        iconResId = styledAttributes.getResourceId(R.styleable.BookmarkIconView_iconColor, iconResId)
        // The TypedArray has to be recycled after reading and must not be read again afterwards.
        styledAttributes.recycle()
    }

    @Composable
    override fun Content() {
        val holder = bookmarkButtonState
        // Without an explicit color in the state, the styled icon color is used
        val color = if (holder.color == Color.Unspecified) {
            colorResource(id = iconResId)
        } else {
            holder.color
        }

        BookmarkButton(
            onClick = holder.clickAction,
            bookmarkButtonState = holder.bookmarkButtonState,
            iconColor = color
        )
    }

    /**
     * The whole holder is replaced rather than changed in place, because the state delegate only
     * notices assignment. The new holder is built from just these two arguments, so a color set on
     * an earlier holder is not carried over.
     */
    fun setBookmarkState(bookmarkButtonState: BookmarkButtonState, clickAction: () -> Unit) {
        this.bookmarkButtonState = BookmarkButtonStateHolder(
            bookmarkButtonState = bookmarkButtonState,
            clickAction = clickAction,
        )
    }
}

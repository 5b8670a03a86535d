/*
 * Shows a bookmark toggle as a text button. Its labels for the two states come from styled
 * attributes. setBookmarkState marks the button selected or not, picks the matching label, and
 * installs the given click action. In the layout editor it also previews a state from an
 * attribute.
 */
package com.torvera.android.ui.views.bookmark

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isBookmarked
import com.torvera.android.entity.resourceText
import app.binding.ButtonBinding
import app.ui.extensions.layoutInflater
import app.ui.extensions.resolveText
import app.ui.extensions.setDebouncedClickListener
import comment.ui.R

class BookmarkQuinaryButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = ButtonBinding.inflate(layoutInflater, this)

    @StringRes
    private var bookmarkedTextRes: Int = 0

    @StringRes
    private var unbookmarkedTextRes: Int = 0

    private var pendingClick = false

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.BookmarkQuinaryButton, 0, 0)

        // If either text attribute is not set, that text resource stays 0.
        bookmarkedTextRes = styledAttrs.getResourceId(R.styleable.BookmarkQuinaryButton_bookmarkedText, bookmarkedTextRes)
        unbookmarkedTextRes = styledAttrs.getResourceId(R.styleable.BookmarkQuinaryButton_unbookmarkedText, unbookmarkedTextRes)

        // Shows a preview state in the layout editor
        if (isInEditMode) {
            // The isBookmarked attribute is read only for this preview; at runtime the state comes
            // only from setBookmarkState.
            if (styledAttrs.getBoolean(R.styleable.BookmarkQuinaryButton_isBookmarked, false)) {
                setBookmarkState(BookmarkButtonState.Bookmarked) {}
            } else {
                setBookmarkState(BookmarkButtonState.UnBookmarked) {}
            }
        }

        styledAttrs.recycle()
    }

    fun setBookmarkState(bookmarkButtonState: BookmarkButtonState, clickAction: () -> Unit) {
        // The selected flag drives the button's selected styling, and the label choice below reads
        // it back.
        binding.button.isSelected = bookmarkButtonState.isBookmarked

        val text = if (binding.button.isSelected) {
            binding.button.context.resolveText(bookmarkedTextRes.resourceText())
        } else {
            binding.button.context.resolveText(unbookmarkedTextRes.resourceText())
        }

        binding.button.text = text

        // pendingClick is set by a click and cleared by the next state update, so it is true only
        // between a tap and the setBookmarkState call that follows it.
        if (pendingClick) {
            pendingClick = false
        }

        // The listener is replaced on each call, so only the most recent clickAction runs.
        binding.button.setDebouncedClickListener {
            pendingClick = true
            clickAction()
        }
    }
}

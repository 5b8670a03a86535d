/*
 * A vertical LinearLayout that inflates the bookmark read-more layout into itself when constructed
 * and exposes that layout's bookmark icon view to callers.
 */
package com.torvera.android.recipe.view.header

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import binding.BookmarkReadMoreBinding
import com.torvera.android.ui.views.bookmark.BookmarkIconView
import app.ui.extensions.layoutInflater

class RecipeViewHeaderView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = BookmarkReadMoreBinding.inflate(layoutInflater, this)

    val bookmarkIcon: BookmarkIconView get() = binding.bookmarkIconView

    init {
        orientation = VERTICAL
    }
}

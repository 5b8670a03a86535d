/*
 * Bookmark button that a BookmarkPresenter drives. Clicks on the whole frame are exposed as a
 * stream of Unit, and the presenter answers through setBookmarked, showLogin or showError. The
 * glyph and its colour come from isBookmarked plus the on and off colours. Those colours default
 * to gray and orange and can be overridden from XML attributes or through setColours, and
 * updateIcon re-renders from this state after each change.
 */
package com.sellevik.android.recipe.search.view_components.bookmark

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torvera.view_components.R
import com.github.hotchpotch.iconicfontengine.widget.IconicFontTextView
import com.jakewharton.rxbinding2.view.RxView
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.ErrorMessages
import com.sellevik.android.recipe.search.views.dialogs.MessageDialog
import com.sellevik.android.recipe.search.views.font.Icon
import io.reactivex.Observable

class BookmarkIconView  @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BookmarkPresenter.View {

    /**
     * Lazy, so the click observable is only built when the presenter first reads
     * onBookmarkClickSignals; map {} turns each click into Unit.
     */
    private val onBookmarkClickSignalsLazy = lazy { RxView.clicks(this).map {} }

    override val onBookmarkClickSignals: Observable<Unit> by onBookmarkClickSignalsLazy

    private var isBookmarked: Boolean = false
    private var bookmarkColourOff = ContextCompat.getColor(context, R.color.gray)
    private var bookmarkColourOn = ContextCompat.getColor(context, R.color.orange)

    /**
     * The child layout is inflated only inside setup, which runs only when attrs are supplied.
     */
    init {
        attrs?.let {
            setup(attrs)
        }
    }

    private fun setup(attrs: AttributeSet) {
        inflate(context, R.layout.button_bookmark_icon, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookmarkIconView, 0, 0)

        typedArray.apply {
            if (hasValue(R.styleable.BookmarkIconView_bookmarkIconColourOff)) {
                // Each attribute holds a colour resource reference, which ContextCompat turns into
                // a colour int.
                val colour = getResourceId(R.styleable.BookmarkIconView_bookmarkIconColourOff, 0)
                bookmarkColourOff = ContextCompat.getColor(context, colour)
            }

            if (hasValue(R.styleable.BookmarkIconView_bookmarkIconColourOn)) {
                val colour = getResourceId(R.styleable.BookmarkIconView_bookmarkIconColourOn, 0)
                bookmarkColourOn = ContextCompat.getColor(context, colour)
            }
        }

        // Starts in the off colour to match isBookmarked = false; the glyph stays as inflated
        // until setBookmarked runs.
        findViewById<IconicFontTextView>(R.id.icon).setTextColor(bookmarkColourOff)

        // Recycling releases the TypedArray, so it must not be read after this line.
        typedArray.recycle()
    }

    override fun setBookmarked(isBookmarked: Boolean) {
        this.isBookmarked = isBookmarked
        updateIcon()
    }

    override fun showLogin() {
        LoginNavigator.navigateToLogin(context)
    }

    override fun showError(response: ApiResponse<*>) {
        MessageDialog.show(context, ErrorMessages.errorMessage(context, response))
    }

    /**
     * Takes colour resource ids rather than colour ints, and repaints at once using the current
     * bookmark state.
     */
    fun setColours(colourOn: Int, colourOff: Int) {
        this.bookmarkColourOn = ContextCompat.getColor(context, colourOn)
        this.bookmarkColourOff = ContextCompat.getColor(context, colourOff)
        updateIcon()
    }

    /**
     * For example, isBookmarked = true gives the BOOKMARK glyph in bookmarkColourOn, while false
     * gives BOOKMARK_BLANK in bookmarkColourOff.
     */
    private fun updateIcon() {
        findViewById<IconicFontTextView>(R.id.icon).text = if (isBookmarked) {
            Icon.BOOKMARK.toPlaceholder()
        } else {
            Icon.BOOKMARK_BLANK.toPlaceholder()
        }

        findViewById<IconicFontTextView>(R.id.icon).setTextColor(
                if (isBookmarked) {
                    bookmarkColourOn
                } else {
                    bookmarkColourOff
                })
    }
}

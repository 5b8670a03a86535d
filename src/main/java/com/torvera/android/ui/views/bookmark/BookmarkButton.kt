/*
 * Shows a three-way bookmark state on a Material button: a saved or unsaved idle look with the
 * bookmark icon, or a loading look with a spinner and clicks turned off. Callers use only
 * setBookmarkState, which chooses one of two private helpers. The constructor loads the icon and
 * the three labels once, so each state change just reassigns them.
 */
package com.torvera.android.ui.views.bookmark

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import bookmarkui.BookmarkState
import com.google.android.material.button.MaterialButton
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import uiresources.AppDrawables
import uiresources.AppStrings

class BookmarkButton : MaterialButton {
    /**
     * One spinner is kept for the button's lifetime, so the stop call in the idle state halts the
     * same animation that loading started.
     */
    private val loadingDrawable = CircularProgressDrawable(context).apply { setStyle(CircularProgressDrawable.DEFAULT) }
    private val bookmarkIcon: Drawable?
    private val savedText: CharSequence
    private val saveText: CharSequence
    private val loadingText: CharSequence

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle) : super(context, attributeSet, defStyleAttr) {
        bookmarkIcon = DrawableLoader.getDrawable(context, AppDrawables.bookmarkIcon)
        savedText = context.getText(AppStrings.savedRecipe)
        saveText = context.getText(AppStrings.saveRecipe)
        loadingText = context.getText(AppStrings.loading)
    }

    private fun showIdleState(selected: Boolean, bookmarkText: CharSequence) {
        icon = bookmarkIcon
        isClickable = true
        // The selected flag is what tells saved apart from unsaved, so selector-based drawables
        // and tints can style the two idle looks differently.
        isSelected = selected
        text = bookmarkText
        loadingDrawable.stop()
    }

    private fun showLoadingState() {
        // Taps are ignored until an idle state sets the button clickable again.
        isClickable = false
        // Tint the spinner with the icon tint for the current drawable state
        loadingDrawable.setColorSchemeColors(iconTint.getColorForState(drawableState, iconTint.defaultColor))
        icon = loadingDrawable
        loadingDrawable.start()
        text = loadingText
    }

    fun setBookmarkState(bookmarkState: BookmarkState) {
        when (bookmarkState) {
            BookmarkState.BOOKMARKED -> showIdleState(selected = true, bookmarkText = savedText)
            BookmarkState.NOT_BOOKMARKED -> showIdleState(selected = false, bookmarkText = saveText)
            BookmarkState.LOADING -> showLoadingState()
        }
    }
}

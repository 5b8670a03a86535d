package com.torvera.android.ui.views.nestedscrollview

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * subclass of [NestedScrollView] that clears the focused view when a size change fails with an [IllegalArgumentException].
 */
class FocusClearingNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * A size change that throws IllegalArgumentException is not rethrown, so layout carries on.
     * The safe call skips clearing when nothing is focused.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        try {
            super.onSizeChanged(w, h, oldw, oldh)
        } catch (e: IllegalArgumentException) {
            findFocus()?.clearFocus()
        }
    }
}

/*
 * Makes each child of a linear, scroll-lockable list take a fixed share of the list's padded
 * extent along its orientation. All three layout-params factories pass the superclass result
 * through applyPeekSize. That method overwrites only the main-axis dimension and leaves the cross
 * axis as it was created.
 */
package com.torvera.android.ui.views.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class PeekingLinearLayoutManager constructor(private val peekRatio: Float) : ScrollDisableableLayoutManager() {

    private fun getAvailableWidth(): Int {
        return getWidth() - getPaddingLeft() - getPaddingRight()
    }

    private fun getAvailableHeight(): Int {
        return getHeight() - getPaddingTop() - getPaddingBottom()
    }

    private fun applyPeekSize(layoutParams: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        return when (getOrientation()) {
            HORIZONTAL -> {
                // Padded width times the ratio, truncated: a 1000px list with 20px padding on each
                // side and ratio 0.8 gives (1000 - 40) * 0.8 = 768px.
                layoutParams.width = (getAvailableWidth() * peekRatio).toInt()
                layoutParams
            }
            VERTICAL -> {
                layoutParams.height = (getAvailableHeight() * peekRatio).toInt()
                layoutParams
            }
            else -> layoutParams
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // apply ignores applyPeekSize's return value, which works because the params are changed
        // in place.
        return super.generateDefaultLayoutParams().apply(::applyPeekSize)
    }

    override fun generateLayoutParams(context: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return super.generateLayoutParams(context, attrs).apply(::applyPeekSize)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(layoutParams).apply(::applyPeekSize)
    }
}

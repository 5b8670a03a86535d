/*
 * Puts the same spacing on all four sides of every step thumbnail, read once in pixels from
 * report_step_spacing, so neighbours end up twice that apart.
 */
package com.torvera.core.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torvera.core.R

/**
 * Spaces the step thumbnails apart.
 */
class StepItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.report_step_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}

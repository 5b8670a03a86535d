/*
 * Adds spacing with only marginBetween set, taken from a dimension resource, in horizontal mode,
 * so each gap is split between the neighbours' left and right sides.
 */
package ui.recycler.decor

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.DimenRes

fun RecyclerView.addVerticalSpacing(margin: Int = DimenRes.defaultSpacing) =
    resources.getDimensionPixelOffset(margin)
        .let { LinearSpacingDecoration(0, 0, it, LinearLayoutManager.HORIZONTAL) }
        .let { addItemDecoration(it) }

/*
 * Records a parent in a view tag, read back only when the view has no real parent.
 */
package app.ui.viewtree

import android.view.View
import android.view.ViewParent

fun View.findViewParent(): ViewParent? =
    parent
        ?: when (val parent = getTag(R.id.view_tree_disjoint_parent)) {
            is ViewParent -> parent
            else -> null
        }

fun View.setViewParent(viewParent: ViewParent?) {
    setTag(R.id.view_tree_disjoint_parent, viewParent)
}

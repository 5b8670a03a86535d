/*
 * Keeps a RecyclerView vertically aligned with an AppBarLayout sibling, so the list follows the
 * bar as CoordinatorLayout reports the bar moving.
 */
package com.torvera.android.ui.views.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class FloatingToolbarBehaviour(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<RecyclerView>(context, attrs) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: RecyclerView,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        // This copies the absolute y, not an offset, so the list's top always matches the bar's
        // top; the default super call returns false.
        child.y = dependency.y
        return super.onDependentViewChanged(parent, child, dependency)
    }
}

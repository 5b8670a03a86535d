/*
 * Moves a floating action button up out of the way of a snackbar. CoordinatorLayout asks
 * layoutDependsOn which siblings to watch, then calls onDependentViewChanged as the snackbar moves
 * and onDependentViewRemoved once it is gone.
 */
package com.torvera.android.ui.views.behaviours

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

class FloatingActionButtonBehaviour(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<FloatingActionButton>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View): Boolean {
        val isSnackbar = dependency is Snackbar.SnackbarLayout
        if (isSnackbar) {
            val oldTranslationY = child.translationY
            // For example, a snackbar 120 px tall at translationY 120 (starting to slide in) gives
            // 0, and once settled at 0 gives -120, lifting the button by the full snackbar height.
            val newTranslationY = dependency.translationY - dependency.height
            child.translationY = newTranslationY
            // Returning true only when the value actually changed tells CoordinatorLayout that the
            // child moved.
            return oldTranslationY != newTranslationY
        }

        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: FloatingActionButton, dependency: View) {
        // Once the snackbar is removed, the button returns to its laid-out position.
        child.translationY = 0F
    }
}

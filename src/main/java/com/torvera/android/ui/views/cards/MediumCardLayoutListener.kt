package com.torvera.android.ui.views.cards

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Once the image layout is measured, gives the no-image layout the same height
 * and fits the story text into it.
 */
internal class MediumCardLayoutListener(
    private val view: View,
    private val cardView: RecipeCardMediumView,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Runs on every layout until the image layout has a size, then detaches, so it acts once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Throws ClassCastException unless the view is a ConstraintLayout.
            view as ConstraintLayout
            cardView.binding.summary.root.layoutParams.apply {
                height = view.height
                cardView.binding.summary.root.layoutParams = this
            }
            // Added after the height change, so the story's line limit uses the new height.
            cardView.binding.summary.subtitle.viewTreeObserver.addOnGlobalLayoutListener(
                MaxLinesOnLayoutListener(cardView.binding.summary.subtitle)
            )
        }
    }
}

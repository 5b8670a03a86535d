package com.torvera.android.ui.views.extensions

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.google.android.material.color.MaterialColors

/** Tints the toolbar's navigation icon (the up arrow) in the theme's colour for content on a surface. */
fun Toolbar.tintNavigationIcon() {
    navigationIcon?.setTint(MaterialColors.getColor(this, com.google.android.material.R.attr.colorOnSurface))
}

/** Adds the status bar's height to the view's top margin once the window's insets are known. */
fun View.addStatusBarTopMargin() {
    val baseTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = baseTop + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        }
        insets
    }
}

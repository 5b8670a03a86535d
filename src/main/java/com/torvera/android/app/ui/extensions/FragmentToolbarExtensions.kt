package com.torvera.android.app.ui.extensions

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment

/** Makes the fragment's own toolbar its top bar: it keeps clear of the status bar by the window's top inset. */
fun Fragment.setToolbarViewForFragment(toolbar: () -> Toolbar) {
    ViewCompat.setOnApplyWindowInsetsListener(toolbar()) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}

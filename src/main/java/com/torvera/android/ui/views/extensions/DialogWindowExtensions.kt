package com.torvera.android.ui.views.extensions

import android.view.ViewGroup
import android.view.Window

/** A dialog's window as wide as the screen, as tall as its content. */
fun setupDialogWindow(window: Window) {
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

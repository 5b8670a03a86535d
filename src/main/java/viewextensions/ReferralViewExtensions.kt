package viewextensions

import android.view.MenuItem
import android.view.View
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import app.ui.extensions.setDebouncedClickListener
import extensions.setupMenu

/** Inflates [menu] into the toolbar; [onClick] answers its items. */
fun Toolbar.inflateMenuWithListener(@MenuRes menu: Int, onClick: (MenuItem) -> Boolean) = setupMenu(menu, onClick)

/** A click that comes again within the debounce interval is dropped. */
fun View.onThrottledClick(onClick: (View) -> Unit) = setDebouncedClickListener { onClick(it) }

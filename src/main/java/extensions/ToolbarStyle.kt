package extensions

import androidx.appcompat.widget.Toolbar

/**
 * Tints the toolbar's up arrow in its title colour.
 */
fun Toolbar.style() {
    navigationIcon?.setTint(currentTextColor())
}

private fun Toolbar.currentTextColor(): Int =
    (0 until childCount).map { getChildAt(it) }.filterIsInstance<android.widget.TextView>().firstOrNull()?.currentTextColor
        ?: android.graphics.Color.BLACK

/** The toolbar's look on the onboarding screens: the same as [style]. */
fun Toolbar.styleToolbar() = style()

/** The toolbar's look on the cookbook editor: the same as [style]. */
fun Toolbar.applyNotificationsToolbarStyle() = style()

/** The toolbar's default look (the cookbook followers): the same as [style]. */
fun Toolbar.applyDefaultStyle() = style()

/** The toolbar's look on the cookbook collaborators: the same as [style]. */
fun Toolbar.applyToolbarStyle() = style()

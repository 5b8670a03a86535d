/*
 * Toolbar setup helpers: menu inflation with a click listener, a tinted navigation icon whose
 * default click navigates up, and a tinted overflow icon; icons come from getTintedDrawable with
 * shared default resources.
 */
package app.ui.extensions

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import resources.R

fun Toolbar.setMenuWithListener(@MenuRes resId: Int, clickListener: Toolbar.OnMenuItemClickListener) {
    // Inflates into the existing menu, so repeated calls add items again.
    inflateMenu(resId)
    setOnMenuItemClickListener(clickListener)
}

fun Toolbar.setNavigationButton(
    @DrawableRes iconResource: Int = R.drawable.ic_back_24,
    @ColorRes colorResource: Int = R.color.toolbar_icon_tint,
    onBackAction: (() -> Unit)? = { navigateUp() }
) {
    navigationIcon = context.getTintedDrawable(iconResource, colorResource)
    // Passing null for onBackAction leaves the button shown but doing nothing on click.
    setNavigationOnClickListener { onBackAction?.invoke() }
}

/**
 * Default back action: navigates up from the controller that Navigation finds for this
 * toolbar.
 */
private fun Toolbar.navigateUp() {
    Navigation.findNavController(this).navigateUp()
}

fun Toolbar.setOverflowIconTinted(
    @DrawableRes iconResource: Int = R.drawable.ic_more_vertical_24,
    @ColorRes colorResource: Int = R.color.toolbar_icon_tint
) {
    setOverflowIcon(context.getTintedDrawable(iconResource, colorResource))
}

/*
 * Holds the resource ids and the label mode that style the bottom navigation bar, with one shared
 * default built from app colour selectors and NavigationBarView.LABEL_VISIBILITY_LABELED.
 */
package com.torvera.android.app.home

import com.google.android.material.navigation.NavigationBarView
import com.sellevik.android.recipe.search.restoftheworld.R

data class BottomNavigationAppearance(
    val itemIconTintList: Int,
    val itemTextColor: Int,
    val labelVisibilityMode: Int,
    val backgroundTintColor: Int,
    val dividerColor: Int
) {
    internal companion object {
        private val DEFAULT = BottomNavigationAppearance(
            itemIconTintList = R.color.selector_one_experience_bottom_navigation_view_icon,
            itemTextColor = R.color.selector_one_experience_bottom_navigation_view_text,
            labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED,
            backgroundTintColor = R.color.bottomNavigationBackground,
            dividerColor = R.color.gray4
        )

        /**
         * Exposes the single DEFAULT instance read-only; because this is a data class, callers can
         * build variants with copy without changing it.
         */
        internal val default get() = DEFAULT
    }
}

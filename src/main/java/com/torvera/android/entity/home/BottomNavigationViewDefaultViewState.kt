/*
 * Pairs the bottom navigation items with the selected item.
 */
package com.torvera.android.entity.home

data class BottomNavigationViewDefaultViewState(
    val navigationItems: List<NavigationItem>,
    val navigationItemSelected: NavigationItem
) {
    /**
     * Recomputed on each access, keeping the order of the items.
     */
    val navigationItemIds: List<Int>
        get() = navigationItems.map { it.menuId }
}

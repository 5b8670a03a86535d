/*
 * Fills a BottomNavigationView menu from NavigationEntry items, adding each one with its menu id,
 * title and optional icon. The menu is rebuilt only when the current items differ from the
 * requested ones.
 */
package ui.bottomnav

import android.view.Menu
import com.google.android.material.bottomnavigation.BottomNavigationView
import home.navigation.NavigationEntry

fun Menu.addMenuItem(bottomNavigationItem: NavigationEntry) {
    add(Menu.NONE, bottomNavigationItem.navigationItem.menuId, Menu.NONE, bottomNavigationItem.titleResId).apply {
        bottomNavigationItem.iconResId?.let { setIcon(it) }
    }
}

fun BottomNavigationView.setItems(items: List<NavigationEntry>) {
    // Compares only presence and count, not order, so a reordered list with the same ids leaves
    // the menu unchanged.
    val areAllItemsPresent =
        items.all { item ->
            menu.findItem(item.navigationItem.menuId)?.let { true } ?: false
        }

    // The menu is only rebuilt when its content differs from the given items
    if (!areAllItemsPresent || menu.size() != items.size) {
        menu.clear()
        // Entries beyond the view's maxItemCount are not added.
        val itemsToShow = items.take(maxItemCount)

        itemsToShow.forEach { item ->
            menu.addMenuItem(item)
        }
    }
}

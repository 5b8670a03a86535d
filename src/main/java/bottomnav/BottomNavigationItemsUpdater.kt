package bottomnav

import com.google.android.material.bottomnavigation.BottomNavigationView
import home.navigation.NavigationEntry

/**
 * Rebuilds the menu from the entries, each under its item's menu id, keeping the selected item
 * where it is still shown.
 */
fun BottomNavigationView.updateItems(items: List<NavigationEntry>) {
    val selected = selectedItemId
    menu.clear()
    items.forEachIndexed { index, entry ->
        val item = menu.add(0, entry.navigationItem.menuId, index, entry.titleResId)
        entry.iconResId?.let { item.setIcon(it) }
    }
    if (menu.findItem(selected) != null) {
        selectedItemId = selected
    }
}

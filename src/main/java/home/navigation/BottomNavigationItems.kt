package home.navigation

/**
 * The tabs the bottom navigation shows, in order.
 */
data class BottomNavigationItems(val items: List<NavigationEntry>)

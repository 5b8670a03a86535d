/*
 * Defines the home navigation destinations, each pairing a NavigationItem with a title string
 * resource and an optional icon resource.
 */
package home.navigation

import com.torvera.android.entity.home.NavigationItem
import homeresources.IconIds
import homeresources.StringIds

/**
 * Being sealed, the set of entries is closed, so a when over them can be exhaustive; iconResId is
 * nullable even though every entry declared here supplies an icon.
 */
sealed class NavigationEntry(
    val navigationItem: NavigationItem,
    val titleResId: Int,
    val iconResId: Int?,
) {

    /**
     * AlsaDexEntry reuses the MY_LIBRARY_RENEWAL title and icon ids.
     */
    object AlsaDexEntry : NavigationEntry(
        navigationItem = NavigationItem.AlsaDex,
        titleResId = StringIds.MY_LIBRARY_RENEWAL,
        iconResId = IconIds.MY_LIBRARY_RENEWAL,
    )

    object CreateEntry : NavigationEntry(
        navigationItem = NavigationItem.Create,
        titleResId = StringIds.CREATE,
        iconResId = IconIds.CREATE,
    )

    object SearchEntry : NavigationEntry(
        navigationItem = NavigationItem.Search,
        titleResId = StringIds.SEARCH,
        iconResId = IconIds.SEARCH,
    )

    object YouEntry : NavigationEntry(
        navigationItem = NavigationItem.You.Tab,
        titleResId = StringIds.YOU,
        iconResId = IconIds.YOU,
    )
}

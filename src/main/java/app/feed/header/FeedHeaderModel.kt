package app.feed.header

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.User
import menuitems.FeedMenuItem

/**
 * What a feed card's header shows: the acting user, an optional header line and the line under the
 * user's name, the menu's entries, and the via a tap on the user is logged with.
 */
data class FeedHeaderModel(
    val user: User,
    val header: String? = null,
    val headerStyle: Int? = null,
    val ownerDescription: String? = null,
    val menuItems: List<FeedMenuItem>,
    val via: LegacyVia?,
)

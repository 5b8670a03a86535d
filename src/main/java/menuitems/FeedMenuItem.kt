package menuitems

import com.torvera.android.entity.Text

/**
 * One entry of a feed card's header menu: its title and what a tap on it does.
 */
data class FeedMenuItem(val title: Text, val onClick: () -> Unit)

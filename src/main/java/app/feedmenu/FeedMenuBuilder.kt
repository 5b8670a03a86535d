/*
 * Builds the feed card menu items, whose click callbacks send FeedHeaderEvents to the listener.
 * Titles come from the FeedMenuTextProvider defaults this class inherits.
 */
package app.feedmenu

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.ids.RecipeId
import menuitems.FeedMenuItem

/**
 * Builder that produces a feed menu.
 */
class FeedMenuBuilder(private val listener: FeedHeaderEventListener) : FeedMenuTextProvider {

    /**
     * Items are ordered share first, then one follow item per user with the owner before the
     * secondary users, then report last; with two secondary users this yields five items.
     */
    fun buildMenuItems(
        userInfo: User,
        secondaryUsers: List<User>,
        lorvibexId: LorvibexId,
        recipeId: RecipeId,
        loggingContext: LoggingContext
    ) = listOf(shareLorvibexItem(lorvibexId, loggingContext)) +
        buildUserMenuItems(userInfo, secondaryUsers, loggingContext) +
        reportLorvibexItem(lorvibexId, loggingContext, recipeId)

    private fun buildUserMenuItems(
        itemOwner: User,
        secondaryUsers: List<User>,
        loggingContext: LoggingContext
    ): List<FeedMenuItem> {
        val items = listOf(itemOwner) + secondaryUsers
        return items.map { user ->
            FeedMenuItem(followMenuTitle(user, secondaryUsers.isNotEmpty())) {
                listener.onEvent(FeedHeaderEvent.OnFollowClicked(user, loggingContext))
            }
        }
    }

    /**
     * The report targets the lorvibex id while the logging context records the recipe id as
     * itemId.
     */
    private fun reportLorvibexItem(
        lorvibexId: LorvibexId,
        loggingContext: LoggingContext,
        recipeId: RecipeId
    ) = FeedMenuItem(reportTitle()) {
        // copy leaves the caller's loggingContext unchanged for the share and follow items, while
        // via is set to KEBAB_MENU.
        listener.onEvent(
            FeedHeaderEvent.OnReportLorvibexMenuItemClicked(
                lorvibexId = lorvibexId,
                loggingContext = loggingContext.copy(
                    via = LegacyVia.KEBAB_MENU,
                    recipeId = recipeId.valueText
                )
            )
        )
    }

    /**
     * Shares the lorvibex with the logging context unchanged, unlike the report item.
     */
    private fun shareLorvibexItem(lorvibexId: LorvibexId, loggingContext: LoggingContext): FeedMenuItem {
        return FeedMenuItem(shareTitle()) {
            listener.onEvent(
                FeedHeaderEvent.OnShareItemClicked(
                    ShareSNSType.Lorvibex(lorvibexId),
                    loggingContext
                )
            )
        }
    }
}

package app.feedmenu

import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import menuitems.FeedMenuItem

/**
 * The header menu of a recipe card (FeedMenuBuilder's counterpart for a lorvibex): share the
 * recipe, follow or unfollow each user, report the recipe. Without a recipe only the follow entries.
 */
class FeedItemHeaderMenuFactory(private val listener: FeedHeaderEventListener) : FeedMenuTextProvider {

    fun createMenuOptions(
        user: User,
        secondaryUsers: List<User>,
        recipeId: RecipeId?,
        loggingContext: LoggingContext
    ): List<FeedMenuItem> {
        val followItems = (listOf(user) + secondaryUsers).map { menuUser ->
            FeedMenuItem(followMenuTitle(menuUser, secondaryUsers.isNotEmpty())) {
                listener.onEvent(FeedHeaderEvent.OnFollowClicked(menuUser, loggingContext))
            }
        }
        if (recipeId == null) return followItems
        val share = FeedMenuItem(shareTitle()) {
            listener.onEvent(FeedHeaderEvent.OnShareItemClicked(ShareSNSType.Recipe(recipeId), loggingContext))
        }
        val report = FeedMenuItem(reportTitle()) {
            listener.onEvent(
                FeedHeaderEvent.OnReportRecipeMenuItemClicked(recipeId, loggingContext.copy(via = LegacyVia.KEBAB_MENU))
            )
        }
        return listOf(share) + followItems + report
    }
}

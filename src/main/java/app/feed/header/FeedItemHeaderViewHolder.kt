/*
 * Binds a feed item in which one user followed another. It has a header for the owner with a menu,
 * and a user card for the followed user with their recipes or lorvibex. bind derives one logging
 * context from the shared feed context, with a via chosen by resolveVia and the display position.
 * It passes that context to both the menu factory and the card binder. The Factory companion
 * inflates the layout and wires each delegate to its own part of the binding.
 */
package app.feed.header

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeedLoggingContexts
import app.feed.FeedItem
import app.feed.ui.FeedEventListener
import app.feed.ui.FeedItemBinder
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedItemHeaderMenuFactory
import app.linkify2.LinkSpanApplier
import resources.StringResources
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import bindings.UserCardWithHeaderBinding
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeVisitLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext

class FeedItemHeaderViewHolder(
    private val binding: UserCardWithHeaderBinding,
    private val feedItemHeaderMenuFactory: FeedItemHeaderMenuFactory,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val userCardViewDelegate: FeedItemBinder,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Context of the inflated root view, used to look up the owner description string.
     */
    private val itemContext = binding.root.context


    /**
     * Recipes take precedence over a lorvibex, and an empty recipe list counts as none.
     */
    private fun resolveVia(item: FeedItem.NetworkUserFollowedItem): LegacyVia {
        // For example, null recipes with a non-null lorvibex give USERS_FOLLOWED_USER_LORVIBEX,
        // and empty recipes with a null lorvibex give USER_FOLLOWED_USER.
        return if (item.recipes.isNullOrEmpty().not()) LegacyVia.USER_FOLLOWED_USER_RECIPES
        else if (item.lorvibex != null) LegacyVia.USERS_FOLLOWED_USER_LORVIBEX
        else LegacyVia.USER_FOLLOWED_USER
    }

    fun bind(item: FeedItem.NetworkUserFollowedItem) {
        // Only via and position are overridden on the shared feed context, so each item logs its
        // own position.
        val loggingContext = FeedLoggingContexts.feedContext.copy(
            via = resolveVia(item),
            position = getDisplayPosition(),
        )
        // Menu options target the owner, with the followed user as a one-element list, and use the
        // same logging context as the card.
        val menuItems = feedItemHeaderMenuFactory.createMenuOptions(item.owner, listOf(item.followedUser), null, loggingContext)

        // The header has no header text or style, only the owner and a localized description;
        // resolveVia is called again and returns the same via as the logging context.
        val viewData = FeedHeaderModel(
            item.owner,
            header = null,
            headerStyle = null,
            ownerDescription = itemContext.getString(StringResources.feed_user_followed_user),
            menuItems,
            this.resolveVia(item),
        )
        feedItemHeaderViewDelegate.bind(viewData)
        // The card gets the same logging context, so its events carry the same via and position as
        // the menu's.
        userCardViewDelegate.bind(
            item.followedUser,
            item.recipes,
            item.lorvibex,
            loggingContext
        )
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            userCardEventListener: FeedEventListener,
            feedHeaderViewEventListener: FeedHeaderEventListener,
            linkHandler: LinkSpanApplier,
        ): FeedItemHeaderViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding = UserCardWithHeaderBinding.inflate(parent.layoutInflater, parent, false)
            val feedItemHeaderMenuFactory = FeedItemHeaderMenuFactory(feedHeaderViewEventListener)
            val headerViewDelegate = FeedHeaderViewDelegate(binding.header, feedHeaderViewEventListener)
            // Recipe visits from this card are logged with the FEED event reference.
            val userCardViewDelegate = FeedItemBinder(binding.userCard, userCardEventListener, linkHandler, RecipeVisitLog.EventRef.FEED)
            return FeedItemHeaderViewHolder(binding, feedItemHeaderMenuFactory, headerViewDelegate, userCardViewDelegate)
        }
    }
}

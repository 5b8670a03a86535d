/*
 * Renders one network-reacted recipe card in a RecyclerView and routes its taps to listeners. The
 * companion create inflates the binding, builds the header menu factory, header delegate and
 * reactions presenter from it, and passes them to the constructor. Each bind fills the header, the
 * Compose recipe summary, the bookmark button and the reactions from one item, and logs with a
 * context that holds the card's display position. Content taps emit OnRecipeDetailClicked,
 * bookmark taps emit OnBookmarkRecipe, and unbind drops the Compose content.
 */
package app.feed.userreacted

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeedLoggingContexts
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.feed.FeedItem.NetworkReactedRecipeItem
import app.feed.header.FeedHeaderModel
import app.feed.header.FeedHeaderViewDelegate
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedItemHeaderMenuFactory as FeedHeaderMenuFactory
import app.mise.compose.MiseTheme
import app.mise.compose.disposeWithLifecycle
import resources.StringResources
import app.ui.event.ViewEventHandler
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import bindings.BookmarkReactionsBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.reactions.ReactionLogRef
import feed.summary.FeedRecipeInfoSummary
import feed.summary.FeedRecipeInfoSummaryViewState

class UserReactedCardViewHolder(
    private val binding: BookmarkReactionsBinding,
    private val feedItemHeaderMenuFactory: FeedHeaderMenuFactory,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val reactionsViewDelegate: ReactionsPresenter,
    private val eventListener: ViewEventHandler<UserReactedCardEvent>,
    private val bookmarkListener: BookmarkEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Runs once per holder, at construction, not on each bind, because the same compose view
        // is reused across binds.
        binding.composeView.disposeWithLifecycle()
    }

    fun bind(item: NetworkReactedRecipeItem) {

        // Position is read at bind time, and the click listener below captures this context, so a
        // card bound at position 3 still logs 3 if items above it move and it is not rebound.
        val context = FeedLoggingContexts.feedContext.copy(
            position = getDisplayPosition()
        )

        // Menu options come from the main reactor, a one-element list holding the recipe author,
        // the recipe id and the position-bearing context.
        val menuItems = feedItemHeaderMenuFactory.createMenuOptions(
            item.mainReactor,
            listOf(item.recipe.user),
            item.recipe.id,
            context
        )

        // The header shows the reacting user, not the recipe author, with a fixed localized
        // message as the owner line.
        feedItemHeaderViewDelegate.bind(
            FeedHeaderModel(
                user = item.mainReactor,
                ownerDescription = itemView.context.getString(StringResources.userReactedRecipeMessage),
                menuItems = menuItems,
                via = LegacyVia.USER_REACTED_RECIPE
            )
        )

        bindRecipeInfo(item.recipe)
        bindHeaderClick(item.recipe)
        reactionsViewDelegate.bindFeedRecipe(item.recipe)

        // Each bind sets a new listener over the previous one, so a recycled holder reports the
        // item it was last bound to.
        binding.contentLayout.setOnClickListener {
            onRecipeClicked(item, context, it)
        }
    }

    /**
     * Sends only the recipe id and the context captured at bind time.
     */
    private fun onRecipeClicked(
        item: NetworkReactedRecipeItem,
        context: LoggingContext,
        view: View
    ) {
        eventListener.handleEvent(
            UserReactedCardEvent.OnRecipeDetailClicked(
                item.recipe.id,
                context
            )
        )
    }

    /**
     * Each bind replaces the compose content; a null title becomes an empty string, so the summary
     * always gets a non-null title.
     */
    private fun bindRecipeInfo(recipe: FeedRecipe) {
        binding.composeView.setContent {
            MiseTheme {
                FeedRecipeInfoSummary(
                    viewState = FeedRecipeInfoSummaryViewState(
                        recipeTitle = recipe.title.orEmpty(),
                        authorName = recipe.user.name,
                        authorAvatarImage = recipe.user.image,
                        recipeImage = recipe.image
                    )
                )
            }
        }
    }

    /**
     * The tap callback sends the recipe's bookmarkButtonState as it was at bind time, so the event
     * carries the state that was shown.
     */
    private fun bindHeaderClick(recipe: FeedRecipe) {
        binding.bookmarkButton.setBookmarkState(recipe.bookmarkButtonState) {
            onHeaderClicked(recipe = recipe)
        }
    }

    private fun onHeaderClicked(recipe: FeedRecipe) {
        bookmarkListener.handle(
            BookmarkRecipeEvent.OnBookmarkRecipe(
                recipeId = recipe.id,
                bookmarkButtonState = recipe.bookmarkButtonState,
                via = LegacyVia.USER_REACTED_RECIPE
            )
        )
    }

    /**
     * Drops the current composition; bindRecipeInfo sets new content on the next bind.
     */
    fun unbind() {
        binding.composeView.disposeComposition()
    }

    companion object {

        /**
         * The same header event listener feeds both the menu factory and the header delegate, and
         * each holder gets its own delegate and presenter.
         */
        fun create(
            parent: ViewGroup,
            userReactedCardEventListener: ViewEventHandler<UserReactedCardEvent>,
            reactionsSelectedEventListener: ReactionEventListener,
            feedHeaderViewEventListener: FeedHeaderEventListener,
            bookmarkListener: BookmarkEventHandler
        ): UserReactedCardViewHolder {

            // attachToParent is false because RecyclerView attaches the item view itself.
            val binding = BookmarkReactionsBinding.inflate(parent.layoutInflater, parent, false)
            val headerMenuFactory =
                FeedHeaderMenuFactory(feedHeaderViewEventListener)
            val headerViewDelegate =
                FeedHeaderViewDelegate(binding.header, feedHeaderViewEventListener)

            // Reactions log with a fixed context (network feed, user-reacted via, feed ref) that
            // holds no card position.
            val reactionsViewDelegate = ReactionsPresenter(
                binding.reactionsView,
                LoggingContext(
                    findMethod = LegacyFindMethod.NETWORK_FEED,
                    via = LegacyVia.USER_REACTED_RECIPE,
                    reactionLogRef = ReactionLogRef.FEED
                ),
                reactionsSelectedEventListener
            )

            return UserReactedCardViewHolder(
                binding,
                headerMenuFactory,
                headerViewDelegate,
                reactionsViewDelegate,
                userReactedCardEventListener,
                bookmarkListener
            )
        }
    }
}

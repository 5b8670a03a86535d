/*
 * Binds one IngredientRecipe into a card with three sections: a feed header, a reactions row and a
 * recipe card body. It also turns clicks into feed, header, reaction and bookmark events. The
 * Factory inflates the layout and builds one delegate per section from its sub-bindings, wiring
 * each delegate to its listener. bind then only passes fresh models to those delegates, so they
 * last as long as the holder and are reused for every item it is recycled onto. The header menu
 * and the reactions each get their own fixed logging context.
 */
package app.feed.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.databinding3.IngredientRecipeCardBinding
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedItemHeaderMenuFactory
import app.linkify2.LinkSpanApplier
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ingredient.IngredientRecipe
import com.torvera.android.entity.reactions.ReactionLogRef
import com.torvera.android.entity.reactions.ReactionResourceType
import feed2.FeedViewEvent
import feed2.FeedViewEventListener
import app.feed.header.FeedHeaderModel
import app.feed.header.FeedHeaderViewDelegate
import recipecard.FeedRecipeCard
import recipecard.FeedRecipeCardViewDelegate

class IngredientRecipeViewHolder(
    private val binding: IngredientRecipeCardBinding,
    private val feedRecipeCardViewDelegate: FeedRecipeCardViewDelegate,
    private val headerLoggingContext: LoggingContext,
    private val feedItemHeaderMenuFactory: FeedItemHeaderMenuFactory,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val reactionsViewDelegate: ReactionsPresenter,
    private val viewEventsListener: FeedViewEventListener,
    private val bookmarkListener: BookmarkEventHandler
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(ingredientRecipe: IngredientRecipe) {
        val recipe = ingredientRecipe.recipe
        // Computed once per bind and captured by the bookmark click lambda below. A click
        // therefore reports the state the item had when it was bound, and that state changes only
        // when bind runs again.
        val bookmarkState = if (ingredientRecipe.isBookmarked) {
            BookmarkButtonState.Bookmarked
        } else {
            BookmarkButtonState.UnBookmarked
        }
        // The menu options use the holder's fixed header logging context and the recipe id, and
        // they list no secondary users.
        val menuItem = feedItemHeaderMenuFactory.createMenuOptions(
            user = recipe.user,
            secondaryUsers = emptyList(),
            recipeId = recipe.id,
            loggingContext = headerLoggingContext
        )
        // Only user and menuItems are filled in. Header text, style, owner description and via are
        // all null for these cards.
        val headerModel = FeedHeaderModel(
            user = recipe.user,
            header = null,
            headerStyle = null,
            ownerDescription = null,
            menuItems = menuItem,
            via = null,
        )
        feedItemHeaderViewDelegate.bind(headerModel)

        // Reactions are keyed to the recipe id and are passed with an empty reacters list.
        reactionsViewDelegate.bind(
            resourceType = ReactionResourceType.Recipe(recipe.id),
            reactions = ingredientRecipe.reactions.toList(),
            reacters = emptyList()
        )

        // Hashtag clicks forward the clicked value inside OnRecipeHashtagClicked. Bookmark clicks
        // send OnBookmarkRecipe with the bind-time bookmarkState and a null via.
        feedRecipeCardViewDelegate.bind(
            FeedRecipeCard(
                title = recipe.title,
                image = recipe.image,
                isBookmarked = ingredientRecipe.isBookmarked,
                mentions = recipe.mentions,
                story = recipe.story,
                ingredients = recipe.ingredients
            ),
            onHashtagClicked = {
                viewEventsListener.onEvent(FeedViewEvent.OnRecipeHashtagClicked(it))
            },
            onBookmarkClicked = {
                bookmarkListener.handle(
                    BookmarkRecipeEvent.OnBookmarkRecipe(
                        recipeId = recipe.id,
                        bookmarkButtonState = bookmarkState,
                        via = null
                    )
                )
            }
        )

        // setOnClickListener replaces the listener from any earlier bind, so a recycled holder
        // opens only the recipe it currently shows.
        binding.root.setOnClickListener {
            viewEventsListener.onEvent(FeedViewEvent.OnRecipeClick(recipe.id))
        }
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            linkHandler: LinkSpanApplier,
            viewEventsListener: FeedViewEventListener,
            reactionsListener: ReactionEventListener,
            feedHeaderListener: FeedHeaderEventListener,
            bookmarkListener: BookmarkEventHandler,
        ): IngredientRecipeViewHolder {
            // Inflated without attaching, because RecyclerView attaches item views itself.
            val itemBinding = IngredientRecipeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Header menu events from every card log with the inspiration-feed find method and the
            // kebab-menu via. They use ingredient-detail-page refs for profile visits, follows and
            // shares.
            val headerLoggingContext = LoggingContext(
                findMethod = LegacyFindMethod.INSPIRATION_FEED,
                via = LegacyVia.KEBAB_MENU,
                profileVisitLogEventRef = ProfileVisitLogEventRef.INGREDIENT_DETAIL_PAGE,
                userFollowLogEventRef = UserFollowLogEventRef.INGREDIENT_DETAIL_PAGE,
                shareLogEventRef = ShareLogEventRef.INGREDIENT_DETAIL_PAGE,
            )

            // Each delegate is built here once per holder. The card body gets both the with-image
            // and without-image containers and a null clipboardManager. The header menu factory
            // and the header view delegate share feedHeaderListener. Reactions log with their own
            // context, which carries the feed reaction ref.
            return IngredientRecipeViewHolder(
                binding = itemBinding,
                feedRecipeCardViewDelegate = FeedRecipeCardViewDelegate(
                    topSectionBinding = itemBinding.ingredientRecipeWithImageContainer,
                    bottomSectionBinding = itemBinding.ingredientRecipeWithoutImageContainer,
                    linkHandler = linkHandler,
                    clipboardManager = null
                ),
                feedItemHeaderMenuFactory = FeedItemHeaderMenuFactory(feedHeaderListener),
                headerLoggingContext = headerLoggingContext,
                feedItemHeaderViewDelegate = FeedHeaderViewDelegate(
                    itemBinding.ingredientRecipeCardFeedHeader,
                    feedHeaderListener
                ),
                reactionsViewDelegate = ReactionsPresenter(
                    reactionGroup = itemBinding.ingredientRecipeCardReactionsContainer,
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.INSPIRATION_FEED,
                        reactionLogRef = ReactionLogRef.FEED
                    ),
                    listener = reactionsListener
                ),
                viewEventsListener = viewEventsListener,
                bookmarkListener = bookmarkListener
            )
        }
    }
}

/*
 * Binds one feed item about a recipe someone commented on into a card with a commenter header and
 * menu, a Compose recipe summary, a bookmark button, a comments section and reactions.
 * Factory.create inflates the layout, builds the header and reactions helpers on its subviews, and
 * passes them to the holder. Each bind derives a logging context from the shared feed context,
 * using this card's via and display position, and passes it to the header menu, the recipe click
 * and the view-all-comments action. Clicks become RecipeFeedEvent or bookmark events sent to the
 * listeners, and onRecycled disposes the Compose content.
 */
package app.feed.comments

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeedLoggingContexts
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.feed.FeedItem
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedItemHeaderMenuFactory as FeedHeaderMenuFactory
import app.linkify2.MentionLinkifier
import app.mise.compose.MiseTheme
import app.mise.compose.disposeWithLifecycle
import app.ui.event.ViewEventHandler
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import bindings.CommentedRecipeCardBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.reactions.ReactionLogRef
import resources.StringResources
import feed.summary.FeedRecipeInfoSummary
import feed.summary.FeedRecipeInfoSummaryViewState
import app.feed.header.FeedHeaderModel
import app.feed.header.FeedHeaderViewDelegate

class CommentedRecipeCardViewHolder(
    private val binding: CommentedRecipeCardBinding,
    private val feedItemHeaderMenuFactory: FeedHeaderMenuFactory,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val reactionsViewDelegate: ReactionsPresenter,
    private val eventListener: ViewEventHandler<in RecipeFeedEvent>,
    private val bookmarkListener: BookmarkEventHandler,
    mentionHandler: MentionLinkifier
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item view's context, used only to resolve the header string.
     */
    private val context = itemView.context
    /**
     * Via value used in the header model, the bookmark events and the per-bind logging context.
     */
    private val legacyVia = LegacyVia.USER_COMMENTED_RECIPE

    init {
        // The mention handler does not depend on the item, so it is set once here rather than on
        // every bind.
        binding.commentsView.mentionHandler = mentionHandler
        binding.commentedRecipeInfoComposeView.disposeWithLifecycle()
    }

    private fun bindComments(item: FeedItem.NetworkCommentedRecipeItem, loggingContext: LoggingContext) {
        // Japanese recipes get no comments section, and the click actions below are only installed
        // for other recipes.
        if (item.recipe.isJapanese()) {
            binding.commentsView.visibility = View.GONE
        } else {
            binding.commentsView.visibility = View.VISIBLE
            binding.commentsView.apply {
                // The actions are reassigned on every bind so that they capture the current item,
                // not one from before the holder was recycled.
                addCommentAction = { eventListener.handleEvent(RecipeFeedEvent.OnAddNewCommentClicked(item.recipe)) }
                viewAllCommentsAction =
                    { eventListener.handleEvent(RecipeFeedEvent.OnViewAllCommentClicked(item.recipe, loggingContext)) }
                latestCommentClickAction =
                    { eventListener.handleEvent(RecipeFeedEvent.OnCommentClicked(item.recipe, item.comment)) }
                updateCommentsVisibility(
                    isJpRegion = item.recipe.country == "JP" && item.recipe.language == "ja",
                    latestComment = item.comment
                )
            }
        }
    }

    private fun bindRecipeInfo(recipe: FeedRecipe, logging: LoggingContext) {
        binding.commentedRecipeInfoComposeView.setContent {
            MiseTheme {
                FeedRecipeInfoSummary(
                    viewState = FeedRecipeInfoSummaryViewState(
                        recipeTitle = recipe.title ?: "",
                        authorName = recipe.user.name,
                        authorAvatarImage = recipe.user.image,
                        recipeImage = recipe.image
                    )
                )
            }
        }

        binding.recipeCard.setOnClickListener {
            eventListener.handleEvent(RecipeFeedEvent.OnRecipeDetailClicked(recipe.id, logging))
        }
    }

    /**
     * Despite its name, this binds only the bookmark button; the click sends the bookmark state
     * captured at bind time.
     */
    private fun bindFeedHeader(recipe: FeedRecipe) {
        binding.bookmarkButton.setBookmarkState(recipe.bookmarkButtonState) {
            bookmarkListener.handle(
                BookmarkRecipeEvent.OnBookmarkRecipe(
                    recipe.id,
                    recipe.bookmarkButtonState,
                    legacyVia
                )
            )
        }
    }

    fun bind(item: FeedItem.NetworkCommentedRecipeItem) {
        // This shadows the context field with a LoggingContext, which is why the header string
        // below uses this.context.
        val context = FeedLoggingContexts.feedContext
            .copy(via = legacyVia, position = getDisplayPosition())

        val menu = feedItemHeaderMenuFactory.createMenuOptions(
            item.comment.user,
            listOf(item.recipe.user),
            item.recipe.id,
            context
        )
        val headerModel = FeedHeaderModel(
            item.comment.user,
            null,
            null,
            this.context.getString(StringResources.commentedRecipeHeader),
            menu,
            legacyVia
        )
        feedItemHeaderViewDelegate.bind(headerModel)

        bindRecipeInfo(item.recipe, context)
        bindFeedHeader(item.recipe)
        bindComments(item, context)

        reactionsViewDelegate.bindFeedRecipe(item.recipe)
    }

    /**
     * The adapter must call this when the holder is recycled, to release the composition set in
     * bindRecipeInfo; the next bind calls setContent again.
     */
    fun onRecycled() {
        binding.commentedRecipeInfoComposeView.disposeComposition()
    }

    companion object Factory {
        fun create(
            parent: ViewGroup,
            eventListener: ViewEventHandler<in RecipeFeedEvent>,
            reactionsSelectedEventListener: ReactionEventListener,
            feedHeaderViewEventListener: FeedHeaderEventListener,
            bookmarkListener: BookmarkEventHandler,
            mentionHandler: MentionLinkifier
        ): CommentedRecipeCardViewHolder {
            // The view is inflated with attachToRoot set to false because RecyclerView attaches
            // item views itself.
            val binding = CommentedRecipeCardBinding.inflate(parent.layoutInflater, parent, false)
            val headerMenuFactory = FeedHeaderMenuFactory(feedHeaderViewEventListener)
            val headerViewDelegate =
                FeedHeaderViewDelegate(binding.largeRecipeCardFeedHeader, feedHeaderViewEventListener)
            // This logging context is fixed when the holder is created, so unlike the per-bind
            // context it carries no position.
            val reactionsViewDelegate = ReactionsPresenter(
                binding.reactionsContainer,
                LoggingContext(
                    findMethod = LegacyFindMethod.NETWORK_FEED,
                    via = LegacyVia.USER_COMMENTED_RECIPE,
                    reactionLogRef = ReactionLogRef.FEED
                ),
                reactionsSelectedEventListener
            )

            return CommentedRecipeCardViewHolder(
                binding,
                headerMenuFactory,
                headerViewDelegate,
                reactionsViewDelegate,
                eventListener,
                bookmarkListener,
                mentionHandler
            )
        }
    }
}

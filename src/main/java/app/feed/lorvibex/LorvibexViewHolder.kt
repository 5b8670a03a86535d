/*
 * Binds a NetworkCommentedLorvibexItem into a card. bind builds one LoggingContext from the feed
 * context, then fills the header, lorvibex content, recipe, reactions and comments in turn. Each
 * click handler turns a user action into a LorvibexViewEvent sent to the single eventListener,
 * with the lorvibex and context captured at the latest bind. The reactions presenter keeps its own
 * fixed network-feed LoggingContext from creation rather than the per-bind one.
 */
package app.feed.lorvibex

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeedLoggingContexts
import coil3.load
import app.coil.withUserImageSmall
import app.feed.FeedItem
import app.feed.R
import app.feed.header.FeedHeaderModel
import app.feed.header.FeedHeaderViewDelegate
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedMenuBuilder
import app.linkify2.LinkSpanApplier
import app.linkify2.LinkType
import app.linkify2.MentionLinkifier
import app.ui.event.ViewEventHandler
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import bindings.LorvibexCommentBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.reactions.ReactionLogRef

/**
 * Feed card for a user commenting on a lorvibex. The menu builder and the header and reactions
 * delegates are created per holder by Factory.create. They stay bound to this holder's views
 * across recycling.
 */
class LorvibexViewHolder private constructor(
    private val binding: LorvibexCommentBinding,
    private val eventListener: ViewEventHandler<in LorvibexViewEvent>,
    private val feedItemHeaderMenuFactory: FeedMenuBuilder,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val reactionsViewDelegate: ReactionsPresenter,
    private val linkHandler: LinkSpanApplier,
    mentionHandler: MentionLinkifier
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set once at construction; bind never reassigns the mention handler.
     */
    init {
        binding.comments.mentionHandler = mentionHandler
    }

    /**
     * Read from itemView on each access; used here for the header's string lookup.
     */
    private val context: Context get() = itemView.context

    private fun bindComments(lorvibex: Lorvibex, comment: Comment?, loggingContext: LoggingContext) {
        // All three actions are reassigned on each bind, so a recycled holder's lambdas capture
        // the current lorvibex rather than an earlier one.
        binding.comments.apply {
            addCommentAction = { onAddCommentClicked(lorvibex, loggingContext) }
            viewAllCommentsAction = { onViewAllCommentsClicked(lorvibex, loggingContext) }
            latestCommentClickAction = { onLatestCommentClicked(lorvibex, loggingContext) }
            // Both checks must pass: country "JP" with any other language, or language "ja"
            // outside "JP", gives false. The comment may be null and is passed on as is.
            val isJapanese = lorvibex.recipe.country == "JP" && lorvibex.recipe.language == "ja"
            updateCommentsVisibility(isJapanese, comment)
        }
    }

    /**
     * Like the two handlers below, this only wraps the arguments into an event for eventListener.
     */
    private fun onAddCommentClicked(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        eventListener.handleEvent(LorvibexViewEvent.OnAddNewCommentClicked(lorvibex, loggingContext))
    }

    private fun onViewAllCommentsClicked(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        eventListener.handleEvent(LorvibexViewEvent.OnViewAllCommentClicked(lorvibex, loggingContext))
    }

    private fun onLatestCommentClicked(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        eventListener.handleEvent(LorvibexViewEvent.OnLatestCommentClicked(lorvibex, loggingContext))
    }

    /**
     * The name is set directly; the avatar is loaded with the small user image settings.
     */
    private fun bindAuthor(user: User) {
        binding.lorvibexContent.authorNameText.text = user.name

        binding.lorvibexContent.lorvibexAuthorImageView.let {
            it.load(user.image) {
                withUserImageSmall()
            }
        }
    }

    private fun bindLorvibex(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        // Replaced on every bind so a click never reports a previously bound lorvibex.
        binding.lorvibexContent.root.setOnClickListener { onLorvibexClicked(lorvibex, loggingContext, it) }

        bindImage(lorvibex)
        bindCaption(lorvibex)
        // Only the lorvibex's own author is shown in the content; the commenter appears in the
        // header.
        bindAuthor(lorvibex.user)
    }

    /**
     * The view argument is unused; only the lorvibex and logging context go into the event.
     */
    private fun onLorvibexClicked(lorvibex: Lorvibex, loggingContext: LoggingContext, it: View) {
        eventListener.handleEvent(LorvibexViewEvent.OnLorvibexClicked(lorvibex, loggingContext))
    }

    private fun bindImage(lorvibex: Lorvibex) {
        binding.lorvibexContent.lorvibexImageView.let {
            // Loaded with default settings, unlike the author avatar.
            it.load(lorvibex.image)
        }
    }

    private fun bindCaption(lorvibex: Lorvibex) {
        binding.lorvibexContent.captionText.apply {
            // The body is set first, then the applier is given the TextView holding that text.
            text = lorvibex.body

            linkHandler.processText(this) { linkText, linkType ->
                onHashtagClicked(linkText, linkType)
            }
        }
    }

    /**
     * linkType is dropped, so every link the applier reports becomes an OnLorvibexHashtagClicked
     * carrying only the link text.
     */
    private fun onHashtagClicked(linkText: String, linkType: LinkType) {
        eventListener.handleEvent(LorvibexViewEvent.OnLorvibexHashtagClicked(linkText))
    }

    private fun bindRecipe(lorvibex: Lorvibex, loggingContext: LoggingContext) {
        // Shows recipe title and recipe author; the click listener is replaced on each bind, like
        // the other listeners.
        binding.lorvibexCardRecipe.apply {
            bindRecipe(
                lorvibex.recipe.title,
                lorvibex.recipe.user
            )
            setOnClickListener { onRecipeClicked(lorvibex.recipe, lorvibex, loggingContext, it) }
        }
    }

    /**
     * Only the recipe and lorvibex IDs go into the event; the view is unused.
     */
    private fun onRecipeClicked(recipe: RecipeWithAuthorPreview, lorvibex: Lorvibex, loggingContext: LoggingContext, view: View) {
        eventListener.handleEvent(LorvibexViewEvent.OnRecipeClicked(recipe.id, lorvibex.id, loggingContext))
    }

    /**
     * user here is the commenter passed from bind, while lorvibex.user is the lorvibex author.
     */
    private fun bindHeader(lorvibex: Lorvibex, user: User, loggingContext: LoggingContext) {
        // The menu is built for the current user, with the lorvibex's author as the interested
        // user.
        val menuItems = feedItemHeaderMenuFactory.buildMenuItems(
            userInfo = user,
            secondaryUsers = listOf(lorvibex.user),
            lorvibexId = lorvibex.id,
            recipeId = lorvibex.recipe.id,
            loggingContext = loggingContext
        )

        // The header shows the commenting user, not the lorvibex author. Standing and activation
        // days are left null for this item type.
        feedItemHeaderViewDelegate.bind(
            FeedHeaderModel(
                user = user,
                ownerDescription = context.getString(R.string.commentedLorvibexTitle),
                menuItems = menuItems,
                via = LegacyVia.USER_COMMENTED_LORVIBEX
            )
        )
    }

    private fun bindReactions(lorvibex: Lorvibex) {
        // No per-bind LoggingContext is passed; the presenter uses the one given in
        // Factory.create.
        reactionsViewDelegate.bindLorvibex(lorvibex = lorvibex)
    }

    /**
     * Every part of the card and every listener is rebound here, so nothing from a previous item
     * survives recycling.
     */
    fun bind(commentedLorvibex: FeedItem.NetworkCommentedLorvibexItem) {

        // Position is read once per bind and captured in every click event until the next bind.
        // Other feedContext fields are kept by the copy.
        val loggingContext = FeedLoggingContexts.feedContext.copy(
            via = LegacyVia.USER_COMMENTED_LORVIBEX,
            position = getDisplayPosition(),
            lorvibexId = commentedLorvibex.lorvibex.id
        )

        // The header takes the comment's user; the other parts take the lorvibex itself.
        bindHeader(commentedLorvibex.lorvibex, commentedLorvibex.comment.user, loggingContext)
        bindLorvibex(commentedLorvibex.lorvibex, loggingContext)
        bindRecipe(commentedLorvibex.lorvibex, loggingContext)
        bindReactions(commentedLorvibex.lorvibex)
        // The comment is the only part of the item used solely by the comments block.
        bindComments(commentedLorvibex.lorvibex, commentedLorvibex.comment, loggingContext)
    }

    companion object Factory {

        fun create(
            parent: ViewGroup,
            commentedLorvibexEventListener: ViewEventHandler<in LorvibexViewEvent>,
            feedHeaderViewEventListener: FeedHeaderEventListener,
            reactionsSelectedEventListener: ReactionEventListener,
            linkHandler: LinkSpanApplier,
            mentionHandler: MentionLinkifier
        ): LorvibexViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = LorvibexCommentBinding.inflate(parent.layoutInflater, parent, false)
            // The same feedHeaderViewEventListener feeds both the menu builder and the header
            // delegate. The reactions presenter gets its own listener and a fixed NETWORK_FEED
            // context with the FEED reaction log reference.
            return LorvibexViewHolder(
                binding = binding,
                eventListener = commentedLorvibexEventListener,
                feedItemHeaderMenuFactory = FeedMenuBuilder(
                    listener = feedHeaderViewEventListener
                ),
                feedItemHeaderViewDelegate = FeedHeaderViewDelegate(
                    headerView = binding.lorvibexCardFeedHeader,
                    eventListener = feedHeaderViewEventListener
                ),
                reactionsViewDelegate = ReactionsPresenter(
                    binding.lorvibexContent.reactionGroupView,
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.NETWORK_FEED,
                        via = LegacyVia.USER_COMMENTED_LORVIBEX,
                        reactionLogRef = ReactionLogRef.FEED
                    ),
                    reactionsSelectedEventListener
                ),
                linkHandler,
                mentionHandler
            )
        }
    }
}

/*
 * Binds one network-feed recipe to a large recipe card and turns taps, swipes and link clicks into
 * events. bind fills the header, image carousel, title, description, comments, bookmark button and
 * reactions, sharing one LoggingContext whose via is KEBAB_MENU and whose position is the holder's
 * display position. Most actions go to the ViewEventHandler as FeedEvent values; bookmark taps go
 * to the BookmarkEventHandler. Because holders are reused, the page callback and tab mediator from
 * the previous bind are kept in fields so the next bind removes them first.
 */
package app.feed.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.analytics2.FeedLoggingContexts
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEvent
import app.feed.FeedItem
import app.feedcommon.R
import app.feedmenu.FeedHeaderEventListener
import app.feedmenu.FeedItemHeaderMenuFactory
import app.linkify2.LinkSpanApplier
import app.linkify2.LinkType
import app.linkify2.MentionLinkifier
import app.ui.event.ViewEventHandler
import app.ui.extensions.getDisplayPosition
import app.ui.extensions.layoutInflater
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import bindings.LargeRecipeCardBinding
import com.torvera.android.entity.Comment
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.feed.FeedRecipe
import com.torvera.android.entity.reactions.ReactionLogRef
import com.google.android.material.tabs.TabLayoutMediator
import feed.carousel.FeedCarouselAdapter
import app.feed.header.FeedHeaderModel
import app.feed.header.FeedHeaderViewDelegate
import ingredients.toIngredientsText

/**
 * In create, the header delegate and reactions presenter are built around views of this same
 * binding, so they write into this card.
 */
class FeedItemViewHolder(
    private val binding: LargeRecipeCardBinding,
    private val feedItemHeaderMenuFactory: FeedItemHeaderMenuFactory,
    private val feedItemHeaderViewDelegate: FeedHeaderViewDelegate,
    private val reactionsViewDelegate: ReactionsPresenter,
    private val eventListener: ViewEventHandler<FeedEvent>,
    private val bookmarkListener: BookmarkEventHandler,
    private val linkHandler: LinkSpanApplier,
    private val mentionHandler: MentionLinkifier
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Callback registered by the previous bind, kept so bindImages can unregister it before
     * swapping the adapter; without that, callbacks would pile up on the reused pager.
     */
    private var pageChangeListener: ViewPager2.OnPageChangeCallback? = null
    /**
     * Mediator from the previous bind, detached before a new one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    init {
        // Set once per holder, since the linkifier does not change between binds.
        binding.largeRecipeCardCommentsView.mentionHandler = mentionHandler
    }

    fun bind(item: FeedItem.NetworkRecipeItem) {
        // The position is read at bind time and captured in the click lambdas, so events log where
        // the card was when bound.
        val loggingContext = FeedLoggingContexts.feedContext.copy(
            via = LegacyVia.KEBAB_MENU,
            position = getDisplayPosition()
        )

        // Set up header
        val feedHeaderMenuOptions = feedItemHeaderMenuFactory.createMenuOptions(
            item.recipe.user,
            emptyList(),
            item.recipe.id,
            loggingContext
        )
        // The header uses the RECIPE_CARD via, while its menu options carry the KEBAB_MENU context
        // built above.
        val feedHeaderModel = FeedHeaderModel(
            item.recipe.user,
            null,
            null,
            null,
            feedHeaderMenuOptions,
            LegacyVia.RECIPE_CARD,
        )
        feedItemHeaderViewDelegate.bind(feedHeaderModel)
        bindImages(item, loggingContext)

        // Set up main recipe view
        binding.largeRecipeCardTitleText.text = item.recipe.title.orEmpty()
        // bindDescription picks its line limit by item.hasImages, the same flag that shows or
        // hides the carousel in bindImages.
        bindDescription(item)
        bindComments(item)
        bindBookmark(item, loggingContext)

        // Reactions bar
        reactionsViewDelegate.bindFeedRecipe(item.recipe)
        // Whole card is tappable
        binding.root.setOnClickListener { view -> onItemClicked(item, loggingContext, view) }
    }

    /**
     * Hides the whole comments block when recipe.isJapanese() is true; otherwise wires the click
     * actions and lets the view decide which parts to show.
     */
    private fun bindComments(item: FeedItem.NetworkRecipeItem) {
        if (item.recipe.isJapanese()) {
            binding.largeRecipeCardCommentsView.isVisible = false
            return
        }

        // Set back to visible because a reused card may have been hidden by an earlier Japanese
        // recipe.
        binding.largeRecipeCardCommentsView.isVisible = true
        binding.largeRecipeCardCommentsView.run {
            addCommentAction = { emitAddCommentClicked(item) }
            viewAllCommentsAction = { emitViewAllCommentsClicked(item) }
            val latestComment = item.latestComment
            if (latestComment != null) {
                // Assigned only when a latest comment exists, capturing the non-null local.
                latestCommentClickAction = { emitLatestCommentClicked(item, latestComment) }
            }
            val language = item.recipe.language
            // True only when both match; for example, country "JP" with language "en" gives false.
            val isJapaneseLanguage = item.recipe.country == "JP" && language == "ja"
            updateCommentsVisibility(isJapaneseLanguage, latestComment, item.recipe.commentsCount)
        }
    }

    private fun bindImages(item: FeedItem.NetworkRecipeItem, loggingContext: LoggingContext) {
        // The group is shown when the item has images and hidden otherwise.
        binding.largeRecipeCardCoverImageGroup.isGone = !item.hasImages

        val recipeImages = item.recipeImages
        binding.largeRecipeCardCoverImagePager.run {
            // Drops the previous item's callback before the new adapter is set.
            pageChangeListener?.let { unregisterOnPageChangeCallback(it) }
            // A new adapter per bind, given the same event handler and logging context as the
            // card.
            adapter = FeedCarouselAdapter(item, eventListener, loggingContext)
            // Every bound card starts on the first image.
            currentItem = 0
            offscreenPageLimit = 2
            // Swipe events are reported only when there is more than one image; with one image no
            // callback is registered.
            if (recipeImages.size > 1) {
                addPageChangeListener(item, loggingContext, recipeImages)
            }
        }

        // The new mediator's attach fills the tabs from the pager's current adapter, so it runs
        // after the adapter is set above.
        tabLayoutMediator?.detach()
        // The tab lambda sets no text or icon, so the tabs only mark pages.
        tabLayoutMediator = TabLayoutMediator(binding.largeRecipeCardPageIndicatorTabLayout, binding.largeRecipeCardCoverImagePager) { _, _ ->
            // No-op
        }.apply { attach() }
        // Hide tabs for single image
        binding.largeRecipeCardPageIndicatorTabLayout.isVisible = recipeImages.size > 1
    }

    /**
     * Chooses the text and line limit by whether the card has images. With images it shows the
     * story, else the ingredients text, else hides the view; for example, a blank story with
     * ingredients "2 eggs" shows the ingredients. Without images only the story is used.
     */
    private fun bindDescription(item: FeedItem.NetworkRecipeItem) {
        val story = item.recipe.story
        val descriptionTextView = binding.largeRecipeCardDescriptionText
        if (item.hasImages) {
            descriptionTextView.maxLines = descriptionTextView.context.resources.getInteger(
                R.integer.feed_item_description_max_lines
            )

            val ingredients = item.recipe.ingredients
            val ingredientsText = ingredients.toIngredientsText(descriptionTextView.context)
            // Made visible before the when, so only its else branch hides the view.
            descriptionTextView.isGone = false
            when {
                !story.isNullOrBlank() -> descriptionTextView.text = story
                !ingredientsText.isBlank() -> descriptionTextView.text = ingredientsText
                else -> descriptionTextView.isGone = true
            }
        } else {
            descriptionTextView.maxLines = descriptionTextView.context.resources.getInteger(
                R.integer.feed_item_description_without_images_max_lines
            )

            descriptionTextView.isGone = story.isNullOrBlank()
            // Set even when hidden, so a null story clears the previous card's text.
            descriptionTextView.text = story
        }
        // Links are applied after the text is final; hashtag taps are sent through
        // emitHashtagClicked.
        linkHandler.processText(descriptionTextView, ::emitHashtagClicked)
        // Mentions are linkified on the same view after hashtags, from the recipe's mention list.
        mentionHandler.linkifyMentions(descriptionTextView, null, item.recipe.mentions)
    }

    private fun bindBookmark(item: FeedItem.NetworkRecipeItem, loggingContext: LoggingContext) {
        val recipe = item.recipe
        // The click lambda captures this recipe, so a tap sends the bookmark state it had when
        // bound.
        binding.largeRecipeCardBookmarkButton.setBookmarkState(recipe.bookmarkButtonState) {
            emitBookmarkClicked(recipe, loggingContext)
        }
    }

    private fun addPageChangeListener(
        item: FeedItem.NetworkRecipeItem,
        loggingContext: LoggingContext,
        recipeImages: List<Image>
    ) {
        // Each selection reports the recipe id text, image count and new page; swiping to the
        // third of four images gives totalStepPhotos 4 and position 2.
        val listener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                eventListener.handleEvent(
                    FeedEvent.OnRecipeStepsPhotoScrolled(
                        item.recipe.id.valueText,
                        loggingContext,
                        recipeImages.size,
                        position
                    )
                )
            }
        }
        // Stored so the next bindImages can unregister it.
        pageChangeListener = listener
        binding.largeRecipeCardCoverImagePager.registerOnPageChangeCallback(listener)
    }

    private fun onItemClicked(
        item: FeedItem.NetworkRecipeItem,
        context: LoggingContext,
        view: View
    ) {
        // Sends the recipe id with the logging context captured in bind.
        eventListener.handleEvent(FeedEvent.OnRecipeDetailClicked(item.recipe.id, context))
    }

    private fun emitAddCommentClicked(
        item: FeedItem.NetworkRecipeItem
    ) {
        eventListener.handleEvent(FeedEvent.OnAddNewCommentClicked(item.recipe))
    }

    private fun emitViewAllCommentsClicked(
        item: FeedItem.NetworkRecipeItem
    ) {
        eventListener.handleEvent(FeedEvent.OnViewAllCommentClicked(item.recipe))
    }

    private fun emitLatestCommentClicked(
        item: FeedItem.NetworkRecipeItem,
        comment: Comment
    ) {
        eventListener.handleEvent(FeedEvent.OnLatestCommentClicked(item.recipe, comment))
    }

    /**
     * Reports the tapped text as a hashtag event whatever its link type.
     */
    private fun emitHashtagClicked(text: String, linkType: LinkType) {
        eventListener.handleEvent(FeedEvent.OnRecipeHashtagClicked(text))
    }

    private fun emitBookmarkClicked(
        recipe: FeedRecipe,
        loggingContext: LoggingContext
    ) {
        // Bookmark taps go to bookmarkListener, not eventListener, and pass only the via from the
        // context, which bind sets to KEBAB_MENU.
        bookmarkListener.handle(
            BookmarkRecipeEvent.OnBookmarkRecipe(
                recipe.id,
                recipe.bookmarkButtonState,
                loggingContext.via
            )
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewEventListener: ViewEventHandler<FeedEvent>,
            bookmarkListener: BookmarkEventHandler,
            linkHandler: LinkSpanApplier,
            reactionsSelectedEventListener: ReactionEventListener,
            feedHeaderViewEventListener: FeedHeaderEventListener,
            mentionHandler: MentionLinkifier
        ): FeedItemViewHolder {
            // Inflated without attaching to parent; RecyclerView adds the view itself.
            val binding = LargeRecipeCardBinding.inflate(parent.layoutInflater, parent, false)

            val feedItemMenuFactory = FeedItemHeaderMenuFactory(feedHeaderViewEventListener)

            // The reactions presenter gets its own context, NETWORK_FEED with the FEED reaction
            // ref, separate from the context built in bind.
            return FeedItemViewHolder(
                binding,
                feedItemMenuFactory,
                FeedHeaderViewDelegate(
                    binding.largeRecipeCardFeedHeader,
                    feedHeaderViewEventListener
                ),
                ReactionsPresenter(
                    binding.recipeCardReactionsContainer,
                    LoggingContext(findMethod = LegacyFindMethod.NETWORK_FEED, reactionLogRef = ReactionLogRef.FEED),
                    reactionsSelectedEventListener
                ),
                viewEventListener,
                bookmarkListener,
                linkHandler,
                mentionHandler
            )
        }
    }
}

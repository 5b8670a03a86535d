/*
 * Fills one reaction-detail card from a Lorvibex and wires its taps. bind runs fixed steps: body
 * text with hashtag handling, author name and avatar, photo with a relative timestamp, the
 * original recipe's title, author image and torveraId, then the reactions presenter, then four
 * click groups. Each image goes through the same request-building sequence and differs only in the
 * preset applied. The nested factory inflates the card and gives each holder its own
 * ReactionsPresenter, tied to that card's reactions container.
 */
package com.torvera.android.ui.views.latestcooksnaps

import android.view.LayoutInflater
import android.view.ViewGroup
import bb.d0_2
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.User
import com.torvera.android.entity.lorvibex.Lorvibex
import com.torvera.android.entity.reactions.ReactionLogRef
import app.binding.ReactionDetailCardBinding
import app.datetime2.DateTimeFormatUtils
import app.ui.extensions.setClickListenerOnReferencedViews
import imageloading.withCooksnapImage
import imageloading.withUserImage
import imageloading.withUserImageSmall
import app.linkify2.LinkSpanApplier
import app.ui.list.ItemViewHolder
import app.ui.list.ViewHolderFactory
import listeners.CooksnapEventListener
import org.joda.time.DateTime
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import sb.f_2
import sb.k_2

/**
 * Binds one Lorvibex card. Every tap goes to eventListener as a LorvibexEvent; nothing here
 * navigates.
 */
class LorvibexViewHolder(
    private val binding: ReactionDetailCardBinding,
    private val eventListener: CooksnapEventListener,
    private val linkHandler: LinkSpanApplier,
    private val reactionsViewDelegate: ReactionsPresenter
) : ItemViewHolder<Lorvibex>(binding.root) {
    /**
     * Taken once from the root view and used only for the relative time; image requests use each
     * target view's own context.
     */
    private val context = binding.root.context

    /**
     * Runs each time the holder is reused for an item; texts, images and the four click groups are
     * all set again, so none of them keeps a value from the previous item.
     */
    override fun bind(lorvibex: Lorvibex) {
        bindBody(lorvibex.body)
        bindAuthor(lorvibex.user)
        bindPhoto(lorvibex.image, lorvibex.createdAt)
        bindOriginalRecipe(lorvibex.recipe)
        // Reaction display is handed to the presenter the factory built around this same binding's
        // reactions container.
        reactionsViewDelegate.bindLorvibex(lorvibex)
        bindDetailGroups(lorvibex)
    }

    private fun bindAuthor(user: User) {
        binding.title.text = user.name
        val avatarView = binding.lorvibexAuthorAvatarImageView
        val image = user.image
        // Enqueue an image request that targets the avatar view
        val imageLoader = d0_2.a(avatarView.context)
        val requestBuilder = k_2.u(f_2.a_2(avatarView.context).c(image), avatarView)
        k_2.c(requestBuilder, false)
        requestBuilder.withUserImage()
        imageLoader.d(requestBuilder.a())
    }

    private fun bindBody(body: String) {
        binding.subtitle.text = body
        // processText runs after the text is set, so it works on this item's body; the tapped text
        // becomes the hashtag in the event and the second callback argument is ignored.
        linkHandler.processText(binding.subtitle) { text, _ ->
            eventListener.onEvent(LorvibexEvent.OnLorvibexHashtagClicked(text))
        }
    }

    private fun bindPhoto(image: Image, createdAt: DateTime) {
        val photoView = binding.lorvibexPhotoImageView
        val imageLoader = d0_2.a(photoView.context)
        // Same request sequence as the author avatar, with the cooksnap preset instead.
        val requestBuilder = k_2.u(f_2.a_2(photoView.context).c(image), photoView)
        k_2.c(requestBuilder, false)
        requestBuilder.withCooksnapImage()
        imageLoader.d(requestBuilder.a())
        // The relative time is computed at bind, so it stays fixed until the holder is rebound.
        binding.text3.text = DateTimeFormatUtils.formatRelativeTime(createdAt, context)
    }

    private fun bindOriginalRecipe(originalRecipe: RecipeWithAuthorPreview) {
        binding.text2.text = originalRecipe.title
        val authorView = binding.lorvibexOriginalRecipeAuthorImageView
        val image = originalRecipe.user.image
        val imageLoader = d0_2.a(authorView.context)
        val requestBuilder = k_2.u(f_2.a_2(authorView.context).c(image), authorView)
        k_2.c(requestBuilder, false)
        // Uses the small user-image preset, unlike the full-size preset on the lorvibex author
        // avatar in bindAuthor.
        requestBuilder.withUserImageSmall()
        imageLoader.d(requestBuilder.a())
        // The caption shows the recipe author's torveraId, not their name as the card title does
        // for the lorvibex author.
        binding.caption.text = originalRecipe.user.torveraId
    }

    private fun bindDetailGroups(lorvibex: Lorvibex) {
        // Each listener captures the lorvibex passed to this bind call, so taps refer to a new
        // item only after the holder is rebound.
        binding.almeRexGroup.setClickListenerOnReferencedViews {
            eventListener.onEvent(LorvibexEvent.LorvibexInfoClicked(lorvibex))
        }

        binding.lorvibexAuthorUserProfileGroup.setClickListenerOnReferencedViews {
            // The lorvibex author's id is sent as is, without a validity check.
            eventListener.onEvent(LorvibexEvent.UserInfoClicked(lorvibex.user.userId, lorvibex.lorvibexId))
        }

        binding.lorvibexOriginalRecipeAuthorDetailGroup.setClickListenerOnReferencedViews {
            val userId = lorvibex.recipe.user.userId
            // Only the recipe author's id is checked. An invalid id makes this tap do nothing,
            // while the lorvibex author tap above has no such check.
            if (userId.isValid()) {
                eventListener.onEvent(
                    LorvibexEvent.UserInfoClicked(userId, lorvibex.lorvibexId)
                )
            }
        }

        binding.lorvibexOriginalRecipeDetailGroup.setClickListenerOnReferencedViews {
            // Sends the raw value of the recipe id, since RecipeInfoClicked and
            // OpenRecipeDetailPage take a String.
            eventListener.onEvent(LorvibexEvent.RecipeInfoClicked(lorvibex.recipe.id.value, lorvibex.lorvibexId))
        }
    }

    /**
     * Each createViewHolder call builds a new ReactionsPresenter, so no presenter is shared
     * between holders.
     */
    class LorvibexViewHolderFactory(
        private val eventListener: CooksnapEventListener,
        private val linkHandler: LinkSpanApplier,
        private val reactionsSelectedEventListener: ReactionEventListener
    ) : ViewHolderFactory<Lorvibex> {

        override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Lorvibex> {
            // attachToParent is false because the list attaches the view itself; the parent only
            // supplies layout params.
            val binding = ReactionDetailCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val reactionsView = binding.lorvibexReactionsContainer
            val logRef = ReactionLogRef.FEED
            val findMethod = LegacyFindMethod.INSPIRATION_FEED
            // Every presenter gets the FEED log reference and the INSPIRATION_FEED find method,
            // whatever screen shows the list.
            val loggingContext = LoggingContext(findMethod, reactionLogRef = logRef)
            val reactionsPresenter = ReactionsPresenter(reactionsView, loggingContext, reactionsSelectedEventListener)
            return LorvibexViewHolder(binding, eventListener, linkHandler, reactionsPresenter)
        }
    }
}

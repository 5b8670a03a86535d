/*
 * Binds a lorvibex card view state into a flat, stroked Material card: the lorvibex image, its
 * author, the message, the linked recipe's title and author, and a relative publish time.
 * Construction inflates the layout and styles the card. initReactions then builds a
 * ReactionsPresenter over the reactions view. bind fills every field and passes any reaction list
 * to that presenter through bindReactions. Both click actions are attached again on each bind, so
 * a reused card takes the newest callbacks.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.binding.ReactionsBinding
import app.coil.withLorvibexImage
import app.coil.withUserImageSmall
import app.datetime2.formatRecentRelativeTime
import app.feed.cards.LorvibexCardLargeViewState
import app.resources.ColorRes
import app.resources.DimenRes
import app.ui.extensions.layoutInflater
import app.ui.extensions.setInvisibleIfNull
import app.ui.extensions.setVisibleOrGone
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionsPresenter
import coil3.load
import coil3.request.allowHardware
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionsGroupView
import com.google.android.material.card.MaterialCardView

/**
 * Lorvibex card with reactions. Call initReactions before bind whenever the view state may carry
 * reactions.
 */
class LorvibexCardLargeView : MaterialCardView {

    /**
     * Set only by initReactions; reading it before that throws
     * UninitializedPropertyAccessException, so bind must not reach bindReactions before
     * initReactions has run.
     */
    private lateinit var reactionsViewDelegate: ReactionsPresenter

    /**
     * Property initializers run before the constructor body, so the layout is already inflated
     * when the constructor styles the card and when bind uses its views.
     */
    private val binding = ReactionsBinding.inflate(layoutInflater, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        elevation = 0f
        setStrokeColor(ContextCompat.getColor(context, ColorRes.cardStroke))
        strokeWidth = resources.getDimensionPixelSize(DimenRes.cardStrokeWidth)
    }

    fun bind(
        viewState: LorvibexCardLargeViewState,
        lorvibexClickAction: () -> Unit,
        recipeClickAction: () -> Unit,
    ) = with(binding) {
        // The row opens the recipe and the body opens the lorvibex; setOnClickListener replaces
        // the earlier listener, so repeated binds don't stack handlers.
        row.setOnClickListener { recipeClickAction() }
        body.setOnClickListener { lorvibexClickAction() }
        icon.load(viewState.lorvibexImage) {
            allowHardware(false)
            withLorvibexImage()
        }
        name.text = viewState.lorvibexAuthorName
        avatar.load(viewState.lorvibexAuthorImage) {
            allowHardware(false)
            withUserImageSmall()
        }
        name.text = viewState.lorvibexAuthorName
        label.text = viewState.lorvibexMessage
        // The lambda gets the reactions group view as its receiver and the list as it; this is the
        // only path in this class that touches reactionsViewDelegate.
        reactions.setInvisibleIfNull(viewState.reactions) {
            bindReactions(viewState, this, it)
        }
        countText.text = viewState.recipeTitle
        userImage.load(viewState.recipeAuthorImage) {
            allowHardware(false)
            withUserImageSmall()
        }
        userName.text = viewState.recipeAuthorName
        totalText.setVisibleOrGone(
            viewState.publishedAt.formatRecentRelativeTime(context)
        ) { view, text -> view.text = text }
    }

    private fun bindReactions(
        viewState: LorvibexCardLargeViewState,
        reactionsGroupView: ReactionsGroupView,
        data: List<ReactionItem>,
    ) {
        // Reactions are keyed to the lorvibex id, not the recipe id; the last list is always empty
        // here.
        reactionsViewDelegate.bind(ReactionResourceType.Lorvibex(viewState.lorvibexId), data, emptyList())
    }

    fun initReactions(loggingContext: LoggingContext, reactionsEventListener: ReactionEventListener) {
        reactionsViewDelegate = ReactionsPresenter(binding.reactions, loggingContext, reactionsEventListener)
    }
}

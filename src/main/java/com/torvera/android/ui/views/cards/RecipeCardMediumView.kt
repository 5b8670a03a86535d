/*
 * Binds a recipe card view state into a flat, stroked Material card holding two alternative
 * layouts: an image layout (bookmark binding) and a text layout (summary binding) that shows the
 * story. bind picks one and fills it, then binds reactions unless the reactions view is gone.
 * bindReactionsListener decides whether reactions show and creates their presenter, so it must run
 * before bind for reactions to reach a presenter. A layout listener added at construction copies
 * the image layout's measured height onto the text layout once.
 */
package com.torvera.android.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.BookmarkItemBinding
import app.binding.RecipeSummaryBinding
import app.binding.ReactionsBinding2
import app.coil.withUserImageSmall
import app.datetime2.formatRecentRelativeTime
import app.feed.cards.RecipeCardMediumViewState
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
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.ui.views.bookmark.BookmarkButtonComposeView
import com.torvera.android.entity.reactions.ReactionItem
import com.torvera.android.ui.views.reactions.ReactionsGroupView
import com.google.android.material.card.MaterialCardView

class RecipeCardMediumView : MaterialCardView {

    /**
     * Stays null until bindReactionsListener gets two non-null arguments; until then the ?. call
     * in bindReactions does nothing.
     */
    private var reactionsViewDelegate: ReactionsPresenter? = null
    /**
     * Declared above init so it is inflated by the time init registers the listener; internal so
     * MediumCardLayoutListener can resize summary from outside the class.
     */
    internal val binding: ReactionsBinding2 = ReactionsBinding2.inflate(layoutInflater, this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        elevation = 0f
        setStrokeColor(ContextCompat.getColor(context, ColorRes.cardStroke))
        strokeWidth = resources.getDimensionPixelSize(DimenRes.cardStrokeWidth)
        // The listener waits until bookmark.root has a nonzero measured size, removes itself,
        // gives summary.root that height and then caps the story's line count, so this happens
        // once per view.
        binding.bookmark.root.viewTreeObserver.addOnGlobalLayoutListener(
            MediumCardLayoutListener(binding.bookmark.root, this)
        )
    }

    fun bind(
        viewState: RecipeCardMediumViewState,
        bookmarkAction: () -> Unit,
    ) {
        // The text layout is used only when there is no recipe image and the story is non-empty;
        // e.g. recipeImage null with story "" still takes the image layout and loads a null image.
        if (viewState.recipeImage == null && (viewState.story.isNotEmpty())) {
            // INVISIBLE rather than GONE keeps bookmark.root measured and taking space, so its
            // height is still available to the listener that sizes the summary layout.
            binding.bookmark.root.isInvisible = true
            binding.summary.root.isInvisible = false
            bindNoImageLayout(binding.summary, viewState, bookmarkAction)
        } else {
            binding.summary.root.isVisible = false
            binding.bookmark.root.isVisible = true
            bindImageLayout(binding.bookmark, viewState, bookmarkAction)
        }
        with(binding) {
            // bindReactionsListener sets GONE when either argument is null; in that state
            // reactions are not bound at all.
            if (reactions.visibility != View.GONE) {
                reactions.setInvisibleIfNull(viewState.reactions) {
                    bindReactions(viewState, this, it)
                }
            }
        }
    }

    private fun bindNoImageLayout(
        summaryBinding: RecipeSummaryBinding,
        viewState: RecipeCardMediumViewState,
        bookmarkAction: () -> Unit,
    ) = with(summaryBinding) {
        bookmark.setVisibleOrGone(viewState.bookmarkButtonState) { button, state ->
            bindBookmarkWithoutImage(bookmarkAction, button, state)
        }
        image.load(viewState.authorImage) {
            allowHardware(false)
            withUserImageSmall()
        }
        title.text = viewState.authorName
        meta.text = viewState.title
        caption.setVisibleOrGone(
            viewState.publishedAt.formatRecentRelativeTime(context)
        ) { view, text -> view.text = text }
        subtitle.text = viewState.story
    }

    private fun bindReactions(
        viewState: RecipeCardMediumViewState,
        reactionsGroupView: ReactionsGroupView,
        data: List<ReactionItem>,
    ) {
        reactionsViewDelegate?.bind(ReactionResourceType.Recipe(viewState.recipeId), data, emptyList())
    }

    private fun bindBookmarkWithoutImage(
        action: () -> Unit,
        bookmarkButton: BookmarkButtonComposeView,
        state: BookmarkButtonState
    ) {
        bookmarkButton.setBookmarkState(state) { action.invoke() }
    }

    private fun bindImageLayout(
        imageBinding: BookmarkItemBinding,
        viewState: RecipeCardMediumViewState,
        bookmarkAction: () -> Unit,
    ) = with(imageBinding) {
        bookmark.setVisibleOrGone(viewState.bookmarkButtonState) { button, state ->
            bindBookmarkWithImage(bookmarkAction, button, state)
        }
        image.load(viewState.recipeImage)
        icon.load(viewState.authorImage) {
            allowHardware(false)
            withUserImageSmall()
        }
        title.text = viewState.authorName
        subtitle.text = viewState.title
        caption.setVisibleOrGone(
            viewState.publishedAt.formatRecentRelativeTime(context)
        ) { view, text -> view.text = text }
    }

    private fun bindBookmarkWithImage(
        action: () -> Unit,
        bookmarkButton: BookmarkButtonComposeView,
        state: BookmarkButtonState
    ) {
        bookmarkButton.setBookmarkState(state) { action.invoke() }
    }

    fun bindReactionsListener(
        loggingContext: LoggingContext?,
        reactionsEventListener: ReactionEventListener?,
    ) {
        // A presenter needs both values. If either is null the reactions view is hidden, which
        // also makes bind skip reactions; any presenter already created is kept.
        if (loggingContext != null && reactionsEventListener != null) {
            binding.reactions.visibility = View.VISIBLE
            reactionsViewDelegate = ReactionsPresenter(binding.reactions, loggingContext, reactionsEventListener)
        } else binding.reactions.visibility = View.GONE
    }
}

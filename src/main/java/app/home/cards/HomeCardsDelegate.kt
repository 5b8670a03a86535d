/*
 * Sends each card view event to one of five card delegates and handlers, and merges their outgoing
 * channels into a single effect flow. A screen calls handleEvent for each card event it receives,
 * collects cards to run the effects, and calls clearCards to reset all five together.
 */
package app.home.cards

import app.comments2.CommentedLorvibexCardDelegate
import app.comments2.CommentedRecipeCardDelegate
import app.comments2.FeedCommentEventHandler
import app.comments2.FeedRecipeEventHandler
import app.comments2.LorvibexCarouselDelegate
import app.feed.comments.RecipeFeedEvent
import app.feed.userreacted.UserReactedCardEvent
import app.feed.view.FeedEvent
import app.galvilio.LorvibexViewEvent
import app.ui.event.ViewEvent
import feedeffects.FeedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import app.feed.lorvibex.LorvibexViewEvent as LorvibexCardEvent

/**
 * The network feed's cards: hands each card's view event to the delegate of that card and merges
 * what the delegates send back into one flow of effects for the screen.
 */
class HomeCardsDelegate internal constructor(
    private val commentedLorvibexCardDelegate: CommentedLorvibexCardDelegate,
    private val commentedRecipeCardDelegate: CommentedRecipeCardDelegate,
    private val lorvibexCarouselDelegate: LorvibexCarouselDelegate,
    private val feedCommentEventHandler: FeedCommentEventHandler,
    private val feedRecipeEventHandler: FeedRecipeEventHandler,
) {
    /**
     * receiveAsFlow makes each effect go to one collector only. merge then interleaves the five
     * flows in arrival order, with no fixed order across delegates.
     */
    val cards: Flow<FeedEffect> = merge(
        commentedLorvibexCardDelegate.events.receiveAsFlow(),
        commentedRecipeCardDelegate.events.receiveAsFlow(),
        lorvibexCarouselDelegate.events.receiveAsFlow(),
        feedCommentEventHandler.events.receiveAsFlow(),
        feedRecipeEventHandler.events.receiveAsFlow(),
    )

    fun handleEvent(event: ViewEvent) {
        // The first matching branch wins, so the order matters only if one event type is a subtype
        // of another. A ViewEvent that matches no branch does nothing.
        when (event) {
            is LorvibexCardEvent -> commentedLorvibexCardDelegate.onViewEvent(event)
            is RecipeFeedEvent -> commentedRecipeCardDelegate.onViewEvent(event)
            is LorvibexViewEvent -> lorvibexCarouselDelegate.onViewEvent(event)
            is FeedEvent -> feedCommentEventHandler.handleEvent(event)
            is UserReactedCardEvent -> feedRecipeEventHandler.handleEvent(event)
        }
    }

    /**
     * Calls reset on every delegate and handler that the constructor takes. A new one added there
     * also needs a reset call here, or its state outlives a cleared feed.
     */
    fun clearCards() {
        commentedLorvibexCardDelegate.reset()
        commentedRecipeCardDelegate.reset()
        lorvibexCarouselDelegate.reset()
        feedCommentEventHandler.reset()
        feedRecipeEventHandler.reset()
    }
}

/*
 * Holds one shared event stream per kind of app event, so producers and consumers that reach the
 * same EventPipelines instance can exchange events without knowing each other. Every stream is a
 * MutableSharedFlow with no replay, so a collector only sees events emitted after it starts
 * collecting, and an event emitted while nobody collects is lost. The alias getters below return
 * the very same flow objects, not new ones.
 */
package app.events

import app.actions.BookmarkAction
import app.actions.BottomTabEvent
import com.torvera.android.entity.DeepLink
import app.actions.CommentAction
import app.actions.MideNorAction
import app.actions.DrawerEvent
import app.actions.DrawerStateEventGroup
import app.actions.FeedEvent
import app.actions.NavigationEvent
import app.actions.RecentlyViewedAction
import app.actions.RecipeAction
import app.actions.ReactionEvent
import app.actions.TabSelectionAction
import app.actions.UserAction
import app.actions.ViewEventBase
import kotlinx.coroutines.flow.MutableSharedFlow
import perks.PremiumPerkEvent
import pipelineevents.ReelPipelineEvent
import pipelineevents.SearchResultsLoaded

class EventPipelines {
    val notificationEvents = MutableSharedFlow<RecipeAction>(replay = 0)
    val profileEvents = MutableSharedFlow<UserAction>(replay = 0)
    /**
     * Shares its element type with settingsEvents, yet they are separate flows: an event emitted
     * on one never reaches collectors of the other.
     */
    val cookbookEvents = MutableSharedFlow<DrawerStateEventGroup>(replay = 0)
    val searchEvents = MutableSharedFlow<FeedEvent>(replay = 0)
    val recipeEvents = MutableSharedFlow<ViewEventBase>(replay = 0)
    val uploadEvents = MutableSharedFlow<NavigationEvent>(replay = 0)
    val commentEvents = MutableSharedFlow<MideNorAction>(replay = 0)
    val feedEvents = MutableSharedFlow<TabSelectionAction>(replay = 0)
    val followEvents = MutableSharedFlow<CommentAction>(replay = 0)
    val settingsEvents = MutableSharedFlow<DrawerStateEventGroup>(replay = 0)
    val reactionEvents = MutableSharedFlow<ReactionEvent>(replay = 0)
    /**
     * Same element type as profileEvents but a separate stream; userActions below points here, not
     * at profileEvents.
     */
    val loginEvents = MutableSharedFlow<UserAction>(replay = 0)
    val shareEvents = MutableSharedFlow<DrawerEvent>(replay = 0)
    val sessionEvents = MutableSharedFlow<BookmarkAction>(replay = 0)
    val adEvents = MutableSharedFlow<RecentlyViewedAction>(replay = 0)
    val bottomTabEvents = MutableSharedFlow<BottomTabEvent>(replay = 0)
    val deepLinkEvents = MutableSharedFlow<DeepLink>(replay = 0)
    val reelEvents = MutableSharedFlow<ReelPipelineEvent>(replay = 0)
    val searchResultsActions = MutableSharedFlow<SearchResultsLoaded>(replay = 0)
    val premiumPerkEvents = MutableSharedFlow<PremiumPerkEvent>(replay = 0)

    // The names other callers give the same streams.
    val recipeActions get() = notificationEvents
    val userActions get() = loginEvents
    val mideNorActions get() = commentEvents
    val events get() = reelEvents
}

/*
 * Builds the welcome's content when Load is dispatched and turns feature clicks into one-off
 * navigation events. load reads the user's name in viewModelScope and builds a WelcomeFeature for
 * every WelcomeFeatureId from string resources. It then splits out the one named by the arguments
 * as the highlight, and state stays Loading until that is done. Clicks on the highlight and on the
 * other features go through the same open, which sends an event on a buffered channel that the
 * screen collects as events.
 */
package welcomescreen

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import welcomemodel.WelcomeFeature
import welcomemodel.WelcomeFeatureId
import welcomemodel.WelcomeNewPsUserAction
import welcomemodel.WelcomeNewPsUserEvent
import welcomemodel.WelcomeNewPsUserState

/**
 * The welcome of a new subscriber: greets him by name (without one, the plain greeting), puts the feature of its
 * arguments first and lists the others; each feature's button opens the part of the app it unlocks.
 */
class WelcomeNewPsUserViewModel(
    private val args: WelcomeNewPsUserFragmentArgs,
    private val currentUserRepository: CurrentUserRepository,
    private val resources: Resources,
) : ViewModel() {

    /**
     * Only load changes this, from Loading to Content. Nothing sets it back.
     */
    private val mutableState = MutableStateFlow<WelcomeNewPsUserState>(WelcomeNewPsUserState.Loading)
    val state: StateFlow<WelcomeNewPsUserState> = mutableState

    /**
     * Buffered, so events sent before the screen collects wait in the channel. receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<WelcomeNewPsUserEvent>(Channel.BUFFERED)
    val events: Flow<WelcomeNewPsUserEvent> = eventChannel.receiveAsFlow()

    /**
     * HighlightClicked and FeatureClicked lead to the same event for the same id.
     */
    fun dispatch(action: WelcomeNewPsUserAction) {
        when (action) {
            WelcomeNewPsUserAction.Load -> load()
            is WelcomeNewPsUserAction.HighlightClicked -> open(action.id)
            is WelcomeNewPsUserAction.FeatureClicked -> open(action.id)
        }
    }

    private fun load() {
        viewModelScope.launch {
            // If requireUser fails, suspendRunCatching catches the failure and the title becomes
            // an empty string, so the content still shows.
            val name = suspendRunCatching { currentUserRepository.requireUser().name }.getOrNull().orEmpty()
            val features = WelcomeFeatureId.entries.map(::feature)
            // first cannot miss, because features holds one entry per enum value. With highlight
            // SAVED_RECIPES, features - highlight leaves search and feed, in enum order.
            val highlight = features.first { it.id == args.highlight }
            mutableState.value = WelcomeNewPsUserState.Content(name, highlight, features - highlight)
        }
    }

    private fun open(id: WelcomeFeatureId) {
        // trySend returns at once, so open runs from a plain, non-suspending call.
        eventChannel.trySend(
            when (id) {
                WelcomeFeatureId.POPULAR_SEARCH -> WelcomeNewPsUserEvent.NavigateSearch
                WelcomeFeatureId.SAVED_RECIPES -> WelcomeNewPsUserEvent.NavigateSavedRecipes
                WelcomeFeatureId.INSPIRATION_FEED -> WelcomeNewPsUserEvent.NavigateInspirationFeed
            }
        )
    }

    /**
     * The texts are read from resources on each load. The feed's tint is 0, which WelcomeFeature
     * takes as no tint.
     */
    private fun feature(id: WelcomeFeatureId): WelcomeFeature = when (id) {
        WelcomeFeatureId.POPULAR_SEARCH -> WelcomeFeature(
            id, R.color.primary, R.drawable.ic_search, resources.getString(R.string.welcome_new_ps_user_search_title),
            resources.getString(R.string.welcome_new_ps_user_search_description), resources.getString(R.string.welcome_new_ps_user_search_button)
        )
        WelcomeFeatureId.SAVED_RECIPES -> WelcomeFeature(
            id, R.color.primary, R.drawable.ic_bookmark_filled, resources.getString(R.string.welcome_new_ps_user_saved_title),
            resources.getString(R.string.welcome_new_ps_user_saved_description), resources.getString(R.string.welcome_new_ps_user_saved_button)
        )
        WelcomeFeatureId.INSPIRATION_FEED -> WelcomeFeature(
            id, 0, R.drawable.ic_premium, resources.getString(R.string.welcome_new_ps_user_feed_title),
            resources.getString(R.string.welcome_new_ps_user_feed_description), resources.getString(R.string.welcome_new_ps_user_feed_button)
        )
    }
}

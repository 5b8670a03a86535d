/*
 * Drives a challenge web view. On creation it works out the page url and title, then publishes a
 * load-page state. Urls the screen reports are either turned into native navigation actions or
 * saved and published as a new load state. The current url is kept in SavedStateHandle under one
 * key, and buildCurrentUrl reads it with a fallback to the bundle url. saveCurrentUrl must run
 * before emitLoadPage, because the state's url, JavaScript flag and token all come from
 * buildCurrentUrl.
 */
package com.torvera.android.challenges.webview

import analytics.Analytics
import app.coroutines.suspendRunCatching
import app.util2.DeepLinkViaParser
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import challenges.ChallengesRepository
import com.torvera.android.analyticscontract.puree.logs.challenges.ChallengeSubmitRecipeLog
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.isTorveraHost
import com.torvera.android.entity.toChallengeId
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.ids.UserId
import torvera.device.DeviceInfo
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import config.NetworkConfiguration

class ChallengeWebviewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val challengeBundle: ChallengeBundle,
    private val appInfoRepository: DeviceInfo,
    private val torveraLinkUtils: DeepLinkViaParser,
    private val networkConfiguration: NetworkConfiguration,
    private val analytics: Analytics,
    private val challengesRepository: ChallengesRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * BUFFERED lets trySend queue actions before the screen collects them. receiveAsFlow hands
     * each action to one collector only. When the buffer is full, trySend fails and the action is
     * not delivered.
     */
    private val _actions = Channel<ChallengeNavigationAction>(Channel.BUFFERED)

    val actions: Flow<ChallengeNavigationAction>
        get() = _actions.receiveAsFlow()

    /**
     * Stays null until the first emitLoadPage, and stays null for good if the initial challenge
     * fetch fails.
     */
    private val _state = MutableStateFlow<WebviewViewState?>(null)

    val state: StateFlow<WebviewViewState?>
        get() = _state

    /**
     * Read by emitLoadPage, so it must be set before the page is emitted. It stays null if the
     * title-only fetch fails.
     */
    private var challengeTitle: String? = null

    init {
        viewModelScope.launch(ioDispatcher) {
            // With no bundle url, the challenge is fetched for its url and name. If the fetch
            // fails, both stay unset, no page is emitted and the screen says that the page could
            // not be loaded.
            if (challengeBundle.url.isNullOrBlank()) {
                // The url is saved before emitLoadPage so that buildCurrentUrl returns it. On
                // failure a Dismiss action is sent instead of a page.
                suspendRunCatching { challengesRepository.getChallenge(challengeBundle.challengeId) }.onSuccess { challenge ->
                    saveCurrentUrl(challenge.url)
                    challengeTitle = challenge.name
                    emitLoadPage(refreshPage = true)
                }.onFailure { _actions.trySend(ChallengeNavigationAction.Dismiss) }
            } else {
                if (challengeBundle.title.isNullOrBlank()) {
                    suspendRunCatching { challengesRepository.getChallenge(challengeBundle.challengeId) }.onSuccess { challenge ->
                        challengeTitle = challenge.name
                    }
                    emitLoadPage(refreshPage = true)
                } else {
                    challengeTitle = challengeBundle.title
                    emitLoadPage(refreshPage = true)
                }
            }
        }
    }

    // Only Torvera hosts receive the auth token
    private fun resolveAuthToken(uri: URI): String? {
        // A URI without a host gives null here, which is passed on as an empty string.
        return if (isTorveraHost(uri.host.orEmpty()))
            networkConfiguration.authToken
        else
            null
    }

    private fun handleUrl(url: String, refreshPage: Boolean) {
        if (refreshPage || url != buildCurrentUrl()) {
            // The URI constructor throws URISyntaxException on a malformed url, and nothing here
            // catches it.
            val deepLink = DeepLink(URI(url))
            when (deepLink.actionName) {
                // The three matched link types become native actions and do not save the url, so
                // the current url and state stay as they were.
                DeepLink.Action.CHALLENGE_ENTRY.linkName -> {
                    // The id leads the challenge's segment, e.g. "/gb/challenges/42-summer-soup/entries/new"
                    // gives 42, as the deep links read it.
                    val challengeId = deepLink.toChallengeId()
                    analytics.log(ChallengeSubmitRecipeLog(challengeId.toString()))
                    _actions.trySend(ChallengeNavigationAction.OpenEligibleRecipeList(challengeId))
                }
                DeepLink.Action.VIEW_RECIPE.linkName -> {
                    val recipeId = deepLink.extractId()
                    val deepLinkUri = deepLink.uri.toString()
                    val deepLinkVia = torveraLinkUtils.extractViaParameter(deepLink)

                    _actions.trySend(ChallengeNavigationAction.OpenRecipeViewFragment(recipeId, deepLinkUri, deepLinkVia))
                }
                DeepLink.Action.VIEW_USER.linkName -> {
                    val deepLinkUri = deepLink.uri.toString()
                    // first() throws on an empty match list, and toLong throws on a non-numeric
                    // group.
                    val userId = UserId(deepLink.matchGroups.first().toLong())

                    _actions.trySend(ChallengeNavigationAction.OpenUserProfileFragment(userId, deepLinkUri))
                }
                else -> {
                    // Any other url becomes the current page, and refreshPage is passed through as
                    // shouldLoadPage.
                    saveCurrentUrl(url)
                    emitLoadPage(refreshPage)
                }
            }
        }
    }

    private fun emitLoadPage(refreshPage: Boolean) {
        val title = challengeTitle
        val url = buildCurrentUrl()
        // JavaScript and the auth token use the same host test, so they are both set or both unset
        // for a url.
        val shouldEnableJavaScript = isTorveraHost(URI.create(buildCurrentUrl()).host.orEmpty())
        val userAgent = appInfoRepository.userAgent
        val authToken = resolveAuthToken(URI.create(buildCurrentUrl()))
        _state.value = WebviewViewState.LoadPageState(
            title = title,
            url = url,
            isJavaScriptEnabled = shouldEnableJavaScript,
            userAgent = userAgent,
            authToken = authToken,
            shouldLoadPage = refreshPage,
        )
    }

    fun buildCurrentUrl(): String {
        return buildString {
            // The saved url wins over the bundle url, so pages the user has moved to survive state
            // restoration.
            val base = savedStateHandle.get<String>(currentUrlKey) ?: challengeBundle.url ?: ""
            append(base)
            // For example, a find method named SEARCH appends "?ref=search", or "&ref=search" when
            // the base already has a query. With no find method, nothing is appended.
            challengeBundle.loggingContext.findMethod?.let { findMethod ->
                append((if (base.contains('?')) "&" else "?") + "ref=" + findMethod.name.lowercase())
            }
        }
    }

    /**
     * Reload, back and dismiss only forward an action. OnLoadPage goes to handleUrl with
     * isRefreshing as refreshPage.
     */
    fun onEvent(viewEvent: WebviewViewEvent) {
        when (viewEvent) {
            WebviewViewEvent.OnReloadRequested -> _actions.trySend(ChallengeNavigationAction.ReloadPage)
            is WebviewViewEvent.OnBackPressed -> _actions.trySend(ChallengeNavigationAction.NavigateBack)
            is WebviewViewEvent.OnDismissRequested -> _actions.trySend(ChallengeNavigationAction.Dismiss)
            is WebviewViewEvent.OnLoadPage -> handleUrl(viewEvent.url, viewEvent.isRefreshing)
        }
    }

    /**
     * Overwrites the stored url and emits no state; a caller must follow it with emitLoadPage for
     * the view to update.
     */
    fun saveCurrentUrl(value: String) {
        savedStateHandle[currentUrlKey] = value
    }

    companion object {
        /**
         * The single SavedStateHandle key that holds the current page url.
         */
        private const val currentUrlKey = "currentUrlKey"
    }
}

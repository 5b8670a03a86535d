/*
 * Drives what the saved-recipes widget shows, based on the session and the current user. Without
 * an auth token, it renders the factory's loading state synchronously. Otherwise it shows
 * LoadingState, fetches a fresh user on delegateScope, and renders a state derived from the
 * bookmark count. If the fetch fails, it logs the error and shows LoginRequiredState instead.
 * Rendering happens on the main dispatcher, and the last built state is kept so dispose can clear
 * it after cancelling pending work.
 */
package widget

import app.auth.repository.AuthTokenStore
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.savedrecipes.widget.SavedRecipesWidgetRenderer
import app.savedrecipes.widget.WidgetState2
import app.savedrecipes.widget.WidgetStateFactory
import app.widget.feed.SavedRecipesState
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetContext(
    private val session: AuthTokenStore,
    private val currentUserRepository: CurrentUserRepository,
    private val stateFactory: WidgetStateFactory,
    private val viewUpdater: SavedRecipesWidgetRenderer,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) {

    /**
     * Null until a state is built. It is replaced on each update and cleared by dispose.
     */
    private var viewState: SavedRecipesState? = null

    fun dispose() {
        delegateScope.cancel()
        viewState?.clear()
    }

    fun updateWidget() {
        if (!session.hasAuthToken()) {
            // createLoadingState may return null; then nothing is rendered and viewState becomes
            // null.
            viewState = stateFactory.createLoadingState()?.also { state ->
                state.process(viewUpdater)
            }
            return
        }

        viewUpdater.updateWidgets(WidgetState2.LoadingState)
        delegateScope.launch {
            suspendRunCatching {
                currentUserRepository.requireFreshUser()
            }
                .onSuccess { currentUser ->
                    withContext(Dispatchers.Main) {
                        // Assigned on the main dispatcher, so it is written on the same thread as
                        // the unauthenticated branch.
                        viewState = stateFactory.stateFor(currentUser.bookmarkCount)
                        viewState?.process(viewUpdater)
                    }
                }
                .onFailure { error ->
                    logger.onError(error)
                    withContext(Dispatchers.Main) {
                        viewUpdater.updateWidgets(WidgetState2.LoginRequiredState)
                    }
                }
        }
    }
}

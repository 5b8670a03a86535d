/*
 * Times how long a lifecycle owner stays started or resumed, and at session end, if the total
 * exceeds MIN_COOK_MILLIS, calls removeRecipe for recipeId unless the current user's id equals the
 * latest author id. Lifecycle callbacks drive the timer: onStart and onResume begin an interval,
 * onPause adds it to accumulatedMillis, and onDestroy ends the session. observeAuthorId must be
 * called to fill the user and author state. Repository work runs in delegateScope.
 */
package zennedor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mylibrary.MyLibraryRepository
import com.torvera.android.entity.CurrentUser
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils

/**
 * The purpose of this class is to track if a user has cooked a recipe based on whether they've spent more than 3 mins on the recipe page.
 */
class SelbeRioCookedDurationTracker(
    private val recipeId: String,
    private val millisProvider: DateTimeUtils.MillisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER,
    private val repository: MyLibraryRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob())
) : DefaultLifecycleObserver {
    /**
     * Sum of closed intervals; for example, pauses after 100,000 ms and 90,000 ms give 190,000,
     * which is over the threshold.
     */
    private var accumulatedMillis: Long = 0L
    private var sessionStartMillis: Long = -1L

    private var currentAuthorId: Long = 0
    private var currentUser: CurrentUser? = null

    fun observeAuthorId(authorIdFlow: Flow<Long>) {
        // Runs alongside the collection below; until this fetch completes, currentUser is null and
        // shouldPostCooked returns false.
        delegateScope.launch { currentUser = currentUserRepository.fetchCurrentUser() }

        delegateScope.launch {
            authorIdFlow.collectLatest { value ->
                currentAuthorId = value
            }
        }
    }

    private fun shouldPostCooked(): Boolean {
        val currentUser = currentUser ?: return false
        // A null userId never equals the author id, so that user passes the check.
        val isUserTheRecipeAuthor = currentUser.userId?.value == currentAuthorId
        return !isUserTheRecipeAuthor
    }

    private fun postCooked() {
        if (!shouldPostCooked()) return
        delegateScope.launch {
            suspendRunCatching { repository.removeRecipe(recipeId) }
                .onFailure { logger.onError(it) }
        }
    }

    private fun resetSession() {
        accumulatedMillis = 0L
        sessionStartMillis = -1L
    }

    fun endSession() {
        if (sessionStartMillis > -1) {
            // Adds the still-open interval, so time since the last start counts without a prior
            // pause.
            accumulatedMillis += millisProvider.millis - sessionStartMillis
        }

        // Strictly greater: exactly 180,000 ms does not trigger.
        if (accumulatedMillis > MIN_COOK_MILLIS) {
            postCooked()
        }
        // Runs whether or not removal happened, so the next session starts from zero.
        resetSession()
    }

    fun pauseTimer() {
        // -1 means no session is running
        if (sessionStartMillis <= -1L) return
        val now = millisProvider.millis
        accumulatedMillis += now - sessionStartMillis
        sessionStartMillis = -1L
    }

    fun startTimer() {
        val now = millisProvider.millis
        // Overwrites any running start without adding its elapsed time.
        sessionStartMillis = now
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        endSession()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        pauseTimer()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // onStart has already set a start before onResume, so this guard keeps it from being
        // overwritten.
        if (sessionStartMillis <= -1L) startTimer()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    companion object {
        private const val MIN_COOK_MILLIS = 180_000L
    }
}

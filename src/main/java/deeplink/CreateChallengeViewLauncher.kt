/*
 * Opens the challenge detail screen for a challenge deep link after trying to fetch that
 * challenge, showing a loading state on the given view while the fetch runs. launch registers this
 * object as an observer of the caller's lifecycle and starts the fetch in that lifecycle's
 * coroutine scope. On either outcome it hides loading and passes a title and URL to
 * dispatchChallengeIntent, which packs them into screen arguments and sends a navigation
 * PendingIntent. The only state kept between calls is the lifecycle currently observed.
 */
package deeplink

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import challenges.ChallengesRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.ids.ChallengeId
import garsalio.ImageEditor2ViewEvent
import challengedetail.ChallengeDetailArgs
import navigation.Destinations
import navigation.StringIds
import app.coroutines.suspendRunCatching
import kotlinx.coroutines.launch

class CreateChallengeViewLauncher(
    private val challengesRepository: ChallengesRepository,
    private val navigationPendingIntent: NavigationIntentFactory
) : DefaultLifecycleObserver {

    private var lifecycle: Lifecycle? = null

    fun launch(
        context: Context,
        lifecycle: Lifecycle,
        challengeId: ChallengeId,
        url: String,
        view: ImageEditor2ViewEvent,
        findMethod: LegacyFindMethod,
    ) {
        // Detaches from the lifecycle of any earlier launch before observing the new one, so this
        // instance is registered on one lifecycle at a time; onDestroy removes the registration
        // again.
        this.lifecycle?.removeObserver(this)
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)

        view.showLoading()

        // The coroutine runs in the lifecycle's scope, so it is cancelled if that lifecycle is
        // destroyed before the fetch returns, and then no navigation is sent.
        lifecycle.coroutineScope.launch {
            val result = suspendRunCatching {
                challengesRepository.getChallenge(challengeId)
            }
            result.onSuccess { challenge ->
                view.hideLoading()
                dispatchChallengeIntent(
                    context,
                    challengeId,
                    challenge.name,
                    challenge.url,
                    findMethod
                )
            }.onFailure {
                // On a failed fetch the deep link's own URL and the localized default title take
                // the place of the challenge's, so the user still reaches the detail screen.
                view.hideLoading()
                val fallbackTitle = context.getString(StringIds.defaultChallengeTitle)
                dispatchChallengeIntent(context, challengeId, fallbackTitle, url, findMethod)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycle?.removeObserver(this)
    }

    private fun dispatchChallengeIntent(
        context: Context,
        challengeId: ChallengeId,
        title: String,
        url: String,
        findMethod: LegacyFindMethod
    ) {
        val intentData = ChallengeDetailArgs(
            ChallengeBundle(
                url,
                title,
                challengeId,
                LoggingContext(findMethod)
            )
        ).toBundle()

        val navigationIntent = navigationPendingIntent.createNavigationIntent(
            context,
            Destinations.challengeDetail,
            intentData
        )
        navigationIntent.send()
    }
}

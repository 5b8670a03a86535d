/*
 * Opens the challenge screen from a link, fetching the challenge first so the screen can show its
 * stored title and address. launch moves the observer registration to the given lifecycle, shows
 * the loading view and runs the fetch in that lifecycle's coroutine scope. The success and failure
 * paths both hide loading and send the same kind of intent through sendChallengeIntent; only the
 * title and url differ. onDestroy detaches the observer.
 */
package com.torvera.android.home.deeplinks

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import bp.ChallengesRepository
import com.torvera.android.entity.ids.ChallengeId
import cf.IntentFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import qw.LaunchingView
import we.Destination
import we.R
import u8.ChallengeArguments

class CreateChallengeViewLauncher(
    private val challengesRepository: ChallengesRepository
) : DefaultLifecycleObserver {

    private var observedLifecycle: Lifecycle? = null

    fun launch(context: Context, lifecycle: Lifecycle, challengeId: ChallengeId, url: String, view: LaunchingView) {
        // Detaches from any earlier lifecycle, so repeated launches leave only one registration.
        observedLifecycle?.removeObserver(this)
        observedLifecycle = lifecycle
        lifecycle.addObserver(this)
        view.showLoading()
        lifecycle.coroutineScope.launch {
            runCatching {
                challengesRepository.getChallenge(challengeId)
            }.onSuccess {
                view.hideLoading()
                sendChallengeIntent(
                    context = context,
                    challengeId = challengeId,
                    title = it.title,
                    url = it.url
                )
            }.onFailure {
                // runCatching also catches cancellation, so rethrowing it lets the scope stop the
                // coroutine instead of sending the fallback intent.
                if (it is CancellationException) throw it
                view.hideLoading()
                sendChallengeIntent(
                    context = context,
                    challengeId = challengeId,
                    title = context.getString(R.string.challenge_title),
                    url = url
                )
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        observedLifecycle?.removeObserver(this)
        super.onDestroy(owner)
    }

    private fun sendChallengeIntent(
        context: Context,
        challengeId: ChallengeId,
        title: String,
        url: String
    ) {
        val argument = ChallengeArguments(
            url = url,
            challengeId = challengeId,
            title = title
        )
        IntentFactory.create(context, Destination.CHALLENGE, argument.toBundle()).send()
    }
}

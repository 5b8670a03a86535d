package app.follow

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.showToast
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.UserWithRelationship
import com.torvera.android.ui.views.follow.FollowButton
import kotlinx.coroutines.flow.FlowCollector
import follow.FollowState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * Binds a [FollowButton] view to the [FollowViewModel] of its user.
 *
 * The given [UserFollowLogEventRef] is put into the logging context of the follow events.
 */
class FollowButtonViewDelegate(
    private val lifecycleOwner: LifecycleOwner,
    private val followViewModelPoolViewModel: FollowViewModelPool,
    private val ref: UserFollowLogEventRef
) {
    private val bindingJobs = WeakHashMap<FollowButton, List<Job>>()

    fun bind(
        followButton: FollowButton,
        userWithRelationship: UserWithRelationship,
        onOpenAuthRequestListener: (FollowViewEffect) -> Unit
    ) {
        bindingJobs.remove(followButton)?.forEach { it.cancel() }
        // Returns before any view model, click listener or collector is set up for this user.
        if (userWithRelationship.user.isMyself) {
            followButton.visibility = View.GONE
            return
        }
        followButton.visibility = View.VISIBLE
        // The pool returns the same view model for a user id, so every button for that user shares
        // its state.
        val followViewModel = followViewModelPoolViewModel.getOrCreateFollowViewModel(
            userWithRelationship.user.userId
        )
        val relationshipWithCurrentUser = userWithRelationship.relationshipWithCurrentUser
        val loggingContext = LoggingContext(userFollowLogEventRef = ref)
        // Seeds the view model with the relationship from this binding on every bind.
        followViewModel.handleViewEvent(
            FollowViewEvent.ViewLoaded(
                loggingContext = loggingContext,
                relationship = relationshipWithCurrentUser
            )
        )
        // Replaces any earlier listener on this button, so clicks go only to this user's view
        // model.
        followButton.setOnClickListener { followViewModel.handleViewEvent(FollowViewEvent.FollowButtonClicked) }

        // Listen to follow view states and render the follow button state accordingly
        val stateJob = lifecycleOwner.lifecycleScope.launch {
            // viewState values are handled as FollowEffect and rendered on the button. Collection
            // pauses below STARTED.
            followViewModel.viewState.flowWithLifecycle(lifecycleOwner.lifecycle)
                .collect(FollowButtonStateCollector(followButton))
        }

        // Forward follow effects to the auth request listener while the lifecycle is started
        val effectsJob = lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below STARTED.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                followViewModel.effects.collect(FollowStateCollector(onOpenAuthRequestListener))
            }
        }
        bindingJobs[followButton] = listOf(stateJob, effectsJob)
    }

    /**
     * Passes each value from effects, to the auth request listener.
     */
    private class FollowStateCollector(
        private val onOpenAuthRequestListener: (FollowViewEffect) -> Unit
    ) : FlowCollector<FollowViewEffect> {
        override suspend fun emit(value: FollowViewEffect) {
            onOpenAuthRequestListener.invoke(value)
        }
    }

    /**
     * Renders values from viewState: a relationship sets the button state, and an error shows a
     * toast.
     */
    private class FollowButtonStateCollector(
        private val followButton: FollowButton
    ) : FlowCollector<FollowEffect?> {
        override suspend fun emit(value: FollowEffect?) {
            when (value) {
                is FollowEffect.ShowRelationship -> followButton.setState(FollowState.valueOf(value.relationship.toFollowButtonState().name))
                is FollowEffect.ShowError -> followButton.context.showToast(value.message)
                null -> Unit
            }
        }
    }
}

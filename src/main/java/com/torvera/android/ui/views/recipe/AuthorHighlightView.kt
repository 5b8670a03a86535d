/*
 * Shows an author card with avatar, name, optional join date, optional mutual followings and a
 * follow button. setDependencies must run before bind, because bind reads the lifecycle owner, nav
 * controller and view model pool from lateinit fields. Each bind cancels the previous collectors
 * and fetches a follow view model from the pool by user id. It then starts two collectors on the
 * owner's lifecycleScope: one drives the button or shows a toast, and the other navigates on
 * effects.
 */
package com.torvera.android.ui.views.recipe

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import author.AuthorHighlightState
import app.binding.FollowUserItemBinding
import coil3.load
import coil3.request.crossfade
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.User
import app.ui.extensions.resolveText
import com.torvera.android.entity.Text
import com.torvera.android.entity.TextDateFormat
import follow.FollowState
import app.ui.extensions.layoutInflater
import app.ui.extensions.setVisibleOrGone
import app.ui.extensions.showToast
import app.follow.FollowEffect
import app.follow.FollowViewEvent
import app.follow.FollowViewModelPool
import app.follow.toFollowButtonState
import app.coil.withUserImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import resources.R

class AuthorHighlightView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val binding = FollowUserItemBinding.inflate(layoutInflater, this)
    /**
     * Set only by setDependencies; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var navController: NavController
    private lateinit var followViewModelPool: FollowViewModelPool
    // The collectors of the last bind, cancelled when the view is bound again
    private var stateJob: Job? = null
    private var effectsJob: Job? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Can be called again on the same view with another state, so every field is overwritten
     * rather than added to.
     */
    fun bind(state: AuthorHighlightState) = with(binding) {
        avatarImage.load(state.user.image) {
            crossfade(false)
            withUserImage()
        }
        nameText.text = state.user.name
        // The join date is formatted with the default date format and inserted into the
        // author_highlight_date string.
        subtitleText.setVisibleOrGone(state.joinedAt) { view, joinedAt ->
            view.text = context.getString(R.string.author_highlight_date, context.resolveText(Text.fromDate(joinedAt, TextDateFormat.DEFAULT)))
        }
        bindMutualFollowings(state)
        bindFollowButton(state.user, state.loggingContext)
    }

    private fun bindMutualFollowings(state: AuthorHighlightState) {
        // A null list hides the row; otherwise the list and its count are passed on together.
        if (state.mutualFollowings == null) {
            binding.mutualFollowingsView.isVisible = false
        } else {
            binding.mutualFollowingsView.isVisible = true
            binding.mutualFollowingsView.showMutualFollower(state.mutualFollowings, state.mutualFollowingsCount)
        }
    }

    private fun bindFollowButton(user: User, loggingContext: LoggingContext) {
        // Cancelled before the self check so that, on rebind to your own profile, the old user's
        // collectors stop too.
        stateJob?.cancel()
        effectsJob?.cancel()
        if (user.isMyself) {
            binding.followButton.isVisible = false
            return
        }

        // The pool keys view models by userId, so views of the same user share one follow state.
        val followViewModel = followViewModelPool.getOrCreateFollowViewModel(user.userId)

        // shouldFetch = true requests the relationship on every bind.
        followViewModel.handleViewEvent(FollowViewEvent.ViewLoaded(loggingContext, shouldFetch = true))

        binding.followButton.setOnClickListener { followViewModel.handleViewEvent(FollowViewEvent.FollowButtonClicked) }

        // Handles the state
        stateJob = lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle collects only while the owner is at least STARTED, so a
            // backgrounded screen stops updating the button.
            followViewModel.viewState.flowWithLifecycle(lifecycleOwner.lifecycle).collect { state ->
                when (state) {
                    is FollowEffect.ShowError -> binding.followButton.context.showToast(state.message)
                    is FollowEffect.ShowRelationship -> binding.followButton.setState(FollowState.valueOf(state.relationship.toFollowButtonState().name))
                    // A null state leaves the button as it is.
                    null -> Unit
                }
            }
        }

        // Handles the effects emitted by the follow view model
        effectsJob = lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every effect value triggers the same navigation; the emitted value is ignored.
                followViewModel.effects.collect { navigateToDestination() }
            }
        }
    }

    private fun navigateToDestination() {
        navController.navigate(NavGraphDirections.actionGlobalFollowDestination())
    }

    fun setDependencies(lifecycleOwner: LifecycleOwner, navController: NavController, followViewModelPool: FollowViewModelPool) {
        this.lifecycleOwner = lifecycleOwner
        this.navController = navController
        this.followViewModelPool = followViewModelPool
    }
}

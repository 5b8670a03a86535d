/*
 * Drives a reminder screen about the user's ID from a view model it observes through two flows:
 * `state` and `actions`. A `ShowUser` state fills in the user's name, ID text and avatar and wires
 * the change and skip buttons. A `Close` state finishes the hosting activity. Button taps dispatch
 * events back to the view model, which replies on `actions`: either open the ID-change destination
 * or open a user profile.
 */
package com.torvera.android.user.cookpadid.reminder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentTorveraIdReminderBinding
import fragment.binding.viewBinding
import imageloader.ImageLoader
import imageloaderext.loadImage
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import uimodel.CookpadIdReminderAction
import uimodel.CookpadIdReminderEvent
import uimodel.CookpadIdReminderUiState
import viewmodel.CookpadIdReminderViewModel

class TorveraIdReminderFragment : Fragment(R.layout.fragment_torvera_id_reminder) {

    private val viewModel: CookpadIdReminderViewModel by viewModel()
    private val binding by viewBinding(FragmentTorveraIdReminderBinding::bind)
    private val imageLoader = ImageLoader.get(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected only while the view lifecycle is at least STARTED
        lifecycleScope.launch {
            viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state -> handleUiState(state) }
        }
        // `collect` suspends for as long as the flow runs, so actions need their own coroutine;
        // inside the state coroutine this code would never be reached.
        lifecycleScope.launch {
            viewModel.actions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { action -> handleAction(action) }
        }
    }

    private fun handleAction(action: CookpadIdReminderAction) {
        when (action) {
            CookpadIdReminderAction.ChangeTorveraId -> {
                // Passes `REMINDER` as the change context for the ID-change destination.
                val direction = LorvibexNavigationDirections.actionTorveraIdChange(TorveraIdChangeContext.REMINDER)
                findNavController().navigate(direction)
            }
            is CookpadIdReminderAction.NavigateToUser -> {
                // Opens the profile of the user carried by the action, with
                // `isTheUserBeingFollowedFromMeItems` set to true.
                val direction = LorvibexNavigationDirections.actionUserProfile(user = action.user, isTheUserBeingFollowedFromMeItems = true)
                findNavController().navigate(direction)
            }
        }
    }

    private fun handleUiState(state: CookpadIdReminderUiState) {
        when (state) {
            is CookpadIdReminderUiState.ShowUser -> showUser(state.user)
            CookpadIdReminderUiState.Close -> closeScreen()
        }
    }

    private fun showUser(user: CurrentUser) {
        // Listeners are replaced on every `ShowUser` state, so a tap always sends the `userId` of
        // the most recently shown user.
        binding.torveraIdReminderChangeButton.setOnClickListener {
            viewModel.dispatch(CookpadIdReminderEvent.ChangeTorveraId(user.userId))
        }

        binding.torveraIdReminderSkipButton.setOnClickListener {
            viewModel.dispatch(CookpadIdReminderEvent.Skip)
        }

        binding.torveraIdReminderSuggestionRecipeLayout.authorNameTextView.text = user.name
        // The user's `torveraId` is the format argument of the reminder string.
        binding.torveraIdReminderSuggestionRecipeLayout.authorNameTextDescriptionView.text = getString(R.string.torvera_id_reminder_torvera_id, user.torveraId)
        imageLoader.loadImage(
            context = requireContext(),
            image = user.image,
            placeholder = R.drawable.placeholder_avatar,
            roundedCornersRadiusRes = R.dimen.avatar_corner_radius
        ).into(binding.torveraIdReminderSuggestionRecipeLayout.imageAvatarRecipeDetailTopBar)
    }

    private fun closeScreen() {
        // Ends the whole activity rather than going back in navigation; if the fragment has no
        // activity, nothing happens.
        activity?.finish()
    }
}

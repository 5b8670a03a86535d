/*
 * Shows the current user's name, avatar and follower count on the invite-friends screen, and lets
 * them share their profile by email or through the system share sheet. Once the view exists, the
 * toolbar is wired to navigation and two view model flows are collected. UserLoaded states fill
 * the views and attach click handlers, and ShareUser commands go to InviteFriendsSharer with the
 * hosting activity. Button clicks go back to the view model as ShareRequest events, so the view
 * model decides when a share command is emitted.
 */
package com.torvera.android.settings.invitefriends

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.CurrentUser
import com.torvera.android.settings.R
import com.torvera.android.settings.databinding.FragmentInviteFriendsBinding
import imageloader.ImageLoader
import imageloaderext.loadImage
import app.util2.InviteFriendsSharer
import invitefriends.InviteFriendsArgs
import settings.invitefriends.InviteFriendsViewEvent
import settings.invitefriends.InviteFriendsViewModel
import settings.invitefriends.InviteFriendsUiState as InviteFriendsViewState
import settings.invitefriends.ShareUserEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import extensions.applyDefaultStyle
import fragment.binding.viewBinding

class InviteFriendsFragment : Fragment(R.layout.fragment_invite_friends) {
    private val binding by viewBinding(FragmentInviteFriendsBinding::bind)
    private val args by navArgs<InviteFriendsArgs>()
    /**
     * The source from the navigation arguments is passed to Koin as the view model's construction
     * parameter, so the arguments must be readable when the view model is first used.
     */
    private val viewModel: InviteFriendsViewModel by viewModel { parametersOf(args.source) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewStates()
        viewModel.onViewEvent(InviteFriendsViewEvent.NavigateBack)
    }

    private fun observeViewStates() {
        // Collection runs only while the view lifecycle is at least STARTED and resumes when it
        // returns there, so states emitted while stopped are bound later. States other than
        // UserLoaded are ignored.
        viewModel.uiState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { viewState ->
                when (viewState) {
                    is InviteFriendsViewState.UserLoaded -> bindUser(viewState.user)
                    else -> Unit
                }
            }.launchIn(lifecycleScope)

        viewModel.commands.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is ShareUserEvent.ShareUser -> onShareEvent(event)
                }
            }.launchIn(lifecycleScope)
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            val navController = findNavController()
            // No drawer layout is given, and the fallback listener returns false, so navigating up
            // from the graph's start destination is reported as not handled.
            val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            setupWithNavController(navController, appBarConfiguration)
            applyDefaultStyle()
            title = getString(R.string.invite_friends_title)
        }
    }

    private fun onShareEvent(event: ShareUserEvent.ShareUser) {
        // If the fragment is detached, activity is null and the share command is dropped.
        activity?.let {
            get<InviteFriendsSharer>().shareUserProfile(
                activity = it,
                userId = event.userId,
                userUrl = event.userUrl,
                shareMethod = event.shareMethod,
                findMethod = event.findMethod,
            )
        }
    }

    private fun bindUser(user: CurrentUser) {
        with(binding) {
            userName.text = user.name
            ImageLoader.get(this@InviteFriendsFragment)
                .loadImage(
                    inviteFriendsUserAvatar.context,
                    user.image,
                    R.drawable.invite_friends_error,
                    roundedCornersRadiusRes = R.dimen.invite_friends_avatar_radius,
                )
                .into(inviteFriendsUserAvatar)
            // followerCount both selects the plural form and fills the format argument; in
            // English, 1 gives the singular text and 5 the plural one.
            inviteCount.text = resources.getQuantityString(
                R.plurals.invite_friends_count,
                user.followerCount,
                user.followerCount,
            )
            // The listener captures the user from the latest UserLoaded state, and each new state
            // replaces it. A blank href sends no request.
            emailButton.setOnClickListener {
                if (user.href.isNotBlank()) {
                    viewModel.onViewEvent(InviteFriendsViewEvent.ShareRequest(user.userId, user.href, ShareMethod.EMAIL))
                }
            }
            // Uses the same blank-href check as the email button but asks for the Android share
            // sheet.
            shareSheetButton.setOnClickListener {
                if (user.href.isNotBlank()) {
                    viewModel.onViewEvent(
                        InviteFriendsViewEvent.ShareRequest(user.userId, user.href, ShareMethod.ANDROID_SHARE_SHEET)
                    )
                }
            }
        }
    }
}

/*
 * Shows one user's profile: a header, a toolbar that shows the name and avatar only when the app
 * bar collapses, and a list that swaps with loading, error and unavailable views. The view model
 * is built from the navigation bundle, and the same instance goes into the header view and the
 * list adapter, so their taps and actions reach it directly. onViewCreated wires insets, the
 * toolbar menu, the header and the list. It then collects view state, UI events and profile events
 * while the view is at least STARTED, and hands messages to the alerts helper.
 */
package com.torvera.android.userprofile

import alerts.collectAsAlerts
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.OnOffsetChangedListener.AppBarOffset
import appbar.addOnAppBarOffsetListener
import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Image
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.userprofile.ui.UserProfileHeaderViewState
import databinding.FragmentUserProfileBinding
import dialogs.BlockUserDialog
import block.dialog.UnblockUserDialog
import events.ProfileEvent
import extensions.applySystemBarInsets
import extensions.fadeIn
import extensions.fadeOut
import extensions.getErrorMessage
import app.ui.extensions.setVisibleOrGone
import extensions.setupUpNavigation
import app.ui.extensions.showSnackbar
import featuretoggle.FeatureToggle
import featuretoggle.FeatureToggles
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import navigation.NavGraphDirections
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import profile.ProfileRepository
import profilelist.UserProfileAdapter
import settings.SettingsRepository
import share.ShareManager
import userprofile.R
import userprofile.UserProfileFragmentArgs
import fragment.binding.viewBinding

class UserProfileFragment : Fragment(R.layout.fragment_user_profile) {

    private val navArgs by navArgs<UserProfileFragmentArgs>()
    /**
     * Read once from the navigation arguments; the lazy has no synchronisation, so it must only be
     * touched from the main thread, as every use here is.
     */
    private val profileBundle by lazy(LazyThreadSafetyMode.NONE) { navArgs.userProfileBundle }
    /**
     * The logging context passed here may be null; onShareMenuItemClick substitutes a PROFILE
     * context in that case.
     */
    private val viewModel by viewModel<UserProfileViewModel> {
        parametersOf(profileBundle.userIdOrTorveraId, profileBundle.loggingContext)
    }

    /**
     * The cleanup block detaches the adapter from the list view. The adapter below lives as long
     * as the fragment and is attached again in onViewCreated, so a discarded list view must not
     * keep holding it.
     */
    private val binding by viewBinding(FragmentUserProfileBinding::bind) {
        userProfileListView.adapter = null
    }

    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }
    private val settingsRepository by inject<SettingsRepository>(named("hashtagify"))
    private val profileRepository by inject<ProfileRepository>()
    /**
     * The share manager receives this fragment as its parameter, so each fragment instance gets
     * its own.
     */
    private val shareManager by inject<ShareManager> { parametersOf(this@UserProfileFragment) }
    private val featureToggles by inject<FeatureToggles>()

    /**
     * Created once per fragment and kept across view recreation; the view model fills both of the
     * adapter's listener parameters.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        UserProfileAdapter(
            imageLoader,
            viewModel,
            viewModel,
        )
    }

    /**
     * findItem returns null when the id is not in the inflated menu, so every use goes through
     * safe calls and silently does nothing then.
     */
    private val editMenuItem
        get() = binding.toolbar.menu?.findItem(R.id.menu_edit)

    private val shareMenuItem
        get() = binding.toolbar.menu?.findItem(R.id.menu_share)

    /**
     * Read on every access rather than cached, so CreateRecipe navigation follows the toggle's
     * value at the moment the event arrives.
     */
    private val isMyLibraryEnabled
        get() = featureToggles.isEnabled(FeatureToggle.MY_LIBRARY)

    /**
     * Runs on every rendered state; a null header hides both items. Otherwise the click listeners
     * are replaced each time so they capture the latest header state and its user id.
     */
    private fun updateMenu(headerViewState: UserProfileHeaderViewState?) {
        if (headerViewState == null) {
            editMenuItem?.isVisible = false
            shareMenuItem?.isVisible = false
        } else {
            editMenuItem?.apply {
                isVisible = headerViewState.isEditVisible
                setOnMenuItemClickListener { onEditMenuItemClick(headerViewState, it) }
            }
            shareMenuItem?.apply {
                isVisible = headerViewState.isShareVisible
                setOnMenuItemClickListener { onShareMenuItemClick(headerViewState, it) }
            }
        }
    }

    /**
     * Returning true marks the click as consumed so the menu does no further handling.
     */
    private fun onEditMenuItemClick(headerViewState: UserProfileHeaderViewState, item: MenuItem): Boolean {
        viewModel.dispatch(UserProfileAction.EditMenuClicked(headerViewState.userId))
        return true
    }

    /**
     * If the bundle carried no logging context, the action gets LoggingContext(FindMethod.PROFILE)
     * instead.
     */
    private fun onShareMenuItemClick(headerViewState: UserProfileHeaderViewState, item: MenuItem): Boolean {
        viewModel.dispatch(
            UserProfileAction.ShareMenuClicked(
                userId = headerViewState.userId,
                loggingContext = profileBundle.loggingContext ?: LoggingContext(FindMethod.PROFILE)
            )
        )
        return true
    }

    /**
     * Fills the toolbar name and avatar that the app-bar listener in onViewCreated fades in on
     * collapse and out on expansion.
     */
    private fun bindHeader(name: String, avatarImage: Image) {
        binding.toolbarName.text = name
        imageLoader.load(avatarImage)
            .n0(R.drawable.profile_avatar_placeholder)
            .into(binding.toolbarAvatar)
    }

    /**
     * Handles the shared profile events: a message becomes a snackbar, and the other cases
     * navigate to login, a web view with the event's URL, or a dialog built from its title and
     * message text.
     */
    private fun handleEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.ShowMessage -> {
                showSnackbar(requireView(), event.message)
            }
            is ProfileEvent.NavigateToLogin -> {
                findNavController().navigate(NavGraphDirections.actionToLogin())
            }
            is ProfileEvent.NavigateToWebView -> {
                val action = NavGraphDirections.actionToWebView(event.url)
                findNavController().navigate(action)
            }
            is ProfileEvent.ShowDialog -> {
                val action = NavGraphDirections.actionToDialog(
                    event.titleText,
                    event.messageText
                )
                findNavController().navigate(action)
            }
        }
    }

    /**
     * The when is the function's expression body, so it must be exhaustive: a new
     * UserProfileUiEvent subtype will not compile until it gets a branch here.
     */
    private fun handleUiEvent(event: UserProfileUiEvent) =
        when (event) {
            UserProfileUiEvent.NavigateBack -> {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            is UserProfileUiEvent.ShowBlockDialog -> {
                val action = BlockUserDialog.route(event.userId)
                findNavController().navigate(action)
            }
            is UserProfileUiEvent.ShowUnblockDialog -> {
                val action = UnblockUserDialog.route(event.userId, UnblockDialogSource.PROFILE_PAGE)
                findNavController().navigate(action)
            }

            is UserProfileUiEvent.OpenAlmeRex -> {
                // The lorvibex id becomes the comment target as a root comment; the other fields
                // are left false or empty.
                val target = CommentTarget(
                    event.lorvibexId.value.toString(),
                    false,
                    "",
                    "",
                    CommentTarget.Type.ROOT_COMMENT,
                    "",
                )
                // The logging context ties the opened screen to the profile as find method, plus
                // the event's recipe and lorvibex ids.
                val almeRexBundle = AlmeRexBundle(
                    commentTarget = target,
                    loggingContext = LoggingContext(
                        findMethod = FindMethod.PROFILE,
                        recipeId = event.recipeId.value,
                        lorvibexId = event.lorvibexId,
                    ),
                )
                findNavController().navigate(NavGraphDirections.actionToAlmeRex(almeRexBundle))
            }

            UserProfileUiEvent.CreateRecipe -> {
                // With MY_LIBRARY on, the create-recipe destination is used; otherwise the general
                // create destination.
                if (isMyLibraryEnabled) {
                    findNavController().navigate(NavigationItem.CreateRecipe.destination())
                } else {
                    findNavController().navigate(NavigationItem.Create.destination())
                }
            }

            is UserProfileUiEvent.NavigateToCreateRecipe -> {
                findNavController().navigate(NavGraphDirections.actionToCreateRecipe())
            }

            is UserProfileUiEvent.NavigateToRecipe -> {
                findNavController().navigate(NavGraphDirections.actionToRecipe(event.recipeId))
            }

            is UserProfileUiEvent.NavigateToLorvibex -> {
                findNavController().navigate(NavGraphDirections.actionToLorvibex(event.lorvibexId))
            }
            is UserProfileUiEvent.ShowSnackbar -> {
                showSnackbar(requireView(), event.message)
            }
            UserProfileUiEvent.NavigateToExplore -> {
                findNavController().navigate(NavigationItem.Explore.destination())
            }
            is UserProfileUiEvent.NavigateToRecipeView -> {
                // The recipe view is opened with PROFILE as find method so it knows where it was
                // reached from.
                val action = RecipeViewBundle(
                    event.recipeId,
                    findMethod = FindMethod.PROFILE
                )
                findNavController().navigate(NavGraphDirections.actionToRecipeView(action))
            }
            is UserProfileUiEvent.ShareProfile -> {
                // Shares the user as a User share type together with the text supplied by the view
                // model.
                shareManager.share(ShareSNSType.User(event.userId), event.text)
            }
            is UserProfileUiEvent.NavigateToSettings -> {
                findNavController().navigate(NavGraphDirections.actionToSettings(event.userProfileType))
            }
            is UserProfileUiEvent.NavigateToMore -> {
                findNavController().navigate(NavGraphDirections.actionToMore(event.profileType))
            }
        }

    /**
     * Header and menu are refreshed on every state, including Loading and Error, where the header
     * may be null and the menu is then hidden.
     */
    private fun renderState(viewState: UserProfileViewState) {
        binding.profileHeaderView.bind(viewState.header)
        updateMenu(viewState.header)

        // The header container's visibility follows whether a header exists, and the block
        // receives that header to fill the toolbar name and avatar.
        binding.headerContainer.setVisibleOrGone(viewState.header) { header ->
            bindHeader(
                name = header.name,
                avatarImage = header.avatarImage,
            )
        }

        // Every branch sets all three of the loading, error and list views, so exactly one is
        // shown whatever the previous state was.
        when (viewState) {
            is UserProfileViewState.Loaded -> {
                binding.loadingStateView.isGone = true
                binding.errorStateView.isGone = true
                binding.userProfileListView.isVisible = true

                adapter.submitList(viewState.items)
            }

            is UserProfileViewState.Unavailable -> {
                binding.loadingStateView.isGone = true
                binding.userProfileListView.isGone = true
                binding.errorStateView.isVisible = true

                // Unavailable reuses the error view with its own image and headline and hides both
                // the call to action and the status page button.
                binding.errorStateView.setImage(R.drawable.unavailable_illustration)
                binding.errorStateView.setHeadlineText(R.string.unavailable)
                binding.errorStateView.setShowCallToAction(false)
                binding.errorStateView.setShowStatusPageButton(false)
            }
            is UserProfileViewState.Loading -> {
                binding.errorStateView.isGone = true
                binding.userProfileListView.isGone = true
                binding.loadingStateView.isVisible = true
            }

            is UserProfileViewState.Error -> {
                binding.loadingStateView.isGone = true
                binding.userProfileListView.isGone = true
                binding.errorStateView.isVisible = true

                binding.errorStateView.setImage(R.drawable.error_illustration)
                // The error message text is derived from the state's error through the context
                // helper, and the retry button dispatches RetryClicked.
                binding.errorStateView.setDescriptionText(requireContext().getErrorMessage(viewState.error))
                binding.errorStateView.setCallToActionText(R.string.retry)
                binding.errorStateView.setCallToActionButtonOnClickListener(::onRetryClick)
            }
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.dispatch(UserProfileAction.RetryClicked)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            inflateMenu(R.menu.user_profile)
            setupUpNavigation { requireActivity().onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies system bar insets to the toolbar.
        applySystemBarInsets { binding.toolbar }
        // The header starts below the toolbar's top padding once the toolbar has been laid out
        binding.toolbar.doOnLayout {
            binding.profileHeaderView.updatePadding(top = it.paddingTop)
        }

        setupToolbar()

        binding.profileHeaderView.setup(
            imageLoader = imageLoader,
            settingsRepository = settingsRepository,
            userProfileActionDispatcher = viewModel,
            profileRepository = profileRepository,
        )
        // Re-attaches the fragment-scoped adapter to the new list view on every view creation.
        binding.userProfileListView.adapter = adapter

        // With no item animator, list updates are applied without change animations.
        binding.userProfileListView.itemAnimator = null

        // On collapse, the alpha checks skip restarting a fade-in that is already complete; on
        // expansion, both views fade out.
        binding.appBarLayout.addOnAppBarOffsetListener(0.2f) { verticalOffset ->
            when (verticalOffset) {
                AppBarOffset.COLLAPSED -> {
                    if (binding.toolbarAvatar.alpha != 1f) binding.toolbarAvatar.fadeIn()
                    if (binding.toolbarName.alpha != 1f) binding.toolbarName.fadeIn()
                }
                AppBarOffset.EXPANDED -> {
                    binding.toolbarAvatar.fadeOut()
                    binding.toolbarName.fadeOut()
                }
            }
        }

        // flowWithLifecycle stops collecting when the view drops below STARTED and resubscribes
        // when it returns, so the current state is rendered again after the screen comes back. The
        // flow ends once the view lifecycle is destroyed.
        lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }
        // UI events get their own coroutine so a slow navigation step does not hold up state
        // rendering, and the reverse.
        lifecycleScope.launch {
            viewModel.uiEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleUiEvent(it) }
        }
        // Messages go to the shared alerts helper with this fragment instead of a collector here.
        viewModel.messages.collectAsAlerts(this)
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }
}

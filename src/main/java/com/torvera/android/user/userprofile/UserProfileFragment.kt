/*
 * Shows one user's profile: a header, a collapsing app bar with a small toolbar avatar and name,
 * and a pager of profile tabs. UserProfileViewModel's view state switches the screen between
 * loading, error and loaded layouts, and handleEvent turns its one-off events into navigation or
 * view actions. For anyone other than the current user, each loaded state sets up a follow
 * delegate from FollowViewModel, and that delegate's state and navigation flows update the follow
 * button or navigate. Child fragments that implement ProfileChild get this fragment as their host,
 * so they can collapse the app bar or open the login prompt. Every flow here is collected only
 * while the view lifecycle is at least STARTED.
 */
package com.torvera.android.user.userprofile

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.widget.ViewPager2
import appbar.AppBarStateChangeListener
import appbar.setOnStateChangedListener
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Relationship
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Text
import com.torvera.android.entity.UnblockDialogSource
import com.torvera.android.entity.UserDetails
import com.torvera.android.entity.UserFollowLogEventRef
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.ui.views.follow.FollowButton
import com.torvera.android.user.R
import com.torvera.android.user.databinding.FragmentUserProfileBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import extensions.asString
import extensions.fadeIn
import extensions.fadeOut
import app.ui.extensions.hideKeyboard
import extensions.setUpLightStatusBarForToolbar
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import follow.FollowDelegate
import follow.FollowNavigationEvent
import follow.FollowViewEvent
import follow.FollowViewModel
import follow.FollowViewState
import follow.toFollowState
import imageloading.loadImage
import imageloader.ImageLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import linkify.Linkifier
import navigation.NavGraphDirections
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import profile.ScrollableProfileTab
import profile.UserProfileArgs
import profile.UserProfileEvent
import profile.UserProfileExtra
import profile.UserProfilePagerAdapter
import profile.UserProfileTab
import profile.UserProfileViewEvent
import profile.UserProfileViewModel
import profile.UserProfileViewState
import profilehost.ProfileChild
import profilehost.ProfileHost
import sharednav.SharedNavDirections
import fragment.binding.viewBinding

class UserProfileFragment : Fragment(R.layout.fragment_user_profile), ProfileHost {

    /**
     * The block sets the pager adapter to null. bindUser builds that adapter with a reference to
     * this fragment, and a null adapter also makes bindUser build the tabs again on the next load.
     */
    private val binding by viewBinding(FragmentUserProfileBinding::bind) {
        userProfileViewPager.adapter = null
    }

    private val imageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }

    private val args by navArgs<UserProfileArgs>()

    /**
     * Falls back to an UNKNOWN find method when navigation passes no logging context. The same
     * value goes to the view model and the pager adapter, and, with its eventRef replaced, to the
     * follow delegate.
     */
    private val loggingContext: LoggingContext by lazy(LazyThreadSafetyMode.NONE) {
        args.loggingContext ?: LoggingContext(FindMethod.UNKNOWN)
    }

    /**
     * True only when the destination reached through H() has the profileTabFragment id. It is
     * computed once, on the first read in updateUser, where it hides the report item.
     */
    private val isPremium by lazy(LazyThreadSafetyMode.NONE) {
        findNavController().H()?.destination?.id == R.id.profileTabFragment
    }

    private val followViewModel: FollowViewModel by viewModel()

    /**
     * The view model is built from the navigation args. A null user name is passed as an empty
     * string.
     */
    private val viewModel: UserProfileViewModel by viewModel {
        parametersOf(args.userId, args.userName ?: "", loggingContext, args.source, args.referrer)
    }

    // Tab fragment of the currently selected page
    private var childTabFragment: ScrollableProfileTab? = null

    /**
     * Kept so bindUser can detach the previous mediator before it attaches a new one to the same
     * tab layout and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Holds the coroutine that collects the follow delegate's flows. It is cancelled and replaced
     * on each non-self load, so repeated Loaded states do not stack up collectors.
     */
    private var followCollectJob: Job? = null

    /**
     * Registered in onAttach and removed in onDetach, so any child attached while this fragment is
     * attached gets it as its ProfileHost.
     */
    private val fragmentAttachListener = FragmentOnAttachListener { _, childFragment ->
        (childFragment as? ProfileChild)?.setProfileHost(this)
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Finds a fragment only if the adapter tags its pages "f" plus the position, for
            // example "f2" for the third page. If nothing is found, or the fragment is not a
            // ScrollableProfileTab, the previous childTabFragment stays.
            val fragment = childFragmentManager.findFragmentByTag("f$position")
            if (fragment is ScrollableProfileTab) {
                childTabFragment = fragment
            }
            // Sent on every selection, even when no scrollable tab was found.
            viewModel.setState(UserProfileViewEvent.PageSelected(position))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        childFragmentManager.addFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onDetach() {
        super.onDetach()
        childFragmentManager.removeFragmentOnAttachListener(fragmentAttachListener)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so page selections are tracked only while the
        // fragment is resumed.
        binding.userProfileViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()
        binding.userProfileViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            setupToolbar()
            // Runs after setupToolbar has inflated the menu. updateUser looks up menu items, and
            // without the menu those null-safe lookups would skip silently.
            subscribeToVMStates()
            lifecycleScope.launch {
                // One-off events are handled only while the view is started. Collection stops with
                // the view lifecycle, even though the coroutine is launched in the fragment's
                // lifecycleScope.
                viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { event -> handleEvent(event) }
            }
            errorStateView.setCallToActionButtonOnClickListener { onCallToActionClicked() }
            // Collapses the header at once when navigation asked for it. Later collapses come
            // through collapseAppBar or the CollapseAppBar event.
            if (args.startCollapsed) {
                collapseHeader()
            }
            // Shows the toolbar avatar and name only when the header is fully collapsed, and fades
            // them out when it is fully expanded. The alpha checks skip a fade-in that is already
            // complete, and intermediate states leave the views as they are.
            userProfileAppBarLayout.setOnStateChangedListener(0.2f) { state ->
                when (state) {
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        if (userProfileToolbarAvatar.alpha != 1f) userProfileToolbarAvatar.fadeIn()
                        if (userProfileToolbarName.alpha != 1f) userProfileToolbarName.fadeIn()
                    }
                    AppBarStateChangeListener.State.EXPANDED -> {
                        userProfileToolbarAvatar.fadeOut()
                        userProfileToolbarName.fadeOut()
                    }
                    // no-op for other states
                    else -> Unit
                }
            }
        }
    }

    /**
     * Called by child tabs through ProfileHost. It shares collapseHeader with the CollapseAppBar
     * event.
     */
    override fun collapseAppBar() = collapseHeader()

    override fun openLoginPrompt() {
        findNavController().navigate(NavGraphDirections.accountBottomSheet())
    }

    /**
     * Maps each view model event to a navigation action or a view operation. ScrollToTop does
     * nothing until a page selection has set childTabFragment.
     */
    private fun handleEvent(event: UserProfileEvent) {
        when (event) {
            is UserProfileEvent.OpenSettings ->
                findNavController().navigate(NavGraphDirections.actionSettings())
            is UserProfileEvent.OpenFollowers ->
                findNavController().navigate(NavGraphDirections.actionFollowers(event.userId))
            is UserProfileEvent.OpenFollowees ->
                findNavController().navigate(NavGraphDirections.actionFollowees(event.userId))
            is UserProfileEvent.ShareProfile ->
                findNavController().navigate(NavGraphDirections.actionShare(ShareSNSType.User(event.userId)))
            is UserProfileEvent.HideKeyboard -> view?.hideKeyboard()
            is UserProfileEvent.CollapseAppBar -> collapseHeader()
            is UserProfileEvent.OpenPaywall -> findNavController().navigate(
                NavGraphDirections.actionPaywall(
                    FindMethod.PROFILE,
                    Via.USER_PROFILE,
                    "",
                    PaywallContent.TEASER,
                    subscriptionSource = SubscriptionSource.CTA_AGNOSTIC,
                )
            )
            is UserProfileEvent.ShowSnackbar -> showSnackbar(requireView(), R.string.user_profile_snackbar_message)
            is UserProfileEvent.OpenUnblockDialog -> findNavController().navigate(
                NavGraphDirections.actionUnblockDialog(event.userId, UnblockDialogSource.PROFILE_PAGE)
            )
            is UserProfileEvent.OpenBlockDialog ->
                findNavController().navigate(NavGraphDirections.actionBlockDialog(event.userId))
            is UserProfileEvent.OpenWebPage ->
                findNavController().navigate(NavGraphDirections.actionWebView(event.url))
            is UserProfileEvent.ScrollToTop -> childTabFragment?.scrollToTop()
        }
    }

    /**
     * The up button's click listener is set after setupWithNavController, so the activity's back
     * handling replaces the listener that setupWithNavController installs.
     */
    private fun setupToolbar() = with(binding) {
        userProfileToolbar.inflateMenu(R.menu.menu_user_profile)
        userProfileToolbar.setOnMenuItemClickListener(::onMenuItemClicked)
        userProfileToolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph),
        )
        userProfileToolbar.setUpLightStatusBarForToolbar()
        userProfileToolbar.setNavigationOnClickListener(::onNavigationClicked)
    }

    /**
     * A blocked user gets no tabs: the pager is hidden and its adapter is dropped. Otherwise the
     * adapter is built only once. A later Loaded state that finds an adapter already set returns
     * early, so the tabs are rebuilt only after a blocked state or the binding cleanup has cleared
     * it.
     */
    private fun bindUser(details: UserDetails) {
        if (details.isBlocked) {
            binding.userProfileTabLayout.isVisible = false
            binding.userProfileViewPager.isVisible = false
            binding.userProfileViewPager.adapter = null
        } else {
            binding.userProfileTabLayout.isVisible = true
            binding.userProfileViewPager.isVisible = true
            if (binding.userProfileViewPager.adapter != null) return
            val userId = details.userId
            val userProfileTabs = UserProfileTab.values()
            binding.userProfileViewPager.run {
                adapter = UserProfilePagerAdapter(this@UserProfileFragment, userProfileTabs, userId, loggingContext)
                // Keeps every tab's fragment alive. With three tabs, for example, the limit is 3,
                // so swiping never recreates a tab.
                offscreenPageLimit = userProfileTabs.size
            }
            tabLayoutMediator?.detach()
            // Tabs are labelled by indexing UserProfileTab.values() with the position. This is the
            // same order the adapter received, so each label matches its page.
            tabLayoutMediator = TabLayoutMediator(binding.userProfileTabLayout, binding.userProfileViewPager) { tab, position ->
                configureTab(tab, UserProfileTab.values()[position])
            }.also { it.attach() }
        }
    }

    /**
     * Sets the tab's title and icon from the resources carried by the enum entry.
     */
    private fun configureTab(tab: TabLayout.Tab, userProfileTab: UserProfileTab) {
        with(userProfileTab) {
            tab.text = getString(textResId)
            tab.setIcon(drawableResId)
        }
    }

    private fun collapseHeader() = binding.userProfileAppBarLayout.setExpanded(false)

    /**
     * showLoading, showError and updateUser each leave exactly one of the app bar, the error view
     * and the loading view visible.
     */
    private fun showLoading() = with(binding) {
        userProfileAppBarLayout.isVisible = false
        errorStateView.isVisible = false
        loadingStateView.isVisible = true
    }

    private fun showError(error: Text) = with(binding) {
        userProfileAppBarLayout.isVisible = false
        errorStateView.isVisible = true
        loadingStateView.isVisible = false
        errorStateView.setDescriptionText(requireContext().asString(error))
    }

    /**
     * Runs on every Loaded state, so each step here must be safe to repeat. The pager is guarded
     * inside bindUser, and the follow collector is cancelled before it is replaced.
     */
    private fun updateUser(details: UserDetails, extra: UserProfileExtra) {
        with(binding) {
            userProfileAppBarLayout.isVisible = true
            errorStateView.isVisible = false
            loadingStateView.isVisible = false

            userProfileHeaderView.bind(
                details,
                imageLoader,
                get<Linkifier>(named("linkify_torvera")),
                viewModel,
            )
            userProfileHeaderView.bindExtra(extra, viewModel)

            // A blocked profile's header cannot scroll. For everyone else the header scrolls away
            // and stops at its collapsed height.
            userProfileCollapsingToolbarLayout.updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = if (details.isBlocked) {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                } else {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                }
            }

            // Example: on your own unblocked profile, outside profileTabFragment, follow and
            // report are shown while block and unblock are hidden. On another user's blocked
            // profile, only unblock is shown.
            findMenuItem(R.id.menu_item_follow)?.isVisible = !details.isBlocked
            findMenuItem(R.id.menu_item_report)?.isVisible = details.isMe && !isPremium
            findMenuItem(R.id.menu_item_block)?.isVisible = !details.isBlocked && !details.isMe
            findMenuItem(R.id.menu_item_unblock)?.isVisible = details.isBlocked && !details.isMe

            // Runs after the blocked state has set the scroll flags and menu items, and decides
            // whether the pager and tabs exist at all.
            bindUser(details)

            userProfileToolbarName.text = details.name
            imageLoader.loadImage(
                userProfileToolbarAvatar.context,
                details.image,
                R.drawable.placeholder_avatar,
                cornerRadiusRes = R.dimen.toolbar_avatar_corner_radius,
            ).into(userProfileToolbarAvatar)

            // if the user is not the current user, setup follow action button
            if (!details.isMe) {
                // A delegate is obtained for the shown user ID. Init asks it to load the follow
                // count and tags its logging with the USER_PROFILE event ref.
                followViewModel.followDelegateFor(details.userId).apply {
                    onViewEvent(
                        FollowViewEvent.Init(
                            loadFollowCount = true,
                            loggingContext = this@UserProfileFragment.loggingContext.copy(
                                eventRef = UserFollowLogEventRef.USER_PROFILE,
                            ),
                        )
                    )

                    // Replaces any earlier click listener, so a click goes only to the delegate
                    // from the latest load.
                    userProfileHeaderView.findViewById<View>(R.id.followButton)
                        ?.setOnClickListener { onFollowClicked(this) }

                    // Cancelling the parent job also cancels both child collectors launched inside
                    // it.
                    followCollectJob?.cancel()
                    followCollectJob = lifecycleScope.launch {
                    launch {
                        // Errors become toasts. Relationship updates redraw the follow button.
                        viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                            .collect { state ->
                                when (state) {
                                    is FollowViewState.Error -> requireContext().showToast(state.message)
                                    is FollowViewState.RelationshipUpdated -> updateFollowButton(state.relationship)
                                }
                            }
                    }
                    // Follow-triggered navigation goes through the shared launch action with the
                    // event's destination.
                    launch {
                        navigationEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                            .collect { event -> handleFollowNavigation(event) }
                    }
                    }
                }
            }
        }
        // Stats and badges are bound on every load, whether the user is blocked or is the current
        // user.
        binding.userProfileHeaderView.bindStats(details.stats)
        binding.userProfileHeaderView.bindBadges(details.badges)
    }

    private fun updateFollowButton(relationship: Relationship) {
        // Does nothing if the header has no followButton view or that view is not a FollowButton.
        val followButton = binding.userProfileHeaderView.findViewById<View>(R.id.followButton) as? FollowButton
        followButton?.setFollowState(relationship.toFollowState())
    }

    private fun handleFollowNavigation(event: FollowNavigationEvent) {
        findNavController().navigate(SharedNavDirections.actionLaunch(event.destination))
    }

    private fun subscribeToVMStates() {
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is UserProfileViewState.Loaded -> updateUser(state.userDetails, state.extra)
                        is UserProfileViewState.Error -> showError(state.message)
                        is UserProfileViewState.Loading -> showLoading()
                    }
                }
        }
    }

    /**
     * Returns null if the menu is missing or has no item with that ID, so callers using ?. simply
     * skip it.
     */
    private fun findMenuItem(itemResId: Int): MenuItem? = binding.userProfileToolbar.menu?.findItem(itemResId)

    /**
     * Each handled item is passed to the view model and marked as consumed. Any other ID falls
     * through to the default options handling.
     */
    private fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_item_follow -> {
                viewModel.setState(UserProfileViewEvent.Follow)
                true
            }
            R.id.menu_item_block -> {
                viewModel.setState(UserProfileViewEvent.Block)
                true
            }
            R.id.menu_item_unblock -> {
                viewModel.setState(UserProfileViewEvent.Unblock)
                true
            }
            R.id.menu_item_report -> {
                viewModel.setState(UserProfileViewEvent.Report)
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    // --- Callbacks

    private fun onCallToActionClicked() = viewModel.setState(UserProfileViewEvent.CallToAction)

    private fun onMenuItemClicked(menu: MenuItem) = onMenuItemSelected(menu)

    /**
     * Bound to the toolbar's up button in setupToolbar, so up acts like the system back action.
     */
    private fun onNavigationClicked(view: View) = requireActivity().onBackPressed()

    /**
     * Sends a click to the delegate that the latest load captured in the follow button's listener.
     */
    private fun onFollowClicked(followDelegate: FollowDelegate) = followDelegate.onViewEvent(FollowViewEvent.Click)

    companion object
}

/*
 * Shows the signed-in user's header above a pager of profile tabs, and turns header, toolbar and
 * page events into ViewModel calls. The Load event is sent once in onCreate. onViewCreated then
 * sets up the toolbar and pager and collects the ViewModel's effects and states while the view is
 * at least STARTED. Effects drive navigation, page switching and scroll-to-top on the last page
 * fragment found; states fill in name, id, photo and premium styling. The page-change callback is
 * registered only between onResume and onPause, so page selection is also handled directly when
 * that callback would not fire.
 */
package com.torvera.android.user.youtab

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.navigation.actions.NavigationActions
import args.YouTabArgs
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.insights.AchievementInsightRef
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentYouTabBinding
import imageloader.ImageLoader
import imageloading.load
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import navoptions.withDefaults
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import tabs.TabSelectionListener
import user.R
import fragment.binding.viewBinding
import youtab.YouTabAdapter
import youtab.YouTabEffect
import youtab.YouTabEvent
import youtab.YouTabPageFragment
import youtab.YouTabState
import youtab.YouTabUiEvent
import youtab.YouTabViewModel

class YouTabsFragment : Fragment(R.layout.fragment_you_tab) {

    /**
     * The trailing block releases the adapter and mediator bound to the old view. Nulling the
     * field lets setupPager attach a fresh mediator for the next view.
     */
    private val binding: FragmentYouTabBinding by viewBinding(FragmentYouTabBinding::bind) {
        viewPager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set only by findPageFragment and kept when a lookup fails. ScrollToTop is a no-op while this
     * is still null.
     */
    private var pageFragment: YouTabPageFragment? = null

    private val imageLoader = ImageLoader.get(this)
    private val viewModel: YouTabViewModel by viewModel()

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            handlePageSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Args come from the hosting activity's intent extras, with an empty Bundle when there is
        // no activity or no extras. Sending this from onCreate means recreating the view does not
        // reload.
        viewModel.onEvent(YouTabEvent.Load(YouTabArgs.fromBundle(activity?.intent?.extras ?: Bundle())))
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume. Page changes while the fragment is not resumed
        // never reach handlePageSelected through this callback.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupPager()

        lifecycleScope.launch {
            // Effects and states are collected only while the view lifecycle is at least STARTED,
            // so bindings are touched only while the view exists.
            viewModel.effects().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { effect ->
                handleEffect(effect)
            }
        }

        lifecycleScope.launch {
            viewModel.states().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { state ->
                handleState(state)
            }
        }
    }

    private fun handlePageSelected(index: Int) {
        // Relies on page fragments being tagged "f" followed by their index.
        findPageFragment(index)
        // the page's own tab selection (the saved container logs which of its lists is shown)
        (childFragmentManager.findFragmentByTag("f$index")?.takeIf { it.view != null } as? TabSelectionListener)?.onTabSelected()
        // Runs after the lookup above, so pageFragment already points at the new page when the
        // ViewModel reacts.
        viewModel.onEvent(YouTabEvent.PageSelected(index))
    }

    private fun handleEffect(effect: YouTabEffect) {
        when (effect) {
            is YouTabEffect.ScrollToPage -> {
                with(binding.viewPager) {
                    // Switch page only once the pager has been measured
                    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Layout passes before measurement are ignored. The listener removes
                            // itself on the first measured pass, so each ScrollToPage effect
                            // switches the page at most once.
                            if (measuredWidth > 0 && measuredHeight > 0) {
                                viewTreeObserver.removeOnGlobalLayoutListener(this)

                                if (view != null) {
                                    // Position of the requested page in the adapter's tab list.
                                    val pageIndex = (adapter as YouTabAdapter).tabs.indexOf(effect.page)

                                    // The callback runs only if it is registered, which holds only
                                    // while RESUMED, and the page actually changes. For example,
                                    // with currentItem 1 and a target of 1, callbackFires is false
                                    // and handlePageSelected(1) runs below. With a target of 2
                                    // while resumed, the callback handles it, so the selection is
                                    // not reported twice.
                                    val callbackFires = pageIndex != currentItem &&
                                        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                                    setCurrentItem(pageIndex, true)
                                    // Called directly so pageFragment and the ViewModel are
                                    // updated when the page-change callback is not registered
                                    // at this moment or the page does not change.
                                    if (!callbackFires) {
                                        handlePageSelected(pageIndex)
                                    }
                                }
                            }
                        }
                    })
                }
            }
            YouTabEffect.OpenSearch -> findNavController().navigate(LorvibexNavigationDirections.toSearch())
            YouTabEffect.OpenInsights -> findNavController().navigate(LorvibexNavigationDirections.toInsights(AchievementInsightRef.SETTINGS))
            is YouTabEffect.OpenRecipe -> {
                val navController = findNavController();

                val directions = LorvibexNavigationDirections.toRecipe(
                    recipeId = effect.recipeId,
                    fromDeepLink = effect.isFromDeepLink
                )

                // Builds the NavOptions with withDefaults before passing them to navigate.
                val navOptions = NavOptions.Builder().withDefaults()
                    .build()

                navController.navigate(
                    directions,
                    navOptions
                )
            }
            YouTabEffect.OpenPremium -> findNavController().navigate(LorvibexNavigationDirections.toPremium())
            YouTabEffect.OpenEditProfile -> findNavController().navigate(NavigationActions.toUserProfileEdit(allowTorveraIdEdit = true, editType = UserProfileEditType.NONE))
            YouTabEffect.ScrollToTop -> pageFragment?.scrollToTop()
        }
    }

    private fun handleMenuItem(item: MenuItem): Boolean {
        // Each known item reports its UI event and then returns the base result, which is false
        // from Fragment's default implementation. Other items only delegate.
        return when (item.itemId) {
            R.id.first_menu_item -> {
                viewModel.onUiEvent(YouTabUiEvent.FirstMenuItem)
                super.onOptionsItemSelected(item)
            }
            R.id.second_menu_item -> {
                viewModel.onUiEvent(YouTabUiEvent.SecondMenuItem)
                super.onOptionsItemSelected(item)
            }
            R.id.third_menu_item -> {
                viewModel.onUiEvent(YouTabUiEvent.ThirdMenuItem)
                super.onOptionsItemSelected(item)
            }
            R.id.fourth_menu_item -> {
                viewModel.onUiEvent(YouTabUiEvent.FourthMenuItem)
                super.onOptionsItemSelected(item)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun handleState(state: YouTabState) {
        when (state) {
            is YouTabState.Header -> {
                showUser(state.user)
                showPremium(state.isPremium)
            }
        }
    }

    private fun showPremium(isPremium: Boolean) {
        with(binding.header) {
            // Resource 0 removes the premium ring background. Zero padding lets the photo fill the
            // view again.
            userImageView.setBackgroundResource(if (isPremium) R.drawable.premium_user_image_background else 0)
            val padding = if (isPremium) resources.getDimensionPixelSize(R.dimen.premium_user_image_padding) else 0
            userImageView.setPadding(padding, padding, padding, padding)
            premiumIconImageView.visibility = if (isPremium) View.VISIBLE else View.GONE
        }
    }

    private fun findPageFragment(index: Int) {
        val fragment = childFragmentManager.findFragmentByTag("f$index")

        // A missing tag or a non-page fragment leaves the previous pageFragment in place.
        if (fragment != null && fragment is YouTabPageFragment) {
            pageFragment = fragment
        }
    }

    private fun showUser(user: CurrentUser) {
        with(binding.header) {
            nameTextView.text = user.displayName
            // The user's id is inserted into the formatted R.string.torvera_id text.
            descriptionTextView.text = getString(R.string.torvera_id, user.torveraId)

            // The placeholder is shown until the photo loads or when it fails, and the request is
            // sized to R.dimen.user_image_size.
            imageLoader.load(
                requireContext(),
                user.photoUrl,
                R.drawable.user_image_placeholder,
                dimenResSize = R.dimen.user_image_size
            ).into(this.userImageView)
        }
    }

    private fun setupToolbar() {
        binding.header.editProfileButton.setOnClickListener {
            viewModel.onUiEvent(YouTabUiEvent.HeaderClicked)
        }

        with(binding.header.toolbar) {
            // Runs on each view creation against the newly inflated toolbar, so the menu is added
            // once per view.
            inflateMenu(R.menu.you_tab_menu)

            setOnMenuItemClickListener { item -> handleMenuItem(item) }

            overflowIcon?.setTint(ContextCompat.getColor(requireContext(), R.color.toolbar_overflow_icon_tint))
        }
    }

    private fun setupPager() {
        // The adapter comes from Koin with this fragment as its parameter.
        val adapter = get<YouTabAdapter>(parameters = { parametersOf(this@YouTabsFragment) })
        val tabs = adapter.tabs

        with(binding.viewPager) {
            // Swiping is off, so pages change only through tab clicks forwarded by the mediator or
            // through setCurrentItem in ScrollToPage.
            isUserInputEnabled = false
            this.adapter = adapter

            // A limit equal to the tab count keeps every page attached once created. This lets the
            // tag lookups find pages other than the current one.
            offscreenPageLimit = tabs.size

            // Each tab title comes from the matching entry's titleResId. The mediator is kept so
            // the binding teardown can detach it.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, this) { tab, position ->
                tab.text = getString(tabs[position].titleResId)
            }.also { it.attach() }
        }
    }
}

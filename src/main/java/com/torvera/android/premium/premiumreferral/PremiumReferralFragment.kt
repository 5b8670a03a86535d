/*
 * Shows the premium referral screen by rendering ReferralViewModel state into a list, a loading
 * view and an error view, and by turning one-shot events into back navigation, a paywall, a
 * destination change, a text share or an opened link. User input from the toolbar menu, the terms
 * link and the error button goes to viewModel.onAction. Results come back only through the state
 * and events flows, which are collected while the view is at least STARTED. The adapter is
 * resolved with the view model as a parameter.
 */
package com.torvera.android.premium.premiumreferral

import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import fragment.binding.viewBinding
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.FragmentPremiumReferralBinding
import decorations.SpacingItemDecoration
import directions.CooksnapDirections
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import imageloader.ImageLoader
import kotlinx.coroutines.launch
import links.ExternalLinkOpener as LinkOpener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import paywall.PaywallLauncher
import paywall.PaywallSource
import referral.PremiumReferralFragmentArgs
import referral.ReferralAction
import referral.ReferralEvent
import referral.ReferralLoadingState
import referral.ReferralViewModel
import referraladapter.ReferralAdapter
import extensions.applyDefaultStyle
import viewextensions.inflateMenuWithListener
import viewextensions.onThrottledClick

class PremiumReferralFragment : Fragment(R.layout.fragment_premium_referral) {

    /**
     * The teardown lambda clears the list's adapter, because the adapter field belongs to the
     * fragment and outlives any single view.
     */
    private val binding by viewBinding(FragmentPremiumReferralBinding::bind) {
        referralsRecyclerView.adapter = null
    }

    private val args: PremiumReferralFragmentArgs by navArgs()

    /**
     * The referralParams navigation argument is handed to the view model factory, so the arguments
     * must be available when viewModel is first read.
     */
    private val viewModel: ReferralViewModel by viewModel { parametersOf(args.referralParams) }

    /**
     * The adapter is resolved lazily under the named qualifier, with this fragment's image loader
     * and the view model as parameters. Its first use in setupRecyclerView creates it, and later
     * view recreations reuse the same instance.
     */
    private val adapter: ReferralAdapter by inject(
        named("referral_sharing_screen"),
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) {
        parametersOf(
            ImageLoader.get(this),
            viewModel
        )
    }

    /**
     * Despite the field name, this is only used to open the paywall with the PREMIUM_REFERRAL
     * source.
     */
    private val shareNavigator: PaywallLauncher by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val linkOpener: LinkOpener by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val featureFlags: FeatureToggleStore by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Each time the screen returns, the view model gets ScreenStarted and then ScreenResumed,
     * following the lifecycle order.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onAction(ReferralAction.ScreenResumed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAction(ReferralAction.ScreenStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is attached before the observers start, so the first collected state lands in
        // an adapter that is already on screen.
        setupToolbar()
        setupRecyclerView()
        setupObservers()
        setupClickableLink()

        binding.howItWorksView.setMessage(getString(R.string.referral_sharing_how_it_works_content))
    }

    /**
     * Only the share item is consumed and reported. Any other id returns false, so another handler
     * can still take it.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share_menu_item -> {
                viewModel.onAction(ReferralAction.ShareMenuClicked)
                true
            }

            else -> {
                false
            }
        }
    }

    private fun handleEvent(event: ReferralEvent) {
        when (event) {
            // Back navigation goes through the activity, the same path as the toolbar icon.
            ReferralEvent.NavigateUp -> requireActivity().onBackPressed()
            ReferralEvent.OpenPaywall -> shareNavigator.launch(requireActivity(), PaywallSource.PREMIUM_REFERRAL)
            is ReferralEvent.Navigate -> findNavController()
                .navigate(
                    CooksnapDirections.actionLittlePlatePreviewDestinationToLorvibexAttachmentViewer(
                        recipeId = event.recipe.id,
                        lorviBex = event.lorvibex
                    )
                )

            is ReferralEvent.ShareText -> {
                // Opens a plain-text chooser carrying the text that the view model built.
                ShareCompat.IntentBuilder(requireContext()).setType("text/plain")
                    .setChooserTitle("")
                    .setText(event.text)
                    .startChooser()
            }

            ReferralEvent.OpenTerms -> {
                val link = getString(R.string.premium_referral_terms_and_conditions)
                linkOpener.open(requireContext(), link)
            }
        }
    }

    private fun setupObservers() {
        // State and events are collected in separate coroutines so neither flow waits on the
        // other. flowWithLifecycle pauses collection below STARTED and restarts it on return,
        // which re-renders the current state.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    renderErrorState(state.loadingState)
                    // Items are submitted in every state, and updateLoadingVisibility decides
                    // whether the list is shown.
                    adapter.submitList(state.items)
                }
        }

        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }
    }

    private fun setupRecyclerView() {
        binding.referralsRecyclerView.apply {
            adapter = this@PremiumReferralFragment.adapter
            val spacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_small)
            // Only the third spacing argument is set, to the small spacing dimension, and the
            // other two are zero.
            addItemDecoration(SpacingItemDecoration(0, 0, spacingSmall))
        }
    }

    private fun setupClickableLink() {
        binding.termsLink.run {
            // The underline flag is ORed in, so flags already on the text view are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG

            // A click sends TermsClicked, and the view model answers with the OpenTerms event that
            // handleEvent turns into the link.
            onThrottledClick {
                viewModel.onAction(ReferralAction.TermsClicked)
            }
        }
    }

    private fun setupToolbar() {
        binding.premiumReferralToolbar.apply {
            // There is no openable layout, and the fallback returns false when the graph cannot
            // navigate up.
            setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
            applyDefaultStyle()
            // This listener is set after setupWithNavController, so it replaces the
            // navigation-icon handling installed there.
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }

        // The menu is inflated only when the toggle is on. Otherwise this screen never sends
        // ShareMenuClicked.
        if (featureFlags.isToggleEnabled(FeatureToggle.FRESH_CHAT)) {
            setupMenu()
        }
    }

    private fun setupMenu() {
        binding.premiumReferralToolbar.apply {
            inflateMenuWithListener(R.menu.premium_referral_menu) {
                handleMenuItem(it)
            }
        }
    }

    /**
     * Visibility is updated first. States other than the two errors leave the error view's last
     * text and listener as they were, but hidden.
     */
    private fun renderErrorState(state: ReferralLoadingState) {
        updateLoadingVisibility(state)

        when (state) {
            ReferralLoadingState.NETWORK_ERROR -> {
                binding.errorStateView.apply {
                    setDescriptionText(R.string.no_internet_connection)
                    setCallToActionText(R.string.retry)
                    setCallToActionButtonOnClickListener {
                        viewModel.onAction(ReferralAction.RetryClicked)
                    }
                }
            }

            ReferralLoadingState.OTHER_ERROR -> {
                binding.errorStateView.apply {
                    setDescriptionText(R.string.premium_referral_not_available_text)
                    setCallToActionText(R.string.premium_referral_error_got_it_button_text)
                    setCallToActionButtonOnClickListener {
                        viewModel.onAction(ReferralAction.GotItClicked)
                    }
                }
            }

            else -> {
            }
        }
    }

    private fun updateLoadingVisibility(state: ReferralLoadingState) {
        val isLoading = state == ReferralLoadingState.LOADING
        // For example, NETWORK_ERROR gives isLoading false and isError true, so the list is hidden
        // and the error view shown. LOADING shows only the loading view, and any other state shows
        // only the list.
        val isError = state == ReferralLoadingState.OTHER_ERROR || state == ReferralLoadingState.NETWORK_ERROR

        binding.loadingStateView.isVisible = isLoading

        binding.referralsRecyclerView.isVisible = !(isLoading || isError)
        binding.errorStateView.isVisible = isError
    }
}

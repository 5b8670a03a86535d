/*
 * Shows one premium perk that has not been claimed yet. User actions go to
 * AvailablePerkDetailsViewModel as AvailablePerkDetailsEvent dispatches, and the view model is
 * created with the perk from the navigation arguments. The fragment collects the view model's
 * state flow to switch between the loading, error and content layouts. It collects the effects
 * flow for one-off actions: dialogs, navigation, billing, the paywall and the Play Store. Both
 * flows are collected only while the view lifecycle is at least STARTED, and OnScreenStarted is
 * dispatched last in onViewCreated, after the collectors and the fragment result listener are
 * registered.
 */
package com.torvera.android.premiumperks.available

import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import navdirections.CooksnapNavigationDirections
import billing2.BillingRequestData
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Text
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PremiumOfferBundle
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.FragmentAvailablePerkDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import imageloader.ImageLoader
import imageloaderext.loadImage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paywall.PaywallLauncher
import paywall.PaywallSource
import perkdetails.AvailablePerkDetailsArgs
import perkdetails.AvailablePerkDetailsViewModel
import perkdetailsui.AvailablePerkDetailsEffect
import perkdetailsui.AvailablePerkDetailsEvent
import perkdetailsui.AvailablePerkDetailsState
import perklabel.toPerkLabel
import playstore.PlayStoreLauncher
import uiextensions.openUrlOnClick
import app.ui.extensions.resolveText
import app.ui.extensions.setTextResolved
import app.ui.extensions.setVisibleOrGone
import extensions.setupMenu
import extensions.setupBackIcon
import app.ui.extensions.showSnackbar
import fragment.binding.viewBinding

/**
 * The Fragment constructor inflates the layout, and binding is bound to that view, so binding must
 * only be touched between onViewCreated and view destruction.
 */
class AvailablePerkDetailsFragment : Fragment(R.layout.fragment_available_perk_details) {
    private val navArgs: AvailablePerkDetailsArgs by navArgs()
    private val binding: FragmentAvailablePerkDetailsBinding by viewBinding(FragmentAvailablePerkDetailsBinding::bind)
    /**
     * The perk from the navigation arguments is passed as the Koin parameter, so navArgs are read
     * when the view model is first accessed.
     */
    private val viewModel: AvailablePerkDetailsViewModel by viewModel { parametersOf(navArgs.perk) }
    /**
     * The ImageLoader is created on first use with no synchronization, so it must be read from a
     * single thread; here it is used only in showContent.
     */
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.NONE) { ImageLoader.get(this) }
    private val featureToggles: FeatureToggleStore by inject()
    private val billingTracker: PaywallLauncher by inject()

    /**
     * Turns each one-off effect into a single UI action, such as a dialog, snackbar, navigation,
     * billing activity, paywall or Play Store launch.
     */
    private fun handleEffect(effect: AvailablePerkDetailsEffect) {
        when (effect) {
            is AvailablePerkDetailsEffect.ShowError -> showErrorDialog(effect.text)
            is AvailablePerkDetailsEffect.ShowClaimedPerk -> {
                // Pops this screen before navigating to the claimed perk screen, so going back
                // from there skips the perk that was just claimed.
                val claimedPerk = CooksnapNavigationDirections.claimedPerk(FindMethod.PREMIUM_PERKS, effect.perk)
                // Leave this screen so that going back does not return to the already claimed perk
                findNavController().popBackStack()
                findNavController().navigate(claimedPerk)
            }
            AvailablePerkDetailsEffect.ShowGenericError -> showSnackbar(requireView(), R.string.generic_error_message)
            is AvailablePerkDetailsEffect.ShowPremiumOffer -> {
                // The analytics data holds the source screen, the perk id as a string and the
                // neverPremium flag, and travels inside the offer bundle.
                val analytics = PremiumOfferBundle.Analytics(
                    Via.PERK_DETAILS,
                    effect.perk.id.asString(),
                    effect.neverPremium
                )
                val bundle = PremiumOfferBundle(
                    effect.torveraSku,
                    effect.freeTrialActiveSku,
                    effect.title,
                    effect.message,
                    effect.buttonText,
                    analytics
                )
                val premiumOffer = CooksnapNavigationDirections.premiumOffer(bundle)
                findNavController().navigate(premiumOffer)
            }
            is AvailablePerkDetailsEffect.ShowPurchase -> {
                // Purchases are attributed to perk details.
                val args = BillingRequestData(effect.skuId, null, via = LegacyVia.PERK_DETAILS)
                // Starts BillingActivity as a separate activity for the SKU from the effect.
                val intent = BillingActivity.createIntent(requireContext(), args)
                requireContext().startActivity(intent)
            }
            AvailablePerkDetailsEffect.OpenPaywall -> billingTracker.launch(requireActivity(), PaywallSource.PREMIUM)
            AvailablePerkDetailsEffect.OpenPlayStore -> PlayStoreLauncher.launch(requireContext())
        }
    }

    /**
     * Called on every Content emission; hides loading and error, shows the content and apply
     * button, and rewrites every field from content.perk.
     */
    private fun showContent(content: AvailablePerkDetailsState.Content) {
        binding.loadingStateView.isVisible = false
        binding.errorStateView.isVisible = false
        binding.applyButtonContainer.isVisible = true
        binding.successStateView.isVisible = true
        binding.content.partnerName.text = content.perk.partnerName
        imageLoader.loadImage(
            requireContext(),
            content.perk.partnerLogo,
            R.drawable.placeholder_partner_logo,
            roundedCornersRadiusRes = R.dimen.partner_logo_corner_radius
        ).into(binding.content.partnerLogo)
        binding.content.title.text = content.perk.title
        binding.content.perkLabel.setVisibleOrGone(content.perk.labels.toPerkLabel()) { view, label -> view.bind(label) }
        binding.content.instructions.text = content.perk.instructions
        binding.content.termsAndConditions.text = content.perk.termsAndConditions
        // The overlay covers the content only while the perk is not available.
        binding.disabledOverlay.isVisible = !content.isAvailable
        // Instructions are resolved to a string and parsed as HTML in legacy mode so their markup
        // renders.
        binding.instructionsView.setVisibleOrGone(content.instructions) { view, instructions ->
            view.text = HtmlCompat.fromHtml(view.context.resolveText(instructions), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        binding.playStoreButton.isVisible = content.showPlayStoreButton
        with(binding.applyButton) {
            setTextResolved(content.applyButton.text)
            openUrlOnClick(content.applyButton.url)
            // Without a URL (a perk not claimed yet) the button claims the perk, where it is available.
            if (content.applyButton.url == null) setOnClickListener { viewModel.dispatch(AvailablePerkDetailsEvent.OnApplyClicked) }
            // If a URL is present, the button is enabled whatever the availability. With a null
            // URL and isAvailable true, it is enabled and dispatches OnApplyClicked. With a null
            // URL and isAvailable false, it keeps that listener but is disabled.
            isEnabled = content.applyButton.url != null || content.isAvailable
        }
        binding.termsView.setVisibleOrGone(content.terms) { view, terms -> view.setTextResolved(terms) }
    }

    /**
     * Confirming dispatches OnErrorDialogConfirmed; cancelling only dismisses the dialog and sends
     * no event.
     */
    private fun showErrorDialog(text: Text) {
        val message = requireContext().resolveText(text)
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.perk_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.perk_error_dialog_ok) { _, _ ->
                viewModel.dispatch(AvailablePerkDetailsEvent.OnErrorDialogConfirmed)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * Each state function sets all four container visibilities, so no part of the previous state
     * stays on screen.
     */
    private fun showErrorState() {
        binding.loadingStateView.isVisible = false
        binding.successStateView.isVisible = false
        binding.applyButtonContainer.isVisible = false
        binding.errorStateView.isVisible = true
    }

    private fun showLoadingState() {
        binding.successStateView.isVisible = false
        binding.applyButtonContainer.isVisible = false
        binding.errorStateView.isVisible = false
        binding.loadingStateView.isVisible = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupBackIcon()
        // The toolbar's back arrow goes through the activity's back handling, the same as the
        // system back button.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // The help menu is added only when the FRESH_CHAT toggle is on; otherwise the toolbar has
        // no menu and OnHelpClicked is never dispatched.
        if (featureToggles.isToggleEnabled(FeatureToggle.FRESH_CHAT)) {
            setupToolbarMenu()
        }
        binding.errorStateView.setCallToActionButtonOnClickListener {
            viewModel.dispatch(AvailablePerkDetailsEvent.OnRetryClicked)
        }
        binding.playStoreButton.setOnClickListener {
            viewModel.dispatch(AvailablePerkDetailsEvent.OnPlayStoreButtonClicked)
        }
        val viewState = viewModel.state
        val minActiveState = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the view drops below STARTED and starts
            // again when it is started, so hidden views are not updated.
            viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState).collect { state ->
                when (state) {
                    AvailablePerkDetailsState.Loading -> showLoadingState()
                    is AvailablePerkDetailsState.Content -> showContent(state)
                    AvailablePerkDetailsState.Error -> showErrorState()
                }
            }
        }
        val effects = viewModel.effects
        lifecycleScope.launch {
            // Effects are collected in a separate coroutine, so handling them does not wait on
            // state rendering.
            effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState).collect { effect ->
                handleEffect(effect)
            }
        }
        // The premium offer result must include the selected SKU, because !! throws if it is
        // missing. The free trial SKU may be absent and is passed on as null.
        setFragmentResultListener("PREMIUM_OFFER_REQUEST_KEY") { _, bundle ->
            val skuId = bundle.getParcelable<SkuId>("PREMIUM_OFFER_SKU_RESULT")!!
            val freeTrialSkuId = bundle.getParcelable<SkuId>("PREMIUM_OFFER_ACTIVE_FREE_TRIAL_SKU_RESULT")
            viewModel.dispatch(AvailablePerkDetailsEvent.OnPremiumOfferResult(skuId, freeTrialSkuId))
        }
        viewModel.dispatch(AvailablePerkDetailsEvent.OnScreenStarted)
    }

    private fun setupToolbarMenu() {
        binding.toolbar.setupMenu(R.menu.menu_available_perk_details) { item ->
            if (item.itemId == R.id.menu_item_help) {
                viewModel.dispatch(AvailablePerkDetailsEvent.OnHelpClicked)
                true
            } else {
                false
            }
        }
    }
}

/*
 * Shows the premium landing page from the view model's PaywallState and passes user input back as
 * PaywallEvents. When the view is created, the list and click callbacks are set up first. Then two
 * coroutines collect state and one-off actions while the view is at least STARTED, and
 * OnViewCreated is sent with the logging context from the navigation args. Each state switches
 * which of the loading, error and content views is visible. Each action leads to a
 * PremiumNavigator call or to the store's subscription settings.
 */
package com.torvera.android.premiumperks.landing

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.premium.perks.PremiumLandingFragmentArgs
import app.premium.perks.PremiumLandingViewModel
import app.premium.perks.PremiumNavigator
import app.premium.perks.PremiumPerksAdapter
import app.ui.extensions.observeSeenItems
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.setEdgeToEdgeScreenView
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.premium.perks.ProvenRecipeRank
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.FragmentPremiumLandingBinding
import fragment.binding.viewBinding
import fensavo.model.PaywallAction
import fensavo.model.PaywallEvent
import fensavo.model.PaywallState
import fensavo.model.PaywallState.Success.PageState
import fensavo.model.PaywallState.Success.ToolbarState
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import subscription.SubscriptionSettings
import ui.recycler.decor.NullableSpacingDecoration

class PremiumLandingFragment : Fragment(R.layout.fragment_premium_landing) {

	/**
	 * The trailing block sets the list's adapter to null. The adapter itself is a fragment-level
	 * lazy, so the same instance is reused by any later view.
	 */
	private val binding by viewBinding(FragmentPremiumLandingBinding::bind) {
		landingPageList.adapter = null
	}

	private val navArgs by navArgs<PremiumLandingFragmentArgs>()

	private val viewModel: PremiumLandingViewModel by viewModel()
	/**
	 * Built on first use, which happens when the first action is handled. findNavController needs
	 * the fragment to be hosted by a NavHostFragment by then.
	 */
	private val navigator by lazy(LazyThreadSafetyMode.NONE) { createNavigator(this) }
	private val adapter by lazy(LazyThreadSafetyMode.NONE) { PremiumPerksAdapter() }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setEdgeToEdgeScreenView()

		setupUi()
		bindViewModel()
	}

	private fun setupUi() {
		return binding.run {
			// Attached before any state arrives, so the first submitList in renderState or
			// showLoading has a list to show.
			landingPageList.adapter = adapter
			landingPageList.addItemDecoration(NullableSpacingDecoration(resources, marginBetween = R.dimen.spacing_medium))
			// firstOrNull() ends the coroutine after one match, so OnProvenRecipesShown is sent at most once per
			// created view; a view destroyed before any match (the page left first) sends none.
			lifecycleScope.launch {
				// Notify the view model once an item of view type 10 has been seen
				landingPageList.observeSeenItems()
					.flowWithLifecycle(viewLifecycleOwner.lifecycle)
					.firstOrNull { it.itemType == 10 } ?: return@launch

				viewModel.onEvent(PaywallEvent.OnProvenRecipesShown)
			}
			// The error view's button is the only source of OnRetryClicked shown here.
			errorView.setCallToActionButtonOnClickListener(::onCallToActionClick)
			adapter.onProvenRecipeClick = ::onRecipeClick
		}
	}

	private fun onCallToActionClick(view: View) {
		viewModel.onEvent(PaywallEvent.OnRetryClicked)
	}

	private fun onRecipeClick(recipeId: RecipeId, rank: ProvenRecipeRank) {
		viewModel.onEvent(PaywallEvent.OnRecipeClicked(recipeId, rank))
	}

	private fun bindViewModel() {
		// Collection stops when the view drops below STARTED and restarts when it is started
		// again, so nothing is rendered while the view is stopped.
		lifecycleScope.launch {
			viewModel.state
				.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.collect { renderUiState(it) }
		}
		lifecycleScope.launch {
			viewModel.events
				.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
				.collect { handleEvent(it) }
		}
		// Sent after both collectors are launched, once per created view. A view recreated from
		// the back stack sends it again. With no loggingContext, both values are null.
		viewModel.onEvent(
			PaywallEvent.OnViewCreated(navArgs.loggingContext?.via, navArgs.loggingContext?.findMethod)
		)
	}

	private fun handleEvent(event: PaywallAction) {
		when (event) {
			is PaywallAction.GoToBilling ->
				navigator.navigateToBilling(event.skuId, event.applyingSubscriptionOfferId)
			is PaywallAction.GoToRecipePaywall ->
				navigator.navigateToRecipePaywall(event.recipeId, event.rank, event.sku)
			PaywallAction.GoBack ->
				navigator.navigateBack()
			PaywallAction.OpenAppStore ->
				SubscriptionSettings.open(requireContext())
		}
	}

	/**
	 * Used as an expression, so the compiler requires every PaywallState case to be handled here.
	 */
	private fun renderUiState(state: PaywallState) {
		return when (state) {
			PaywallState.Error -> showError()
			PaywallState.Loading -> showLoading()
			is PaywallState.Success -> renderState(state)
		}
	}

	private fun renderState(state: PaywallState.Success) = with(binding) {
		loadingView.isGone = true
		errorView.isGone = true

		appBarLayout.isVisible = true
		landingPageList.isVisible = true

		val toolbarState = state.toolbarState
		// The header image comes from both toolbar variants; only the avatar depends on the
		// variant.
		image.setImageResource(toolbarState.toolbarImageRes)
		when (toolbarState) {
			ToolbarState.Placeholder -> userImageView.isGone = true
			is ToolbarState.UserImage -> {
				userImageView.isVisible = true
				userImageView.setUserImage(toolbarState.image, state.isPremium)
			}
		}

		// Premium pages let what is behind the view show through (transparent), while non-premium
		// pages get the milk color.
		when (state.pageState) {
			is PageState.Premium -> {
				requireView().setBackgroundColor(Color.TRANSPARENT)
			}
			is PageState.NonPremium -> {
				requireView().setBackgroundColorRes(R.color.milk)
			}
		}

		// Each Success replaces the whole list with state.benefits.
		adapter.submitList(state.benefits)
	}

	private fun showError() = with(binding) {
		loadingView.isGone = true
		// The app bar is hidden along with the list, leaving only the error view and its retry
		// button.
		appBarLayout.isGone = true
		landingPageList.isGone = true
		errorView.isVisible = true
	}

	private fun showLoading() = with(binding) {
		errorView.isGone = true
		appBarLayout.isGone = true
		landingPageList.isGone = true
		// Expanding the app bar without animation and emptying the list means the next Success
		// starts at the top with no stale items from an earlier page.
		appBarLayout.setExpanded(true, false)
		adapter.submitList(emptyList())
		loadingView.isVisible = true
	}

	private companion object {

		/**
		 * Takes the fragment as a parameter because the companion has no fragment of its own to
		 * use.
		 */
		private fun createNavigator(fragment: PremiumLandingFragment): PremiumNavigator =
			PremiumNavigator(fragment.findNavController())
	}
}

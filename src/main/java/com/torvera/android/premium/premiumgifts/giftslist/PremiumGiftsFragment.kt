/*
 * Shows premium gift items in a two-column grid and forwards user actions to a view model. Back
 * presses, the close button, pull-to-refresh, retry and resubscribe each become a
 * PremiumGiftsEvent sent through onUiEvent. The view model answers through two flows, state and
 * effects. State values switch between the list, loading and error views and set the headline
 * texts. Effects trigger navigation to a gift collection, to the paywall, or back. Both flows are
 * collected only while the view lifecycle is at least STARTED.
 */
package com.torvera.android.premium.premiumgifts.giftslist

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.gifts.PremiumGiftCollectionId
import com.torvera.android.premium.R
import com.torvera.android.premium.databinding.FragmentPremiumGiftsBinding
import app.ui.extensions.setDebouncedClickListener
import giftsadapter.PremiumGiftItem
import giftsadapter.PremiumGiftViewHolderFactory
import giftsadapter.PremiumGiftsAdapter
import giftslist.PremiumGiftsFragmentArgs
import giftslist.PremiumGiftsViewModel
import giftsstate.PremiumGiftsEffect
import giftsstate.PremiumGiftsEvent
import giftsstate.PremiumGiftsState
import imageloader.ImageLoader
import com.torvera.android.ui.views.decorations.GridSpacingItemDecoration
import kotlinx.coroutines.launch
import navigation.NavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class PremiumGiftsFragment : Fragment(R.layout.fragment_premium_gifts) {

    private val navArgs by navArgs<PremiumGiftsFragmentArgs>()

    /**
     * The trailing lambda sets the list's adapter to null. giftsAdapter is a fragment field
     * created once, so detaching it stops it from holding the old RecyclerView.
     */
    private val binding by viewBinding(FragmentPremiumGiftsBinding::bind) {
        giftsList.adapter = null
    }

    /**
     * The navigation argument params are passed to the view model as Koin parameters, so navArgs
     * must be readable when the view model is first accessed.
     */
    private val giftsViewModel: PremiumGiftsViewModel by viewModel {
        parametersOf(navArgs.params)
    }

    /**
     * NONE is used because the shown code touches the adapter only from the main thread. It is
     * created on first use in setUpList, and each view holder is wired to the view model so item
     * clicks reach it directly.
     */
    private val giftsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        PremiumGiftsAdapter(
            PremiumGiftViewHolderFactory(ImageLoader.get(this), giftsViewModel)
        )
    }

    /**
     * The callback is registered with this fragment as lifecycle owner, so it intercepts system
     * back only while the fragment is started. It sends the same Back event as the close button
     * instead of popping the back stack itself, which lets the view model decide via NavigateBack.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    giftsViewModel.onUiEvent(PremiumGiftsEvent.Back)
                }
            }
        )
    }

    /**
     * setUpList starts collecting state, and observeSingleViewStates then starts collecting
     * effects. Both rely on the binding, which is only valid from this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpToolbar()
        setUpRefresh()
        setUpList()
        observeSingleViewStates()
    }

    private fun setUpToolbar() {
        val toolbar = binding.toolbar
        binding.closeGiftsImageButton.setDebouncedClickListener {
            giftsViewModel.onUiEvent(PremiumGiftsEvent.Back)
        }
    }

    private fun setUpRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            giftsViewModel.onUiEvent(PremiumGiftsEvent.Refresh)
        }
    }

    private fun setUpList() {
        binding.giftsList.apply {
            addItemDecoration(GridSpacingItemDecoration(requireContext(), R.dimen.premium_gifts_list_spacing))
            layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.VERTICAL, false)
            adapter = giftsAdapter
        }
        lifecycleScope.launch {
            // Each emitted state is rendered in full, so a view recreated after a restart shows
            // the latest state once the lifecycle reaches STARTED again.
            giftsViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    renderState(it)
                }
        }
    }

    private fun observeSingleViewStates() {
        lifecycleScope.launch {
            giftsViewModel.effects.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleEffect(it)
                }
        }
    }

    private fun handleEffect(effect: PremiumGiftsEffect) {
        // The when is exhaustive over the effect types, and each effect triggers exactly one
        // navigation call.
        when (effect) {
            is PremiumGiftsEffect.OpenGiftCollection -> openGiftCollection(effect.id)
            PremiumGiftsEffect.OpenPremiumTeaser -> openPremiumTeaser()
            PremiumGiftsEffect.NavigateBack -> findNavController().popBackStack()
        }
    }

    private fun renderState(state: PremiumGiftsState) {
        // The four gift variants differ only in headline strings. ResubscribeGifts also reveals
        // the resubscribe button, and all four end in showGiftsList.
        when (state) {
            PremiumGiftsState.Loading -> showLoadingState()
            is PremiumGiftsState.Gifts -> showGifts(state.gifts)
            is PremiumGiftsState.GiftsWithMessage -> showGiftsWithMessage(state.gifts)
            PremiumGiftsState.Error -> showErrorState()
            is PremiumGiftsState.GiftsWithNotice -> showGiftsWithNotice(state.gifts)
            is PremiumGiftsState.ResubscribeGifts -> showResubscribeGifts(state.gifts)
        }
    }

    private fun openPremiumTeaser() {
        findNavController().navigate(
            NavigationDirections.actionToPaywall(
                FindMethod.PREMIUM_GIFTS_PAGE,
                Via.PREMIUM_GIFTS,
                "",
                PaywallContent.TEASER,
                subscriptionSource = SubscriptionSource.CTA_AGNOSTIC
            )
        )
    }

    private fun openGiftCollection(id: PremiumGiftCollectionId) {
        // The collection id's value is passed in its string form, together with the gifts page as
        // the find method.
        findNavController().navigate(NavigationDirections.actionToGiftCollection(id.value.toString(), FindMethod.PREMIUM_GIFTS_PAGE))
    }

    private fun showGifts(gifts: List<PremiumGiftItem>) {
        with(binding) {
            titleTextView.text = getString(R.string.premium_gifts_title)
            subtitleTextView.text = getString(R.string.premium_gifts_subtitle)
        }
        showGiftsList(gifts)
    }

    private fun showGiftsWithMessage(gifts: List<PremiumGiftItem>) {
        with(binding) {
            titleTextView.text = getString(R.string.premium_gifts_message_title)
            subtitleTextView.text = getString(R.string.premium_gifts_message_subtitle)
        }
        showGiftsList(gifts)
    }

    private fun showGiftsList(gifts: List<PremiumGiftItem>) {
        // This method stops the pull-to-refresh spinner, shows only the gifts layout, and hands
        // the items to the adapter.
        binding.swipeRefreshLayout.isRefreshing = false
        binding.giftsLayout.isVisible = true
        binding.loadingStateView.isVisible = false
        binding.errorStateView.isVisible = false
        giftsAdapter.submit(gifts)
    }

    /**
     * isRefreshing is left untouched here, so a spinner started by a pull keeps running until a
     * gifts state arrives.
     */
    private fun showLoadingState() {
        binding.giftsLayout.isVisible = false
        binding.loadingStateView.isVisible = true
        binding.errorStateView.isVisible = false
    }

    private fun showGiftsWithNotice(gifts: List<PremiumGiftItem>) {
        with(binding) {
            titleTextView.text = getString(R.string.premium_gifts_notice_title)
            subtitleTextView.text = getString(R.string.premium_gifts_notice_subtitle)
        }
        showGiftsList(gifts)
    }

    private fun showResubscribeGifts(gifts: List<PremiumGiftItem>) {
        with(binding) {
            titleTextView.text = getString(R.string.premium_gifts_resubscribe_title)
            // The subtitle reuses the message variant's string. The click listener is replaced on
            // every render of this state, so repeated states do not stack listeners.
            subtitleTextView.text = getString(R.string.premium_gifts_message_subtitle)
            resubscribeButton.isVisible = true
            resubscribeButton.setOnClickListener {
                giftsViewModel.onUiEvent(PremiumGiftsEvent.Resubscribe)
            }
        }
        showGiftsList(gifts)
    }

    private fun showErrorState() {
        binding.giftsLayout.isVisible = false
        binding.errorStateView.isVisible = true
        binding.loadingStateView.isVisible = false
        // The retry listener is reassigned on each error render and sends Retry, which leaves the
        // next state to the view model.
        binding.errorStateView.setCallToActionButtonOnClickListener {
            giftsViewModel.onUiEvent(PremiumGiftsEvent.Retry)
        }
    }

    companion object
}

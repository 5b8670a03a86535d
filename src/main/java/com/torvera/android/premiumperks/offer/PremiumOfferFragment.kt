/*
 * Shows a bottom sheet for a premium offer passed in through navigation arguments, filling its
 * title, message, free-trial badge and button from that offer bundle. Button clicks go to a view
 * model built with the same bundle. The sheet collects the view model's one-off events, and on the
 * close event it posts the offer's SKU id and active free-trial SKU as a fragment result, then
 * pops itself off the back stack.
 */
package com.torvera.android.premiumperks.offer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.premium.PremiumOfferBundle
import com.torvera.android.premiumperks.R
import com.torvera.android.premiumperks.databinding.FragmentPremiumOfferBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import offerevents.PremiumOfferSingleEvent
import offerevents.PremiumOfferViewEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premiumoffer.PremiumOfferFragmentArgs
import premiumoffer.PremiumOfferViewModel
import premiumsku.toFreeTrialState
import fragment.binding.viewBinding
import extensions.applyText

class PremiumOfferFragment : BottomSheetDialogFragment() {

    private val args: PremiumOfferFragmentArgs by navArgs()

    /**
     * Read lazily because navigation arguments are only reachable once the fragment is attached,
     * and NONE skips locking, so it must stay on the main thread where these callbacks run.
     */
    private val offerBundle: PremiumOfferBundle by lazy(LazyThreadSafetyMode.NONE) {
        args.offerBundle
    }

    /**
     * Binds the generated binding to the view already returned by onCreateView instead of
     * inflating a new one.
     */
    private val binding: FragmentPremiumOfferBinding by viewBinding(FragmentPremiumOfferBinding::bind)

    /**
     * Passes the offer bundle as a Koin parameter, so the view model works on the same offer this
     * sheet displays.
     */
    private val viewModel: PremiumOfferViewModel by viewModel {
        parametersOf(offerBundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_premium_offer, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.premiumOffer.titleTextView.applyText(offerBundle.title)
        binding.premiumOffer.messageTextView.applyText(offerBundle.message)
        binding.premiumOffer.freeTrialCompactBadgeView.bind(offerBundle.torveraSku.toFreeTrialState())
        binding.premiumOffer.primaryButton.applyText(offerBundle.buttonText)
        binding.premiumOffer.primaryButton.setOnClickListener {
            viewModel.onViewEvent(PremiumOfferViewEvent.PrimaryButtonClicked)
        }
        // Events are only collected while the view is at least STARTED, so results and navigation
        // never run while the sheet is stopped.
        lifecycleScope.launch {
            viewModel.singleEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    if (event == PremiumOfferSingleEvent.CloseWithResult) {
                        // Hand the chosen SKUs back to the caller, then leave this screen.
                        val result = bundleOf(
                            "PREMIUM_OFFER_SKU_RESULT" to offerBundle.torveraSku.skuId,
                            "PREMIUM_OFFER_ACTIVE_FREE_TRIAL_SKU_RESULT" to offerBundle.freeTrialActiveSku
                        )
                        // The request key and both result keys must match what the caller listens
                        // for, and the result is set before popping so it is waiting when the
                        // caller resumes.
                        setFragmentResult("PREMIUM_OFFER_REQUEST_KEY", result)
                        findNavController().popBackStack()
                    }
                }
        }
    }
}

/*
 * Shows a full-width promo dialog whose title, subtitle, button text and image come from a view
 * model built from the navigation arguments' content and origin. View creation and button clicks
 * are forwarded to the view model as events, and each view state it emits is rendered. One-off
 * actions from the view model close the dialog, navigate home to the premium item, or show a
 * loading view and report that back with the action's payload.
 */
package com.torvera.android.home.ramadanpromo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.home.R
import com.torvera.android.home.databinding.DialogRamadanPromoBinding
import extensions.applyText
import extensions.collectInFragment
import app.ui.extensions.setDialogFullWidth
import navigation.NavGraphDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import promo.Action
import promo.Event
import promo.RamadanPromoArgs
import promo.ViewModel
import promo.ViewState
import fragment.binding.viewBinding

class RamadanPromoDialogFragment : DialogFragment(R.layout.dialog_ramadan_promo) {
    private val binding by viewBinding(DialogRamadanPromoBinding::bind)
    private val navArgs: RamadanPromoArgs by navArgs()
    /**
     * The view model is created lazily with the navigation arguments as parameters, so those
     * arguments are first read when the view model is first accessed in onViewCreated.
     */
    private val viewModel: ViewModel by viewModel { parametersOf(navArgs.content, navArgs.origin) }

    override fun onResume() {
        super.onResume()
        // The width is set in onResume, when the dialog window can exist, and the safe calls skip
        // this if there is no dialog or window.
        dialog?.window?.setDialogFullWidth()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors and click listeners are set up before ViewCreated is sent, so the view
        // model's response to that event has subscribers.
        viewModel.actions.collectInFragment(this) { handleAction(it) }
        viewModel.viewState.collectInFragment(this) { renderViewState(it) }
        setupClickListeners()
        viewModel.onEvent(Event.ViewCreated)
    }

    private fun navigateToPremium() {
        findNavController().navigate(NavGraphDirections.actionGlobalHome(NavigationItem.Premium))
    }

    private fun handleAction(action: Action) {
        when (action) {
            Action.Dismiss -> closeDialog()
            is Action.NavigateToPremium -> navigateToPremium()
            is Action.ShowProgress -> {
                binding.dialogLoadingView.visibility = View.VISIBLE
                // The payload is handed back once the loading view is visible, so the view model
                // can carry on with the same data.
                viewModel.onEvent(Event.ProgressShown(action.payload))
            }
        }
    }

    private fun renderViewState(state: ViewState) {
        binding.dialogTitleTextView.applyText(state.title)
        binding.dialogSubtitleTextView.applyText(state.subtitle)
        binding.dialogPositiveCtaButton.applyText(state.ctaText)
        binding.promoImageView.setImageResource(state.imageRes)
    }

    private fun setupClickListeners() {
        binding.dialogPositiveCtaButton.setOnClickListener { viewModel.onEvent(Event.PositiveCtaClicked) }
        binding.dialogCloseButton.setOnClickListener { viewModel.onEvent(Event.CloseClicked) }
    }

    private fun closeDialog() {
        findNavController().popBackStack()
    }
}

/*
 * Shows a promotional intercept as a bottom sheet and sends the user to the paywall when asked.
 * onCreateView inflates the layout. onViewCreated wires the two buttons and starts collecting the
 * view model's states and events while the view is at least STARTED. Loaded states fill the image
 * and texts, and a NavigateToPaywall event triggers navigation. The paywall button only reports an
 * action to the view model, so navigation happens only once the view model emits that event. The
 * dismiss button closes the sheet directly, and onCreateDialog makes the sheet open fully
 * expanded.
 */
package com.torvera.android.premium.promocalltoactions.intercepts.promotionaldialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.premium.PaywallContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.FragmentPremiumPromotionalInterceptBinding
import imageextensions.withRoundedCorners
import imageloader.ImageLoader
import interceptstate.Action
import interceptstate.Event
import interceptstate.ViewState
import interceptviewmodel.PromotionalInterceptArgs
import interceptviewmodel.PromotionalInterceptViewModel
import kotlinx.coroutines.launch
import navigation.LorvibexNavigationDirections
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premium.R
import fragment.binding.viewBinding
import extensions.setOnDebounceClickListener

class PremiumPromotionalAlreTro : BottomSheetDialogFragment() {
    private val binding by viewBinding(FragmentPremiumPromotionalInterceptBinding::bind)
    private val args by navArgs<PromotionalInterceptArgs>()
    /**
     * The Koin factory receives the intercept and logging context from the navigation arguments,
     * so those arguments must be present before the view model is first accessed.
     */
    private val viewModel: PromotionalInterceptViewModel by viewModel {
        parametersOf(args.promotionalIntercept, args.loggingContext)
    }
    private val imageLoader = ImageLoader.get(this)

    private fun navigateToPaywall() {
        val navController = findNavController()
        // the paywall takes the entity find method of the same name
        val findMethod = args.loggingContext?.findMethod?.let { legacy -> FindMethod.entries.find { it.name == legacy.name } }
        if (findMethod != null) {
            navController.navigate(
                LorvibexNavigationDirections.actionToPaywall(
                    findMethod,
                    Via.PS_PROMO_POPUP_BANNER,
                    "",
                    PaywallContent.TEASER
                )
            )
        } else {
            // Reached only when findMethod is null. The exception propagates out of the event
            // collector coroutine that called handleEvent.
            throw IllegalFindMethodException(findMethod)
        }
    }

    private fun observeViewStates() {
        val viewStates = viewModel.viewState
        // Each collection pauses while the view lifecycle is below STARTED and restarts when it
        // returns, so the handlers only touch the binding while the view exists.
        lifecycleScope.launch {
            viewStates
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleState(it) }
        }
        val events = viewModel.events
        // Events get their own coroutine because collect suspends, and a single coroutine would
        // never reach a second flow.
        lifecycleScope.launch {
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // Through the safe cast, a dialog that is not a BottomSheetDialog is left unchanged.
        val dialog = dialogInterface as? BottomSheetDialog
        if (dialog != null) {
            val behavior: BottomSheetBehavior<FrameLayout>? = dialog.behavior
            if (behavior != null) {
                // Expanding on show opens the sheet fully. skipCollapsed makes a downward drag
                // hide it instead of stopping at the peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
    }

    private fun bindState(state: ViewState.Loaded) {
        with(binding) {
            val requestBuilder = imageLoader.load(state.image)
            val context = requireContext()
            requestBuilder
                .withRoundedCorners(context, R.dimen.promotional_intercept_image_corner_radius)
                .into(imageView)
            titleTextView.setText(state.title)
            descriptionTextView.setText(state.description)
            goToPaywallButton.setText(state.goToPaywallButtonText)
            dismissButton.setText(state.dismissButtonText)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is read in the show listener, after the dialog has been created.
        dialog.setOnShowListener { expandBottomSheet(it) }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dismissButton.setOnDebounceClickListener { onDismissClicked() }
        binding.goToPaywallButton.setOnDebounceClickListener { onGoToPaywallClicked() }
        observeViewStates()
    }

    /**
     * States other than Loaded are ignored, and the views keep whatever they showed last.
     */
    private fun handleState(state: ViewState) {
        if (state is ViewState.Loaded) {
            bindState(state)
        }
    }

    private fun handleEvent(event: Event) {
        if (event is Event.NavigateToPaywall) {
            navigateToPaywall()
        }
    }

    private fun onDismissClicked() {
        dismiss()
    }

    private fun onGoToPaywallClicked() {
        // No navigation happens here; it waits for the view model to emit NavigateToPaywall.
        viewModel.onAction(Action.GoToPaywallClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The two-argument inflate attaches the layout to container when container is non-null.
        return inflater.inflate(R.layout.fragment_premium_promotional_intercept, container)
    }
}

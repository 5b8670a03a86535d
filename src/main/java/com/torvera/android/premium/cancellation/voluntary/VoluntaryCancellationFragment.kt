/*
 * Renders the voluntary-cancellation screen and turns user input into actions for
 * VoluntaryCancellationViewModel. System back, the toolbar close item, contact-us and resubscribe
 * all go through viewModel.onViewEvent. The view model answers with view states on uiStateFlow and
 * one-shot events on effectsFlow. States switch between the loading view and the filled-in
 * content. Events pop the back stack, open a support email or navigate to the paywall.
 */
package com.torvera.android.premium.cancellation.voluntary

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.feedback.FeedbackEmailSender
import app.ui.extensions.getTextTemplate
import app.ui.extensions.setDebouncedClickListener
import app.ui.extensions.setEdgeToEdgeTopView
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import fragment.binding.viewBinding
import com.torvera.android.premium.R
import com.torvera.android.premium.cancellation.voluntary.CancellationAction.BackClickAction
import com.torvera.android.premium.cancellation.voluntary.CancellationAction.ContactUsClickAction
import com.torvera.android.premium.cancellation.voluntary.CancellationAction.ResubscribeClickAction
import com.torvera.android.premium.cancellation.voluntary.CancellationEvent.ContactUsEvent
import com.torvera.android.premium.cancellation.voluntary.CancellationEvent.NavigateBackEvent
import com.torvera.android.premium.cancellation.voluntary.CancellationEvent.ResubscribeEvent
import com.torvera.android.premium.databinding.FragmentVoluntaryCancellationBinding
import premium.nav.PremiumPaywallNavigator
import kotlinx.coroutines.launch
import android.text.format.DateUtils.formatDateTime
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class VoluntaryCancellationFragment : Fragment(R.layout.fragment_voluntary_cancellation) {

    private val binding by viewBinding(FragmentVoluntaryCancellationBinding::bind)

    private val viewModel: VoluntaryCancellationViewModel by viewModel()

    private val premiumPaywallNavigator: PremiumPaywallNavigator by inject()

    private val feedbackEmailSender: FeedbackEmailSender by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The fragment is the owner, so the callback goes away with it. Because it is enabled from
        // the start, system back never pops the screen directly. Back is sent as BackClickAction,
        // and navigation happens only through the event the view model emits in reply.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onViewEvent(BackClickAction)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model must be a LifecycleObserver for this call. It follows the view lifecycle,
        // not the fragment lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        setEdgeToEdgeTopView { binding.toolbar }
        setUpMenu()
        setUpContactUsButton()
        setUpResubscribeButton()

        // The coroutine runs in the fragment's scope. flowWithLifecycle on the view lifecycle
        // stops collection below STARTED and restarts it on return, so the binding is touched only
        // while the view is started.
        lifecycleScope.launch {
            viewModel.uiStateFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { viewState ->
                    handleViewState(viewState)
                }
        }

        // Effects are collected separately from states, so navigation and email events are handled
        // apart from rendering. The same STARTED gating applies.
        lifecycleScope.launch {
            viewModel.effectsFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    handleEvent(event)
                }
        }
    }

    private fun handleViewState(viewState: CancellationViewState) {
        when (viewState) {
            is CancellationViewState.LoadedViewState -> showLoaded(viewState)
            // LoadingViewState is an object, so it is matched by equality rather than with an is
            // check.
            CancellationViewState.LoadingViewState -> showLoading()
        }
    }

    private fun showLoaded(viewState: CancellationViewState.LoadedViewState) {
        showUserName(viewState.userName)
        showExpirationDate(viewState.subscriptionExpirationDate)
        binding.contactUsButton.isVisible = viewState.shouldShowContactUsButton
        // Content is revealed only after the greeting, date and button visibility are set, so
        // stale values are not shown.
        showContent()
    }

    private fun setUpMenu() {
        binding.toolbar.inflateMenu(R.menu.voluntary_cancellation)
        // Returns true only for the close item to mark the click as consumed. Close sends the same
        // action as system back.
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.voluntary_cancellation_close -> {
                    viewModel.onViewEvent(BackClickAction)
                    true
                }
                else -> false
            }
        }
    }

    private fun setUpContactUsButton() {
        binding.contactUsButton.setDebouncedClickListener {
            viewModel.onViewEvent(ContactUsClickAction)
        }
    }

    private fun setUpResubscribeButton() {
        binding.resubscribeButton.setDebouncedClickListener {
            viewModel.onViewEvent(ResubscribeClickAction)
        }
    }

    private fun showUserName(userName: String) {
        // userName is inserted as the format argument of the greeting string resource.
        binding.descriptionView.text = resources.getString(R.string.voluntary_cancellation_greeting, userName)
    }

    private fun showExpirationDate(expirationDate: DateTime) {
        val formattedExpirationDate = formatExpirationDate(expirationDate)
        // The template gets two arguments in this order: the formatted date string, then a
        // bold-styled highlight text.
        binding.footerTitleView.text = requireContext().getTextTemplate(
            R.string.voluntary_cancellation_expiration_message,
            formattedExpirationDate,
            // Bold highlight inserted into the expiration message template
            buildSpannedString {
                inSpans(StyleSpan(Typeface.BOLD)) {
                    append(resources.getString(R.string.voluntary_cancellation_expiration_highlight))
                }
            }
        )
    }

    private fun formatExpirationDate(dateTime: DateTime): String {
        // DateTime.millis is epoch milliseconds, and formatDateTime shows it in the device's
        // default time zone. FORMAT_NUMERIC_DATE with FORMAT_SHOW_YEAR gives a numeric,
        // locale-ordered date that always includes the year, for example month/day/year order in a
        // US locale.
        return formatDateTime(
            requireContext(),
            dateTime.millis,
            android.text.format.DateUtils.FORMAT_NUMERIC_DATE or
                android.text.format.DateUtils.FORMAT_SHOW_YEAR
        )
    }

    private fun showLoading() {
        // showLoading and showContent set the two views to opposite visibility, so exactly one of
        // them is visible.
        binding.loadingView.isVisible = true
        binding.contentScrollView.isVisible = false
    }

    private fun showContent() {
        binding.loadingView.isVisible = false
        binding.contentScrollView.isVisible = true
    }

    private fun handleEvent(event: CancellationEvent) {
        when (event) {
            ContactUsEvent -> openSupportEmail()
            // Removes this screen from the navigation back stack. The returned Boolean is ignored.
            NavigateBackEvent -> findNavController().popBackStack()
            ResubscribeEvent -> openPaywall()
        }
    }

    private fun openSupportEmail() {
        // The recipient address comes from a string resource, and the current activity is passed
        // as the launching context.
        feedbackEmailSender.sendEmailTo(
            requireActivity(),
            getString(R.string.voluntary_cancellation_support_email),
            subject = "",
            body = ""
        )
    }

    private fun openPaywall() {
        // Navigates to the destination the navigator builds. It is tagged as reached from the
        // voluntary cancellation page via subscription, with re-subscription paywall content.
        findNavController().navigate(
            premiumPaywallNavigator.openPaywall(
                findMethod = LegacyFindMethod.VOLUNTARY_CANCELLATION_PAGE,
                via = LegacyVia.SUBSCRIPTION,
                subscriptionSource = SubscriptionSource.CTA_AGNOSTIC,
                content = PaywallContent.RE_SUBSCRIPTION
            )
        )
    }
}

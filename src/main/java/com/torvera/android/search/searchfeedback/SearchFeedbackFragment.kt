/*
 * Shows a screen where the user writes feedback on search results and sends it through a view
 * model built from the search results metadata passed as a navigation argument. onViewCreated
 * starts two collectors bound to the view lifecycle. One renders view states onto the send button,
 * progress bar and input. The other handles actions that hand a success result to the previous
 * back stack entry and pop the screen. One shared LinkSpanApplier turns the link labels inside the
 * formatted title and disclaimer into clickable spans, and each tap is matched back to its label.
 */
package com.torvera.android.search.searchfeedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.feedback.FeedbackEmailSender
import app.feedback.ui.FeedbackAction
import app.feedback.ui.FeedbackEvent
import app.feedback.ui.FeedbackState
import app.linkify2.LinkSpanApplier
import navigationresult.NavigationResult
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showSnackBarResource
import app.ui.extensions.showToast
import app.util2.DeepLinkOpener
import fragment.binding.viewBinding
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSearchFeedbackBinding
import search.feedback.SearchFeedbackFragmentArgs
import search.feedback.SearchFeedbackViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SearchFeedbackFragment : Fragment(R.layout.fragment_search_feedback) {

    /**
     * The lambda runs when the view model is first created, reading the navigation args at that
     * moment and passing searchResultsMetadata as its parameter.
     */
    private val viewModel: SearchFeedbackViewModel by viewModel {
        val args by navArgs<SearchFeedbackFragmentArgs>()
        parametersOf(args.searchResultsMetadata)
    }
    private val binding by viewBinding(FragmentSearchFeedbackBinding::bind)

    // Handles every clickable link shown in the title and the disclaimer
    private val linkHandler: LinkSpanApplier by inject(named("multilink")) {
        // These three labels are the same strings later compared in the click callbacks and
        // inserted into the title and disclaimer text, so all of these places must use the same
        // resources.
        parametersOf(
            listOf(
                getString(R.string.search_feedback_disclaimer_first_link),
                getString(R.string.search_feedback_disclaimer_second_link),
                getString(R.string.search_feedback_title_link)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeScreenView { binding.toolbar }

        val viewState = viewModel.getViewState()
        // flowWithLifecycle on the view lifecycle pauses collection while the view is below
        // STARTED and restarts it when the view returns, so states are only rendered while the
        // screen is visible.
        lifecycleScope.launch {
            viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderViewState(it) }
        }
        val events = viewModel.events
        // Actions are collected separately from states, so a Dismiss is handled even if no new
        // state is emitted.
        lifecycleScope.launch {
            events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleNavigationEvent(it) }
        }

        binding.toolbar.setNavigationButton()
        // Each text is set before its link setup, so the link labels are already in the TextView
        // when processText is given that view.
        setTitleText()
        setupTitleLinks()
        setDisclaimerText()
        setupDisclaimerLinks()
        setupInputListeners()
    }

    private fun handleNavigationEvent(event: FeedbackAction) {
        when (event) {
            FeedbackAction.Dismiss -> {
                // The default controls are restored before leaving, so the screen is not left in
                // its sending layout.
                resetSendingState()

                val navController = findNavController()
                // Tells the previous screen that the feedback was sent
                navController.previousBackStackEntry?.savedStateHandle?.set(
                    "NavigationResultSuccess",
                    NavigationResult.SUCCESS
                )
                navController.popBackStack()
            }
        }
    }

    private fun renderViewState(viewState: FeedbackState) {
        // Every render first restores the default controls, so each branch only applies what
        // differs from that layout.
        resetSendingState()

        when (viewState) {
            FeedbackState.Idle -> {
                binding.sendButton.isEnabled = false
            }

            FeedbackState.Sending -> {
                binding.sendButton.isEnabled = true
            }

            FeedbackState.Failed -> {
                showSendingState()
            }

            FeedbackState.Sent -> {
                showSnackBarResource(binding.searchFeedbackBase, R.string.search_feedback_snackbar_message)
            }
        }
    }

    private fun showSendingState() {
        binding.sendFeedbackProgressbar.visibility = View.VISIBLE
        binding.feedbackInput.isEnabled = false
        binding.sendButton.visibility = View.INVISIBLE
    }

    private fun resetSendingState() {
        binding.sendFeedbackProgressbar.visibility = View.GONE
        binding.feedbackInput.isEnabled = true
        binding.sendButton.visibility = View.VISIBLE
    }

    private fun setupDisclaimerLinks() {
        // The callback gets the tapped label, which is compared with each label resource and
        // mapped to its own URL resource; a label matching neither does nothing.
        linkHandler.processText(binding.feedbackDisclaimerTextView) { url, _ ->
            when (url) {
                getString(R.string.search_feedback_disclaimer_first_link) -> {
                    DeepLinkOpener.openUrl(
                        requireContext(),
                        getString(R.string.search_feedback_disclaimer_first_link_url)
                    )
                }

                getString(R.string.search_feedback_disclaimer_second_link) -> {
                    DeepLinkOpener.openUrl(
                        requireContext(),
                        getString(R.string.search_feedback_disclaimer_second_link_url)
                    )
                }
            }
        }
    }

    private fun setDisclaimerText() {
        // The two placeholders of the disclaimer format string are filled with the link labels, so
        // both labels appear word for word in the text for the link handler to find.
        binding.feedbackDisclaimerTextView.text = getString(
            R.string.search_feedback_disclaimer,
            getString(R.string.search_feedback_disclaimer_first_link),
            getString(R.string.search_feedback_disclaimer_second_link)
        )
    }

    private fun setupTitleLinks() {
        linkHandler.processText(binding.feedbackTitleTextView) { url, _ ->
            if (url == getString(R.string.search_feedback_title_link)) {
                // The sender is resolved from Koin at tap time rather than held in a field, and
                // the lambda passed last shows the feedback email toast.
                get<FeedbackEmailSender>()
                    .sendFeedbackWithDefaultSubject(requireActivity()) {
                        requireContext().showToast(R.string.feedback_email_toast_message)
                    }
            }
        }
    }

    private fun setTitleText() {
        binding.feedbackTitleTextView.text =
            getString(R.string.search_feedback_title, getString(R.string.search_feedback_title_link))
    }

    private fun setupInputListeners() {
        binding.feedbackInput.run {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s?.length == 0) {
                        viewModel.onViewEvent(FeedbackEvent.DismissClicked)
                    } else {
                        viewModel.onViewEvent(FeedbackEvent.ScreenViewed)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        binding.sendButton.setOnClickListener {
            // The input is read when the button is tapped and passed as is, with no trimming or
            // empty check here.
            viewModel.onViewEvent(FeedbackEvent.SendClicked(binding.feedbackInput.text.toString()))
        }
    }
}

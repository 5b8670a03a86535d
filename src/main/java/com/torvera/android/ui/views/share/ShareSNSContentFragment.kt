/*
 * Shows a share screen with an image, a title and a list of SNS items, all driven by a view model.
 * The view model's state flow decides whether loading, error or content is visible, and its event
 * flow triggers navigation, toasts, confirmation dialogs and share launches. Start, close, retry
 * and adapter interactions go back to the same view model. The share launcher is resolved in
 * onViewCreated and is then reused by both the events and the confirmation dialog.
 */
package com.torvera.android.ui.views.share

import actions.ContextLauncher
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.torvera.android.entity.Image
import com.torvera.android.ui.views.R
import com.torvera.android.ui.views.databinding.FragmentShareSnsContentBinding
import fragment.binding.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import extensions.applyText
import extensions.setupNavigationIcon
import app.ui.extensions.showToast
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import launcher.ShareLauncher
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import sharing.ShareActionHandler
import sharing.ShareActions
import sharing.SnsItemsAdapter

class ShareSNSContentFragment : Fragment(R.layout.fragment_share_sns_content) {

    /**
     * The trailing block clears the RecyclerView's adapter. The adapter is a fragment-level lazy
     * field and lives longer than any single view.
     */
    private val binding by viewBinding(FragmentShareSnsContentBinding::bind) {
        snsItemsContainer.snsItemsRecyclerView.adapter = null
    }
    private val navArgs: ShareSNSContentFragmentArgs by navArgs()
    /**
     * The navigation arguments are handed to the view model as its construction parameter.
     */
    private val viewModel: ShareSNSContentViewModel by viewModel { parametersOf(navArgs) }
    private val shareActionHandler: ShareActionHandler by inject { parametersOf(this) }
    /**
     * Stays null until onViewCreated assigns it, so the launch calls use a safe call.
     */
    private var shareListener: ShareLauncher? = null
    /**
     * Created once per fragment and reused when the view is recreated. It is only touched from UI
     * callbacks, so no synchronization is requested.
     */
    private val snsItemsAdapter: SnsItemsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SnsItemsAdapter(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to this screen notifies the view model again.
        viewModel.onViewEvent(ShareSNSContentViewEvent.OnStarted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
        setupRecyclerView()

        // Collection runs only while the view lifecycle is at least STARTED. It stops when the
        // view drops below that state and restarts when it comes back.
        lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state -> handleViewState(state) }
        }

        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }

        // Both collectors wait for STARTED, which comes after this assignment, so events always
        // see a non-null launcher.
        shareListener = get<ShareLauncher> {
            parametersOf(this, viewModel)
        }
    }

    private fun handleViewState(state: ShareSNSContentViewState) {
        // Exactly one of loading, error or content is shown for those three states. Any other
        // state hides all three.
        binding.progressBarIndicator.isVisible = state is ShareSNSContentViewState.Loading
        binding.retryRequestErrorView.root.isVisible = state is ShareSNSContentViewState.Error
        binding.mainContentGroup.isVisible = state is ShareSNSContentViewState.Success
        if (state is ShareSNSContentViewState.Success) {
            loadShareImage(state.image)
            // Hands the item list to the adapter's submitList.
            snsItemsAdapter.submitList(state.items)
            binding.snsItemsContainer.shareTitleText.applyText(state.title)
        }
    }

    private fun handleEvent(event: ShareSNSContentEvent) {
        when (event) {
            ShareSNSContentEvent.NavigateBack -> {
                requireActivity().onBackPressed()
            }
            is ShareSNSContentEvent.ShowShareSuccess -> {
                // Success, error and app sharing all mark the host activity RESULT_OK.
                // Unshared-change toasts and dialogs leave the result unchanged.
                setResultOk()
                requireContext().showToast(event.message)
            }
            ShareSNSContentEvent.ShowShareError -> {
                setResultOk()
                requireContext().showToast(R.string.share_your_sns_content_failed)
            }
            ShareSNSContentEvent.ShowUnsharedChanges -> {
                requireContext().showToast(R.string.you_have_unshared_changes)
            }
            is ShareSNSContentEvent.ShareViaApp -> {
                setResultOk()
                shareActionHandler.handle(event)
            }
            is ShareSNSContentEvent.ShowShareConfirmation -> {
                showShareActionsDialog(event.shareActions)
            }
            ShareSNSContentEvent.ShowDiscardConfirmation -> {
                showConfirmDialog()
            }
            is ShareSNSContentEvent.LaunchShare -> {
                // Launches immediately, whereas ShowShareConfirmation asks the user before calling
                // the same launcher.
                shareListener?.launch(event.shareActions)
            }
        }
    }

    private fun loadShareImage(image: Image) {
        val imageLoader = ImageLoader.get(this)
        // An empty image falls back to a bundled drawable, so the image view is never left blank
        // by this method.
        if (!image.isEmpty()) {
            imageLoader.load(image).into(binding.shareImage)
        } else {
            imageLoader.loadDrawable(R.drawable.test).into(binding.shareImage)
        }
    }

    private fun setResultOk() {
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // Builds the configuration from the whole graph, so the graph's start destination counts
        // as top level.
        toolbar.setupWithNavController(
            navController = findNavController(),
            configuration = AppBarConfiguration(findNavController().graph)
        )
        toolbar.setupNavigationIcon(R.drawable.ic_close_24dp)
        // Replaces the navigation click behaviour that setupWithNavController installed. Close now
        // goes through the view model instead of navigating up directly.
        toolbar.setNavigationOnClickListener {
            viewModel.onViewEvent(ShareSNSContentViewEvent.OnCloseClicked)
        }
    }

    private fun showShareActionsDialog(shareActions: ShareActions) {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.view_and_share_your_post)
            .setMessage(R.string.view_and_share_your_post_description)
            .setPositiveButton(R.string.continue_button_text) { _, _ ->
                shareListener?.launch(shareActions)
            }
            .setNegativeButton(R.string.cancel_button_text) { _, _ -> }
            .show()
    }

    private fun showConfirmDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.view_and_share_your_post)
            .setMessage(R.string.discard_changes_message)
            .setPositiveButton(R.string.discard_button_text) { _, _ ->
                get<ContextLauncher>().open(requireContext())
            }
            .setNegativeButton(R.string.cancel_button_text) { _, _ -> }
            .show()
    }

    private fun setupClickListeners() {
        // Retry is reported to the view model, which decides how to reload.
        binding.retryRequestErrorView.retryButton.setOnClickListener {
            viewModel.onViewEvent(ShareSNSContentViewEvent.OnRetryClicked)
        }
    }

    private fun setupRecyclerView() {
        binding.snsItemsContainer.snsItemsRecyclerView.adapter = snsItemsAdapter
    }
}

/*
 * Shows a success screen for the lorvibex passed in the navigation arguments and keeps it in step
 * with a view model built from those arguments. onViewCreated configures the views, wires
 * listeners and then starts collecting. One stream of Result values decides whether the loading,
 * error or content view is shown. A second stream of one-off Events drives navigation back,
 * sharing, opening a user profile and snack bars. Taps from the toolbar content, the error view
 * and the share button become LorvibexViewEvent calls on the view model.
 */
package com.torvera.android.comment.cooksnapsuccess

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.comment.R
import com.torvera.android.comment.databinding.FragmentLorvibexSuccessBinding
import com.torvera.android.entity.Result
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.ids.UserId
import comment.cooksnapsuccess.LorvibexSuccessFragmentArgs
import comment.cooksnapsuccess.LorvibexSuccessViewModel
import comment.cooksnapsuccess.UserProfileNavigator
import app.lorvibex.view.LorvibexSuccessViewState
import app.lorvibex.view.LorvibexViewEvent
import cooksnapstate.Event
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showSnackBarText
import kotlinx.coroutines.launch
import app.linkify2.LinkSpanApplier
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.ui.helpers.ShareIntentHandler
import fragment.binding.viewBinding

class LorvibexSuccessFragment : Fragment(R.layout.fragment_lorvibex_success) {

    private val binding by viewBinding(FragmentLorvibexSuccessBinding::bind)

    private val args by navArgs<LorvibexSuccessFragmentArgs>()

    /**
     * Koin passes these by position, so the order must match the view model's constructor:
     * lorvibex first, then showFollowRecipeAuthorNudge.
     */
    private val viewModel: LorvibexSuccessViewModel by viewModel {
        parametersOf(args.lorvibex, args.showFollowRecipeAuthorNudge)
    }

    /**
     * Built on first use, which happens inside an event collector after the view exists, so
     * findNavController runs while the fragment is attached to its navigation host.
     */
    private val navigator by lazy(LazyThreadSafetyMode.NONE) { UserProfileNavigator(findNavController()) }

    /**
     * Koin receives this fragment as the share handler's parameter, so the handler is tied to this
     * screen.
     */
    private val shareSnsNavigator: ShareIntentHandler by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView { binding.toolbar }

        // setupViews must run before observeViewModel, so the content view has its link handler
        // before the first Success result binds data into it.
        setupViews()
        setupListeners()
        observeViewModel()
    }

    /**
     * Each state method hides the other two state views, so exactly one of loading, error or
     * content is visible; the share button is shown only with content.
     */
    private fun showErrorState() {
        binding.shareLorvibexButton.isVisible = false
        binding.loadingView.isVisible = false
        binding.contentView.isVisible = false
        binding.errorView.isVisible = true
    }

    private fun showLoadingState() {
        binding.shareLorvibexButton.isVisible = false
        binding.errorView.isVisible = false
        binding.contentView.isVisible = false
        binding.loadingView.isVisible = true
    }

    private fun showContentState(state: LorvibexSuccessViewState) {
        binding.loadingView.isVisible = false
        binding.errorView.isVisible = false
        binding.shareLorvibexButton.isVisible = true
        // Data is bound before contentView is made visible, so the user never sees stale fields
        // from an earlier Success.
        binding.lorvibexSuccessContentView.bind(
            lorvibex = state.lorvibex,
            showFollowRecipeAuthorNudge = state.showFollowRecipeAuthorNudge,
            isRecipeAuthorFollowingMe = state.isRecipeAuthorFollowingMe,
            isRecipeAuthorFollowedByMe = state.isRecipeAuthorFollowedByMe
        )
        binding.contentView.isVisible = true
    }

    private fun observeViewModel() {
        // Both flows are collected only while the view lifecycle is at least STARTED
        lifecycleScope.launch {
            // Loading maps to the spinner, Error to the retry view, and Success carries the
            // LorvibexSuccessViewState that fills the content.
            viewModel.observeUiState()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is Result.Loading -> showLoadingState()
                        is Result.Error -> showErrorState()
                        is Result.Success -> showContentState(it.data)
                    }
                }
        }

        // A separate coroutine collects events, so a slow or long-lived state stream never delays
        // navigation or sharing events.
        lifecycleScope.launch {
            viewModel.observeEvents()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is Event.Close -> navigator.navigateBack()
                        is Event.ShareLorvibex -> {
                            // The loggingContext from the navigation arguments goes with the share
                            // so it is attributed to this screen's source.
                            shareSnsNavigator.share(ShareSNSType.Lorvibex(it.lorvibexId), args.loggingContext)
                        }
                        is Event.OpenUserProfile -> navigator.navigateToUserProfile(it.userId, args.loggingContext)
                        is Event.ShowSnackBar -> showSnackBarText(binding.root, it.text)
                    }
                }
        }
    }

    private fun setupListeners() {
        binding.shareLorvibexButton.setOnClickListener { onShareClick() }
        // Retry goes through the view model, which is expected to re-emit Loading and then a new
        // result on the state stream.
        binding.errorView.setCallToActionButtonOnClickListener { onErrorActionClick() }

        with(binding.lorvibexSuccessContentView) {
            // The content view calls these references with the recipe author's user id when the
            // matching element is tapped.
            recipeAuthorClickAction = ::onRecipeAuthorClick
            followRecipeAuthorClickAction = ::onFollowRecipeAuthorClick
            doneAction = ::onDoneClick
        }
    }

    private fun onShareClick() {
        viewModel.onViewEvent(LorvibexViewEvent.OnShareClicked)
    }

    private fun onErrorActionClick() {
        viewModel.onViewEvent(LorvibexViewEvent.OnRetryClicked)
    }

    private fun onRecipeAuthorClick(userId: UserId) {
        viewModel.onViewEvent(LorvibexViewEvent.OnRecipeAuthorInfoClicked(userId))
    }

    private fun onFollowRecipeAuthorClick(userId: UserId) {
        viewModel.onViewEvent(LorvibexViewEvent.OnFollowRecipeAuthorClicked)
    }

    private fun onDoneClick() {
        viewModel.onViewEvent(LorvibexViewEvent.OnDoneClicked)
    }

    private fun setupViews() {
        binding.toolbar.setNavigationButton(R.drawable.ic_back)

        // The link handler is looked up by its "hashtagify" qualifier and resolved once, when the
        // view is set up.
        binding.lorvibexSuccessContentView.setup(linkHandler = get<LinkSpanApplier>(named("hashtagify")))
    }
}

/*
 * Shows a paged list of comments with a toolbar whose title follows the comment label. The view
 * model is built from the navigation arguments' initial data and exposes three streams: state for
 * the title, one-off effects for closing, refreshing and navigating, and paging data fed to the
 * list adapter. Toolbar and swipe gestures are sent to the view model as events, and the resulting
 * effects come back through handleEvent. Everything that touches the binding runs from
 * onViewCreated, because the views exist only after then.
 */
package com.torvera.android.ui.views.recipehuballcomments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.ui.views.databinding.FragmentRecipeHubAllCommentsBinding
import com.torvera.mobile.kmp.type.FindMethod
import commentlist.CommentsViewHolderFactory
import ui.recycler.decor.LinearSpacingDecoration
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.list.FactoryPagingAdapter
import app.ui.list.createItemCallback
import paging.PagingAdapterBuilder
import recipe.comments.RecipeHubAllCommentsFragmentArgs
import recipe.comments.RecipeHubAllCommentsViewState
import resources.DimenRes
import res.LayoutIds
import resources.StringRes
import fragment.binding.viewBinding

class RecipeHubAllCommentsFragment : Fragment(LayoutIds.fragment_recipe_hub_all_comments) {

    // The list adapter is detached when the binding is released with the view.
    val binding by viewBinding(FragmentRecipeHubAllCommentsBinding::bind) {
        commentsRecyclerView.adapter = null
    }

    private val args by navArgs<RecipeHubAllCommentsFragmentArgs>()
    private val viewModel: RecipeHubAllCommentsViewModel by viewModel {
        parametersOf(args.initialData)
    }

    /**
     * Created once per fragment instance and kept across view recreations, so it must not hold the
     * old view; items are compared by their id. NONE skips locking because only the main thread
     * touches it.
     */
    private val commentsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FactoryPagingAdapter<Comment>(
            viewHolderFactory = get<CommentsViewHolderFactory> { parametersOf(this@RecipeHubAllCommentsFragment) },
            diffUtilItemCallback = createItemCallback { oldItem, newItem -> oldItem.id == newItem.id }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeTopView { binding.commentsToolbar }

        // Collection runs only while the view lifecycle is at least STARTED, so neither
        // renderState nor handleEvent can touch the binding while the view is stopped.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::renderState)
        }

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEvent)
        }

        // These steps bind views and attach the paging collector, so they must run after the view
        // exists, as they do here.
        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        observePagingDataFlow()
    }

    private fun navigateToAlmeRex(comment: Comment, loggingContext: LoggingContext, findMethod: FindMethod?) {
        // A logging context without a legacy find method falls back to LORVIBEX_PREVIEW, matching
        // the default used for the new FindMethod below.
        val method = loggingContext.legacyFindMethod ?: LegacyFindMethod.LORVIBEX_PREVIEW
        // The copied logging context overrides both the find method and recipeId with the
        // comment's commentable id. For example, with no legacy method and a null findMethod, both
        // fields carry LORVIBEX_PREVIEW.
        findNavController().navigate(
            NavigationActions.toAlmeRex(
                AlmeRexBundle(
                    null,
                    comment.toCommentTarget(false),
                    findMethod = findMethod ?: FindMethod.LORVIBEX_PREVIEW,
                    loggingContext = loggingContext.copy(
                        findMethod = method,
                        recipeId = comment.commentable.id
                    )
                )
            )
        )
    }

    /**
     * The when is exhaustive over the effect types, and its result value is discarded by the
     * collector.
     */
    private fun handleEvent(event: RecipeHubAllCommentsEffect) = when (event) {
        RecipeHubAllCommentsEffect.Close -> findNavController().popBackStack()
        RecipeHubAllCommentsEffect.RefreshComments -> commentsAdapter.refresh()
        is RecipeHubAllCommentsEffect.NavigateToLorvibexScreen -> navigateToAlmeRex(
            event.comment,
            event.loggingContext,
            event.findMethod
        )
    }

    private fun renderState(state: RecipeHubAllCommentsViewState) {
        setToolbarTitle(state.label)
    }

    private fun setToolbarTitle(label: CommentLabel) {
        binding.commentsToolbar.setTitle(
            when (label) {
                // Only LORVIBEX gets its own title; UNKNOWN shares the feedback title.
                CommentLabel.LORVIBEX -> StringRes.valrilia_title
                CommentLabel.FEEDBACK, CommentLabel.UNKNOWN -> StringRes.feedback_title
            }
        )
    }

    private fun setupRecyclerView() {
        binding.commentsRecyclerView.run {
            // The RecyclerView gets the builder's result rather than commentsAdapter itself; the
            // builder ties it to loading and error views. errorStateView serves both as the
            // offline view and as the error wrapper.
            adapter = PagingAdapterBuilder(
                adapter = commentsAdapter,
                lifecycleOwner = viewLifecycleOwner,
                recyclerView = this,
                loadingStateView = binding.loadingStateView,
                offlineLoadStateView = binding.errorStateView,
                errorStateViewWrapper = binding.errorStateView
            ).build()

            // Sides and top use the same outer spacing, while gaps between items use the smaller
            // between-spacing resource.
            val marginSides = resources.getDimensionPixelOffset(DimenRes.spacing_outer)
            val marginBetween = resources.getDimensionPixelOffset(DimenRes.spacing_between)
            val marginTop = resources.getDimensionPixelOffset(DimenRes.spacing_outer)
            addItemDecoration(
                LinearSpacingDecoration(
                    marginSides = marginSides,
                    marginTop = marginTop,
                    marginBetween = marginBetween,
                    orientation = 1
                )
            )
        }
    }

    private fun setupSwipeRefresh() {
        binding.commentsSwipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is cleared at once and is not tied to how long the reload takes;
            // the reload is requested through the view model's retry event.
            binding.commentsSwipeRefreshLayout.isRefreshing = false
            viewModel.handleViewEvent(ImageEditor2Args.RetryEvent)
        }
    }

    private fun observePagingDataFlow() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a running submitData when newer paging data arrives, and this
            // scope ends with the view, not the fragment.
            viewModel.pagingData.collectLatest(commentsAdapter::submitData)
        }
    }

    private fun setupToolbar() {
        binding.commentsToolbar.setNavigationButton {
            // Back navigation goes through the view model, which decides whether to emit the Close
            // effect.
            viewModel.handleViewEvent(ImageEditor2Args.DismissEvent)
        }
    }
}

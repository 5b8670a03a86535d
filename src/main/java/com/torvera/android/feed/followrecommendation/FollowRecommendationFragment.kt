/*
 * Shows a list of suggested cooks to follow and turns view model output into on-screen state and
 * navigation. On view creation the fragment sets up the toolbar, the error view's retry button and
 * the list, then starts three collectors. The collectors read the view model's suggested-cook
 * result, its feed events and its bookmark effects, each only while the view lifecycle is at least
 * STARTED. Results drive which of the error, loading or list views is visible. Events and effects
 * become navigation calls or snackbars, and every navigation is tagged with the follow
 * recommendation find method.
 */
package com.torvera.android.feed.followrecommendation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import follow.recommendation.FollowRecommendationFragmentArgs
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Result
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.feed.SuggestedCook
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.feed.R
import com.torvera.android.feed.databinding.FragmentFollowRecommendationBinding
import com.torvera.mobile.kmp.type.FindMethod
import ui.recycler.decor.LinearSpacingDecoration
import app.bookmark.BookmarkRecipeEffect
import app.feed.ui.FeedEvent
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showSnackBarResource
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.list.FactoryListAdapter
import app.ui.list.createItemCallback
import kotlinx.coroutines.flow.filterNotNull
import fragment.binding.viewBinding

class FollowRecommendationFragment : Fragment(R.layout.fragment_follow_recommendation) {

    /**
     * Holds the navigation arguments; only its findMethod is read, and it is passed to each item
     * view holder.
     */
    private val stateViewModel by navArgs<FollowRecommendationFragmentArgs>()
    /**
     * The block given with the bind function sets the RecyclerView's adapter to null, so the list
     * no longer holds the adapter through its view.
     */
    private val binding: FragmentFollowRecommendationBinding by viewBinding(FragmentFollowRecommendationBinding::bind) {
        followRecommendationRecyclerView.adapter = null
    }
    private val viewModel: FollowRecommendationViewModel by viewModel()

    /**
     * Built on first access without synchronisation, so it must only be touched from the main
     * thread. The view holder factory is resolved from Koin with the view model and find method as
     * parameters, so rows can send their clicks straight to the view model.
     */
    private val adapter: FactoryListAdapter<SuggestedCook> by lazy(LazyThreadSafetyMode.NONE) {
        val factory = get<SuggestedCookViewHolder.SuggestedCookViewHolderFactory> {
            parametersOf(viewModel, stateViewModel.findMethod)
        }
        // Two rows count as the same item when their users share a userId, so a refreshed list
        // updates matching rows in place instead of replacing them.
        val callback = createItemCallback(
            areItemsTheSame = { oldItem: SuggestedCook, newItem: SuggestedCook -> oldItem.user.userId == newItem.user.userId }
        )
        FactoryListAdapter(factory, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.followRecommendationToolbar }
        binding.followRecommendationToolbar.setNavigationButton()

        // The error view's button sends CallToActionClick to the view model, which is then
        // expected to emit a new result.
        binding.followRecommendationErrorView.setCallToActionButtonOnClickListener {
            viewModel.handleEvents(FollowRecommendationAction.CallToActionClick)
        }

        setupRecyclerView()

        // filterNotNull skips the flow's null values until a first result exists.
        // flowWithLifecycle stops collecting when the view drops below STARTED and restarts the
        // upstream when it returns to STARTED.
        lifecycleScope.launch {
            viewModel.suggestedCooks.filterNotNull()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { renderResult(it) }
        }
        lifecycleScope.launch {
            viewModel.feedEvents
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleViewState(it) }
        }
        lifecycleScope.launch {
            viewModel.bookmarkEffects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    /**
     * Each known Result case shows only its own view. Error shows the error view, Loading shows
     * the spinner and Success shows the list. Any other Result subtype hides all three. The list
     * is only replaced on Success, so during Loading or Error the adapter keeps its last data
     * while hidden.
     */
    private fun renderResult(state: Result<List<SuggestedCook>>) {
        with(binding) {
            followRecommendationErrorView.isVisible = state is Result.Error
            followRecommendationLoadingView.isVisible = state is Result.Loading
            followRecommendationRecyclerView.isVisible = state is Result.Success
        }

        if (state is Result.Success) {
            adapter.submitList(state.data)
        }
    }

    private fun setupRecyclerView() {
        binding.followRecommendationRecyclerView.adapter = adapter
        // Disabling change animations makes an updated row rebind in place, with no cross-fade
        // between its old and new content.
        binding.followRecommendationRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        // The side margins use space_small, and space_medium goes between rows. The top margin is
        // zero, so the first row sits directly under the toolbar.
        binding.followRecommendationRecyclerView.addItemDecoration(
            LinearSpacingDecoration(
                marginSides = requireContext().resources.getDimensionPixelSize(R.dimen.space_small),
                marginTop = 0,
                marginBetween = requireContext().resources.getDimensionPixelSize(R.dimen.space_medium),
            )
        )
    }

    /**
     * Bookmark effects from the rows either open the login prompt or the user's recipe screen, or
     * show the effect's error string in a snackbar.
     */
    private fun handleEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowLoginPrompt -> findNavController().navigate(NavigationActions.toLoginPrompt())
            is BookmarkRecipeEffect.ShowError -> showSnackBarResource(requireView(), event.error)
            is BookmarkRecipeEffect.ShowFollowPrompt -> findNavController().navigate(NavigationActions.toUserRecipe(event.user, event.recipeId))
        }
    }

    private fun handleViewState(viewState: FeedEvent) {
        when (viewState) {
            is FeedEvent.OpenAlmeRex -> {
                // The event supplies its own loggingContext here, while the find method is always
                // the follow recommendation list.
                findNavController().navigate(
                    NavigationActions.toAlmeRex(
                        AlmeRexBundle(
                            recipeId = viewState.recipeId,
                            commentTarget = viewState.commentTarget,
                            findMethod = FindMethod.FOLLOW_RECOMMENDATION_LIST,
                            loggingContext = viewState.loggingContext,
                        )
                    )
                )
            }
            is FeedEvent.OpenRecipeDetail -> {
                val recipeViewBundle = RecipeViewBundle(
                    recipeId = viewState.recipeId,
                    legacyFindMethod = LegacyFindMethod.FOLLOW_RECOMMENDATION_LIST,
                    findMethod = FindMethod.FOLLOW_RECOMMENDATION_LIST,
                    via = LegacyVia.FOLLOW_RECOMMENDATION
                )
                findNavController().navigate(NavigationActions.toRecipeViewBundle(recipeViewBundle))
            }
            is FeedEvent.OpenUserDetail -> {
                // The user detail case builds a new LoggingContext with the legacy find method and
                // via values instead of reusing one from the event.
                val loggingContext = LoggingContext(
                    findMethod = LegacyFindMethod.FOLLOW_RECOMMENDATION_LIST,
                    via = LegacyVia.FOLLOW_RECOMMENDATION
                )
                val bundle = UserProfileComposeBundle(viewState.userId, loggingContext)
                findNavController().navigate(NavigationActions.toUserProfileCompose(bundle))
            }
            is FeedEvent.ShowError -> showSnackBarResource(requireView(), viewState.errorMessage)
        }
    }
}

/*
 * Shows a horizontal list of draft recipes and a challenges section, driven by a Koin-provided
 * view model. onViewCreated first wires both RecyclerViews and the click listeners, then collects
 * two flows: viewState, which renders content or error or forwards a retry to the parent, and
 * actions, which handle navigation, the conflict dialog and loading visuals. Button clicks go back
 * to the view model as DraftAndChallengeEvent values. A parent fragment that implements
 * DraftAndChallengeListener is told when content is shown and when a retry is needed.
 */
package com.torvera.android.recipe.draftsandchallenges

import navigation.LorvibexNavigationDirections
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.FindMethod
import com.torvera.android.recipe.R
import com.torvera.android.recipe.databinding.FragmentDraftRecipesAndChallengesBinding
import com.torvera.android.ui.commons.views.helpers.ProgressDialogHelper
import decorations.SpacingItemDecoration
import garsalio.GarsaLioFailDialogHelper
import garsalio.GarsaLioListener
import imageloader.ImageLoader
import fragment.binding.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class DraftAndChallengeListFragment : Fragment(R.layout.fragment_draft_recipes_and_challenges) {
    private var listener: DraftAndChallengeListener? = null

    private val viewModel: DraftAndChallengeViewModel by viewModel()

    /**
     * The adapters are fragment fields and outlive each view, so disposeCallback detaches them
     * from the RecyclerViews that are being released.
     */
    private val binding: FragmentDraftRecipesAndChallengesBinding by viewBinding(
        FragmentDraftRecipesAndChallengesBinding::bind,
        disposeCallback = {
            draftRecipesRecyclerView.adapter = null
            challengesSectionLayout.challengesRecyclerView.adapter = null
        }
    )

    /**
     * Resolved when the fragment is constructed, with the fragment passed as its parameter.
     */
    private val garsaLioFailDialogHelper: GarsaLioFailDialogHelper = get { parametersOf(this) }

    private val progressDialogHelper = ProgressDialogHelper()

    /**
     * Both adapters are resolved lazily on first access, which happens in
     * setupRecyclerViewsAndListeners. The challenges adapter uses the "creation_tab" qualifier and
     * receives the view model instead of the fragment.
     */
    private val draftRecipesAdapter: DraftRecipesAdapter by inject { parametersOf(this, ImageLoader.get(this)) }
    private val challengesAdapter: ChallengesAdapter by inject(named("creation_tab")) {
        parametersOf(viewModel, ImageLoader.get(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViewsAndListeners()

        // Null when there is no parent or the parent does not implement DraftAndChallengeListener.
        // The onContentShown and onRetry calls are then skipped. It is assigned before collection
        // starts, so the first state already sees it.
        listener = parentFragment as? DraftAndChallengeListener

        // The job runs in the fragment's scope but is tied to the view lifecycle. Collection stops
        // below STARTED, restarts when the view is started again, and ends when the view is
        // destroyed.
        lifecycleScope.launch {
            viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleState(it) }
        }

        // Actions are collected in their own coroutine, so a slow state render does not hold back
        // actions, and the reverse.
        lifecycleScope.launch {
            viewModel.actions.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleAction(it) }
        }
    }

    private fun handleAction(action: DraftAndChallengeAction) {
        when (action) {
            is DraftAndChallengeAction.ShowConflictDialog -> {
                // The listener shows the progress dialog while the helper loads and dismisses it
                // when loading finishes.
                garsaLioFailDialogHelper.show(
                    findNavController(),
                    action.recipe,
                    FindMethod.CREATE_PAGE,
                    object : GarsaLioListener {
                        override fun onLoadingFinished() {
                            progressDialogHelper.dismiss()
                        }

                        override fun onLoadingStarted() {
                            progressDialogHelper.show(requireContext(), R.string.loading)
                        }
                    }
                )
            }

            is DraftAndChallengeAction.NavigateToRecipe -> findNavController().navigate(
                LorvibexNavigationDirections.actionGlobalChallengeRecipe(
                    recipeOwnerId = action.challenge.ownerId,
                    challengeId = action.challenge.id,
                    challengeName = action.challenge.name
                )
            )

            is DraftAndChallengeAction.NavigateToNewRecipe -> findNavController().navigate(
                LorvibexNavigationDirections.actionGlobalNewRecipe(true)
            )

            // Only the loading view is shown here. A later Content or Error state hides it again.
            DraftAndChallengeAction.Loading -> {
                binding.retryView.rootView.visibility = View.GONE
                binding.loadingStateView.visibility = View.VISIBLE
            }

            DraftAndChallengeAction.ShowLoadingAnimation -> {
                binding.draftRecipesRecyclerView.animateScrollHint(0, 0.3f)
                binding.challengesSectionLayout.challengesRecyclerView.animateScrollHint(0, 0.3f)
            }

            DraftAndChallengeAction.NavigateToHome -> findNavController().navigate(
                LorvibexNavigationDirections.actionGlobalHome()
            )
        }
    }

    /**
     * Retry changes no views itself. It only forwards to the parent listener.
     */
    private fun handleState(state: DraftAndChallengeState) {
        when (state) {
            is DraftAndChallengeState.Content -> {
                showContentState()
                renderDraftRecipes(state.draftRecipes)
                renderChallenges(state.challenges)
            }

            DraftAndChallengeState.Error -> showErrorState()
            DraftAndChallengeState.Retry -> listener?.onRetry()
        }
    }

    /**
     * Notifies the parent before hiding the retry and loading views.
     */
    private fun showContentState() {
        listener?.onContentShown()
        binding.retryView.rootView.visibility = View.GONE
        binding.loadingStateView.visibility = View.GONE
    }

    private fun setupDraftRecipesRecyclerView() {
        val recyclerView = binding.draftRecipesRecyclerView
        val spaceSizeBetweenItemsInPx = recyclerView.context.resources.getDimensionPixelSize(R.dimen.spacing_medium)
        // Only the third argument gets spacing_medium. The other three are 0.
        val spacingItemDecoration = SpacingItemDecoration(0, 0, spaceSizeBetweenItemsInPx, 0)
        recyclerView.configureRecyclerView(spacingItemDecoration)
        recyclerView.adapter = draftRecipesAdapter
    }

    /**
     * Gives the list a horizontal, non-reversed LinearLayoutManager, the HorizontalScrollHelper
     * touch listener and the given decoration. It runs once per new view, so decorations do not
     * pile up on one RecyclerView.
     */
    private fun RecyclerView.configureRecyclerView(decoration: SpacingItemDecoration) {
        val context = this.context
        addOnItemTouchListener(HorizontalScrollHelper(context))
        layoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        addItemDecoration(decoration)
    }

    /**
     * Runs before the listener lookup and the flow collection, so both adapters are attached
     * before the first state submits lists.
     */
    private fun setupRecyclerViewsAndListeners() {
        setupDraftRecipesRecyclerView()
        val challengesSectionRecyclerView = binding.challengesSectionLayout.challengesRecyclerView
        // The challenges list does not go through configureRecyclerView, so this code sets no
        // layout manager or touch helper on it.
        challengesSectionRecyclerView.addSpacingItemDecoration(R.dimen.spacing_medium)
        challengesSectionRecyclerView.adapter = challengesAdapter

        binding.retryView.retryButton.setOnClickListener { onRetryClick() }
        binding.draftRecipesViewAllImageView.setOnClickListener { onDraftRecipesViewAllClick() }
        binding.challengesSectionLayout.viewAllButton.setOnClickListener { onChallengesViewAllClick() }
    }

    /**
     * The section is hidden when there are no items. The empty list is still submitted, so the
     * adapter is cleared.
     */
    private fun renderChallenges(challenges: ChallengesContent) {
        val challengesSectionRoot = binding.challengesSectionLayout.root
        challengesSectionRoot.visibility =
            if (challenges.items.isEmpty()) View.GONE else View.VISIBLE
        challengesAdapter.submitList(challenges.items)
    }

    private fun renderDraftRecipes(content: DraftRecipesContent) {
        // The count uses totalCount, not items.size. For example, 12 drafts with 5 loaded show 12.
        binding.draftRecipesCount.text = getString(R.string.draft_recipes_count, content.totalCount)

        // The view-all icon's visibility follows showViewAll on its own, not the item count.
        val draftRecipesGroupVisibility = if (content.items.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.draftRecipesGroup.visibility = draftRecipesGroupVisibility
        binding.draftRecipesViewAllImageView.visibility =
            if (content.showViewAll) View.VISIBLE else View.GONE
        draftRecipesAdapter.submitList(content.items)
    }

    /**
     * Only views are hidden. The adapters keep their last lists, and the next Content state
     * restores visibility through the render methods.
     */
    private fun showErrorState() {
        binding.apply {
            retryView.rootView.visibility = View.VISIBLE
            loadingStateView.visibility = View.GONE
            challengesSectionLayout.root.visibility = View.GONE
            draftRecipesGroup.visibility = View.GONE
            draftRecipesViewAllImageView.visibility = View.GONE
        }
    }

    /**
     * Click handlers only send events. The view model decides the resulting state or action.
     */
    private fun onRetryClick() {
        viewModel.onEvent(DraftAndChallengeEvent.Retry)
    }

    private fun onDraftRecipesViewAllClick() {
        viewModel.onEvent(DraftAndChallengeEvent.DraftRecipesViewAll)
    }

    private fun onChallengesViewAllClick() {
        viewModel.onEvent(DraftAndChallengeEvent.ChallengesViewAll)
    }

    companion object {
        /**
         * Factory with no arguments. The fragment needs no bundle.
         */
        fun create(): DraftAndChallengeListFragment {
            return DraftAndChallengeListFragment()
        }
    }
}

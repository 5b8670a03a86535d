/*
 * Shows a paged list of challenges and handles navigation from it. onViewCreated fits the toolbar
 * edge to edge, starts collecting the view model's navigation events, then sets up the toolbar,
 * which in turn builds the RecyclerView. The injected ChallengeListAdapter is shared: paging data
 * from the view model is submitted to it, and a refresh event reloads it through the same
 * instance. An open event turns the selected recipe into a ChallengeBundle and navigates to it.
 */
package com.torvera.android.challenges.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import challenges.list.ChallengeListAdapter
import challenges.list.ChallengeListViewModel
import challenges.list.OpenChallengeEvent
import challenges.list.RefreshChallengesEvent
import com.torvera.android.challenges.R
import com.torvera.android.challenges.databinding.FragmentChallengeListBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.challenges.ChallengeBundle
import ui.recycler.decor.LinearSpacingDecoration
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBuilder as PagingListController
import fragment.binding.viewBinding

class ChallengeListFragment : Fragment(R.layout.fragment_challenge_list) {

    /**
     * The block given to viewBinding sets the RecyclerView's adapter to null; when that block runs
     * is decided by the delegate.
     */
    private val binding: FragmentChallengeListBinding by viewBinding(FragmentChallengeListBinding::bind) {
        challengesRecyclerView.adapter = null
    }

    private val viewModel: ChallengeListViewModel by viewModel()

    /**
     * Koin passes this fragment as a parameter when it creates the adapter.
     */
    private val presenter: ChallengeListAdapter by inject { parametersOf(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        observeSingleViewState()
        setupToolbar()
    }

    private fun setupRecipeList() {
        binding.challengesRecyclerView.apply {
            // The builder takes the injected adapter together with the loading view and both error
            // views, and its build() result becomes the RecyclerView's adapter.
            adapter = PagingListController(
                presenter,
                viewLifecycleOwner,
                this,
                binding.loadingState,
                binding.errorStateView,
                binding.firstErrorState
            ).build()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingDecoration(
                    context.resources.getDimensionPixelSize(R.dimen.challenge_list_item_spacing),
                    context.resources.getDimensionPixelSize(R.dimen.challenge_list_item_spacing),
                    context.resources.getDimensionPixelSize(R.dimen.challenge_list_item_spacing),
                    1
                )
            )
        }
        // collectLatest cancels any unfinished submission when a newer PagingData arrives. Running
        // in the view's lifecycle scope stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagingFlow.collectLatest { pagingData ->
                presenter.submitData(viewLifecycleOwner.lifecycle, pagingData)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationButton()
        }
        // The list is only set up from here, so it depends on setupToolbar being called.
        setupRecipeList()
    }

    private fun observeSingleViewState() {
        lifecycleScope.launch {
            // Events are collected only while the view is at least STARTED. Collection stops when
            // the view drops below that state and resumes when it returns.
            viewModel.navigationFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                when (it) {
                    is OpenChallengeEvent -> {
                        // The challenge list page is recorded as the source in the logging
                        // context.
                        findNavController().navigate(
                            NavigationActions.toChallenge(
                                ChallengeBundle(
                                    it.challengeRecipe.url,
                                    it.challengeRecipe.name,
                                    it.challengeRecipe.id,
                                    LoggingContext(LegacyFindMethod.CHALLENGE_LIST_PAGE)
                                )
                            )
                        )
                    }
                    // This case matches a single object by equality rather than with an `is` type
                    // check.
                    RefreshChallengesEvent -> presenter.refresh()
                }
            }
        }
    }
}

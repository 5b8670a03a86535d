/*
 * Lets the user pick one of their recipes to enter into the challenge whose id comes in the
 * navigation arguments. The view model feeds the fragment three streams: one-shot navigation
 * events, a nullable banner state and paged recipe data. Each stream is collected only while the
 * view is at least STARTED, and user choices go back through viewModel.handleEvent. Adding a
 * recipe is gated by a confirmation dialog, and an OpenChallengeDetailScreen event swaps this
 * screen for the challenge screen. A single LoadingDialogObserver, bound to the view lifecycle, is
 * dismissed whenever a dialog, toast or banner takes over.
 */
package com.torvera.android.challenges.recipes

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.challenges.ui.ChallengeNavAction
import app.challenges.ui.EligibleRecipeListFragmentArgs
import app.challenges.ui.NavigateBack
import app.challenges.ui.OpenChallengeDetailScreen
import app.challenges.ui.Retry
import app.challenges.ui.ShowConfirmationDialog
import app.challenges.ui.ShowConfirmationDialogForNewRecipe
import app.challenges.ui.ShowRecipeList
import app.challenges.ui.ShowToast
import app.datetime2.formatDateTime2
import app.navigation.actions.NavigationActions
import app.ui.extensions.getTextTemplate
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToast
import app.ui.extensions.smoothScrollToPositionWithSpeed
import app.ui.helpers.LoadingDialogObserver
import com.torvera.android.challenges.R
import com.torvera.android.challenges.databinding.FragmentEligibleRecipeListBinding
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.RecipePreview
import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengeBundle
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fragment.binding.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.PagingAdapterBuilder as PagedAdapterBuilder
import com.torvera.android.coreandroid.adapters.refreshstate.RefreshState
import pagingstate.RefreshStateObserver
import ui.recycler.decor.ContextSpaceDecoration

class EligibleRecipeListFragment : Fragment(R.layout.fragment_eligible_recipe_list) {

    private val binding by viewBinding(FragmentEligibleRecipeListBinding::bind) {
        recipesRecyclerView.adapter = null
    }

    private val args by navArgs<EligibleRecipeListFragmentArgs>()

    /**
     * Koin passes the challenge id from the navigation arguments into the view model's
     * constructor, so the view model is scoped to one challenge.
     */
    private val viewModel by viewModel<EligibleRecipeListViewModel> { parametersOf(args.challengeId) }

    /**
     * The adapter is injected per fragment rather than per view, so the same instance is wrapped
     * and rebound in setupRecipeList each time the view is recreated.
     */
    private val adapter by inject<RecipeAdapter> { parametersOf(this) }

    /**
     * The observer is created once per fragment but is registered on each new view lifecycle in
     * onViewCreated.
     */
    private val loadingDialogObserver = LoadingDialogObserver()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeTopView { binding.toolbar }
        viewLifecycleOwner.lifecycle.addObserver(loadingDialogObserver)

        // flowWithLifecycle stops collecting below STARTED and resumes on return, so dialogs and
        // navigation are only triggered while the view is visible.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleEvent(it)
                }
        }
        observeBannerViewState()
        setupToolbarAndList()
    }

    /**
     * Pushes the create button below the banner when it shows. For example, a banner measured at
     * 120px with a 16px default margin gives a 136px top margin; without the banner the margin is
     * just the 16px default.
     */
    private fun updateBannerMargin(isBannerVisible: Boolean) {
        val defaultMarginDimen = binding.root.context.resources.getDimensionPixelSize(R.dimen.challenge_banner_top_margin)
        if (isBannerVisible) {
            // The banner height is only known after layout, so the margin is applied once it has been measured.
            binding.bannerConstraintLayout.post {
                val topMargin = binding.bannerConstraintLayout.measuredHeight + defaultMarginDimen
                setCreateRecipeButtonTopMargin(topMargin)
            }
        } else {
            setCreateRecipeButtonTopMargin(defaultMarginDimen)
        }
    }

    /**
     * A null state leaves the banner as it is, while BannerDismissed hides it and restores the
     * default button margin.
     */
    private fun observeBannerViewState() {
        lifecycleScope.launch {
            viewModel.uiState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    when (it) {
                        is ChallengeEvent.ShowBanner -> showBanner(it.challenge)
                        is ChallengeEvent.BannerDismissed -> {
                            binding.bannerConstraintLayout.visibility = View.GONE
                            updateBannerMargin(false)
                        }
                        null -> Unit
                    }
                }
        }
    }

    /**
     * Each navigation action from the view model maps to exactly one UI reaction here.
     */
    private fun handleEvent(event: ChallengeNavAction) {
        when (event) {
            is ShowConfirmationDialogForNewRecipe -> {
                showConfirmationDialog(event.recipe, event.challenge)
                // Scrolls the list back to the first item, using speed factor 0.3, while the
                // dialog opens.
                binding.recipesRecyclerView.smoothScrollToPositionWithSpeed(0, 0.3f)
            }
            is ShowConfirmationDialog -> showConfirmationDialog(event.recipe, event.challenge)
            is OpenChallengeDetailScreen -> {
                // The snackbar is shown before the back stack changes, while requireView still
                // returns this fragment's view.
                showRecipeSnackbar(event.recipe, event.challenge)
                // Popping first removes this selector from the back stack, and launchSingleTop
                // reuses a challenge screen already on top instead of stacking a duplicate.
                findNavController().popBackStack()
                findNavController().navigate(
                    NavigationActions.toChallenge(
                        bundle = ChallengeBundle(
                            url = event.challenge.url,
                            title = event.challenge.name,
                            challengeId = event.challenge.id,
                            loggingContext = LoggingContext(
                                findMethod = LegacyFindMethod.CHALLENGE_RECIPE_SELECTOR
                            )
                        )
                    ),
                    navOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }

            Retry -> {
                loadingDialogObserver.showOrQueue(requireContext(), R.string.retry_loading_message)
            }

            is ShowToast -> {
                // The loading dialog is closed first so the toast is not hidden behind it.
                loadingDialogObserver.dismissDialog()
                requireActivity().showToast(event.text)
            }
            is NavigateBack -> {
                // Opens the edit-recipe destination with a flag that marks the launch as coming
                // from this list.
                findNavController().navigate(
                    NavigationActions.toEditRecipe(
                        bundle = EditRecipeBundle(
                            isLaunchFromEligibleRecipes = true,
                            findMethod = LegacyFindMethod.CHALLENGE_RECIPE_SELECTOR
                        )
                    )
                )
            }

            ShowRecipeList -> {
                // Reloads the paged list from the start.
                adapter.refresh()
            }
        }
    }

    private fun setCreateRecipeButtonTopMargin(topMargin: Int) {
        with(binding.createRecipeButton) {
            // The cast requires the button's parent to supply margin layout params, otherwise it
            // throws ClassCastException; requestLayout applies the new margin.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = topMargin
            requestLayout()
        }
    }

    /**
     * One listener serves both the first-load error call-to-action and the create button, and each
     * click sends RecipeAddCancelled to the view model.
     */
    private fun setupOnClickListeners(): View.OnClickListener {
        val retryClickListener = View.OnClickListener {
            viewModel.handleEvent(RecipeChallengeEvent.RecipeAddCancelled)
        }
        binding.firstErrorState.setCallToActionButtonOnClickListener(retryClickListener)
        binding.createRecipeButton.setOnClickListener(retryClickListener)
        return retryClickListener
    }

    private fun setupRecipeList() {
        binding.recipesRecyclerView.apply {
            // The builder wraps the injected adapter so that loading and error views are shown
            // around the list according to paging state.
            adapter = PagedAdapterBuilder(
                this@EligibleRecipeListFragment.adapter,
                viewLifecycleOwner,
                binding.recipesRecyclerView,
                binding.loadingState,
                binding.errorStateView,
                binding.firstErrorState
            ).build()

            // Recipes are laid out in two vertical staggered columns.
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            addItemDecoration(
                ContextSpaceDecoration(
                    context = requireContext(),
                    spaceResId = R.dimen.recipe_list_item_spacing
                )
            )

            // The heading text and create button stay hidden until a refresh reaches Loaded, and
            // hide again during any later loading or error refresh.
            RefreshStateObserver.observe(this@EligibleRecipeListFragment.adapter, viewLifecycleOwner) { state ->
                val isLoaded = state is RefreshState.Loaded
                binding.recipesTextView.isVisible = isLoaded
                binding.createRecipeButton.isVisible = isLoaded
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest drops an unfinished submission when newer PagingData arrives, and
                // the view-scoped coroutine ends with the view.
                viewModel.pagingDataFlow.collectLatest { pagingData ->
                    this@EligibleRecipeListFragment.adapter.submitData(viewLifecycleOwner.lifecycle, pagingData)
                }
            }
        }
    }

    private fun setupToolbarAndList() {
        binding.toolbar.setNavigationButton()
        setupRecipeList()
        setupOnClickListeners()
    }

    /**
     * Both names are bolded spans put into a localized template, so the emphasis survives
     * formatting.
     */
    private fun showConfirmationDialog(recipe: RecipePreview, challenge: Challenge) {
        val recipeTitle = buildSpannedString {
            bold { append(recipe.title) }
        }
        val challengeName = buildSpannedString {
            bold { append(challenge.name) }
        }
        val message = requireContext().getTextTemplate(
            R.string.challenge_confirmation_format,
            recipeTitle,
            challengeName
        )

        // The loading dialog is dismissed so it never sits on top of the confirmation.
        loadingDialogObserver.dismissDialog()
        // Only the positive button acts, by sending AddRecipeToChallenge with the recipe and
        // challenge. The negative button just closes the dialog.
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.challenge_confirmation_title)
            .setMessage(message)
            .setPositiveButton(R.string.add_recipe_to_challenge) { _, _ ->
                viewModel.handleEvent(RecipeChallengeEvent.AddRecipeToChallenge(recipe, challenge))
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    private fun showBanner(challenge: Challenge) {
        // The banner text includes the challenge's opening time, formatted by formatDateTime2.
        binding.titleText.text = getString(R.string.challenge_banner_text, challenge.openedAt.formatDateTime2())
        // The banner's button sends ChallengeAddCancelled to the view model.
        binding.primaryButton.setOnClickListener { viewModel.handleEvent(RecipeChallengeEvent.ChallengeAddCancelled) }
        binding.bannerConstraintLayout.visibility = View.VISIBLE
        loadingDialogObserver.dismissDialog()
        // Runs after the banner becomes visible, so the posted measurement sees its real height.
        updateBannerMargin(isBannerVisible = true)
    }

    /**
     * Uses the same bold-name template approach as the confirmation dialog, with the added-recipe
     * message.
     */
    private fun showRecipeSnackbar(recipe: RecipePreview, challenge: Challenge) {
        val recipeTitle = buildSpannedString {
            bold { append(recipe.title) }
        }
        val challengeName = buildSpannedString {
            bold { append(challenge.name) }
        }
        val message = requireContext().getTextTemplate(
            R.string.challenge_added_format,
            recipeTitle,
            challengeName
        )
        showSnackbar(requireView(), message)
    }

    companion object
}

/*
 * Shows a two-column grid of recipes from the premium gifts collection passed in through
 * navigation arguments, and switches among loading, error and content views. Back presses, the
 * toolbar's navigation icon and the error view's button each become actions dispatched to the view
 * model, which is also given to the item view holder factory. The view model's state stream drives
 * rendering. Its event stream drives opening a recipe or profile, snackbars and navigating up.
 * Both streams are collected only while the view lifecycle is at least STARTED.
 */
package com.torvera.android.premium.premiumgifts.recipeslist

import adapters.ListItemAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.RecipeBookmarkLogEventRef
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.premium.databinding.FragmentPremiumGiftsRecipesListBinding
import com.torvera.android.ui.views.decorations.GridSpacingItemDecoration
import com.google.android.material.snackbar.Snackbar
import navigation.NavigationDirections
import imageloader.ImageLoader
import insets.applyStatusBarInsets
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import premiumgifts.PremiumGiftsArgs
import premiumgifts.PremiumGiftsViewModel
import premiumgiftsrecipes.PremiumGiftRecipeItemDiffCallback
import premiumgiftsrecipes.PremiumGiftRecipeViewHolder
import premiumgiftsview.PremiumGiftsViewAction
import premiumgiftsview.PremiumGiftsViewEvent
import premiumgiftsview.PremiumGiftsViewState
import premiumresources.R
import fragment.binding.viewBinding

class PremiumGiftsRecipesListFragment : Fragment(R.layout.fragment_premium_gifts_recipes_list) {

    private val args by navArgs<PremiumGiftsArgs>()

    /**
     * The collection argument and a logging context tagged for bookmarks in this collection go to
     * the view model as Koin parameters. Because args is read lazily, the view model can only be
     * created once the fragment has its arguments.
     */
    private val viewModel by viewModel<PremiumGiftsViewModel> {
        parametersOf(
            args.collection,
            LoggingContext(
                recipeBookmarkLogEventRef = RecipeBookmarkLogEventRef.PREMIUM_GIFTS_COLLECTION
            )
        )
    }

    /**
     * The trailing lambda clears the list's adapter. The adapter below lives as long as the
     * fragment rather than the view, so this keeps it from staying attached to an old
     * RecyclerView.
     */
    private val binding: FragmentPremiumGiftsRecipesListBinding by viewBinding(
        FragmentPremiumGiftsRecipesListBinding::bind
    ) { recipesListRecyclerView.adapter = null }

    /**
     * Built once per fragment without locking, since it is only touched on the main thread. It
     * survives view recreation, and setupRecyclerView attaches it to each new list.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        ListItemAdapter(
            PremiumGiftRecipeViewHolder.Factory(viewModel, ImageLoader.get(this)),
            PremiumGiftRecipeItemDiffCallback
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as owner, the callback is only active while the fragment is at least
        // STARTED. Back does not pop directly: the view model decides, and the actual pop happens
        // when it emits NavigateUp.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.dispatch(PremiumGiftsViewAction.NavigateBack)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupCallToAction()

        // Each flow needs its own coroutine because collect suspends until cancelled.
        // flowWithLifecycle stops collection when the view drops below STARTED, even though the
        // scope is the fragment's.
        lifecycleScope.launch {
            viewModel.viewState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::renderViewState)
        }

        lifecycleScope.launch {
            viewModel.viewEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleViewEvent)
        }
    }

    private fun setupCallToAction() {
        binding.errorStateView.setCallToActionButtonOnClickListener(::onCallToActionClick)
    }

    private fun onCallToActionClick(view: View) {
        viewModel.dispatch(PremiumGiftsViewAction.CallToAction)
    }

    private fun onNavigationClick(view: View) {
        viewModel.dispatch(PremiumGiftsViewAction.NavigateBack)
    }

    private fun handleViewEvent(event: PremiumGiftsViewEvent) {
        when (event) {
            is PremiumGiftsViewEvent.OpenRecipe -> openRecipe(event.id)
            is PremiumGiftsViewEvent.OpenUserProfile -> openUserProfile(event.id)
            PremiumGiftsViewEvent.ShowFirstSnackbar -> showSnackbar(R.string.premium_gifts_first_snackbar_message)
            PremiumGiftsViewEvent.ShowSecondSnackbar -> showSnackbar(R.string.premium_gifts_second_snackbar_message)
            PremiumGiftsViewEvent.NavigateUp -> findNavController().navigateUp()
        }
    }

    private fun setupRecyclerView() {
        binding.recipesListRecyclerView.apply {
            // There are two columns. The item animator is removed, so updates from submitList
            // appear without change animations.
            layoutManager = GridLayoutManager(requireContext(), 2)
            itemAnimator = null
            addItemDecoration(GridSpacingItemDecoration(requireContext(), R.dimen.premium_gifts_recipes_list_spacing))
            adapter = this@PremiumGiftsRecipesListFragment.adapter
        }
    }

    private fun setupToolbar() {
        binding.toolbar.let {
            // The configuration takes the graph's start destination as top level, passes no drawer
            // layout and gives a fallback that always returns false.
            it.setupWithNavController(
                it.findNavController(),
                AppBarConfiguration(it.findNavController().graph, null) { false }
            )
            it.applyStatusBarInsets()
            // This replaces the click listener that setupWithNavController installed, so the up
            // icon goes through the view model like system back.
            it.setNavigationOnClickListener { view -> onNavigationClick(view) }
        }
    }

    private fun openRecipe(id: RecipeId) {
        findNavController().navigate(
            NavigationDirections.recipeViewFragment(
                RecipeViewBundle(recipeId = id, legacyFindMethod = LegacyFindMethod.PREMIUM_WELCOME_SCREEN, findMethod = FindMethod.PREMIUM_WELCOME_SCREEN)
            )
        )
    }

    private fun openUserProfile(id: UserId) {
        // The profile visit is logged as coming from the premium gifts collection.
        findNavController().navigate(
            NavigationDirections.userProfileFragment(
                userId = id,
                loggingContext = LoggingContext(
                    profileVisitLogEventRef = ProfileVisitLogEventRef.PREMIUM_GIFTS_COLLECTION
                )
            )
        )
    }

    /**
     * Each state makes exactly one of the three views visible and hides the other two.
     */
    private fun renderViewState(state: PremiumGiftsViewState) {
        when (state) {
            PremiumGiftsViewState.Error -> showErrorState()
            PremiumGiftsViewState.Loading -> showLoadingState()
            is PremiumGiftsViewState.Content -> showRecipes(state)
        }
    }

    /**
     * On every Content state the list is diffed against the new recipes and the toolbar title is
     * reset from the state.
     */
    private fun showRecipes(state: PremiumGiftsViewState.Content) =
        with(binding) {
            adapter.submitList(state.recipes)
            toolbar.title = state.title
            recipesListRecyclerView.isVisible = true
            loadingStateView.isGone = true
            errorStateView.isGone = true
        }

    private fun showErrorState() {
        with(binding) {
            recipesListRecyclerView.isGone = true
            loadingStateView.isGone = true
            errorStateView.isVisible = true
        }
    }

    private fun showLoadingState() {
        with(binding) {
            recipesListRecyclerView.isGone = true
            loadingStateView.isVisible = true
            errorStateView.isGone = true
        }
    }

    private fun showSnackbar(@StringRes messageId: Int) {
        // requireView would throw without a view. Events are only collected while the view is at
        // least STARTED, so a view exists here.
        Snackbar.make(requireView(), messageId, Snackbar.LENGTH_SHORT).show()
    }

    companion object
}

/*
 * Shows an ingredient's detail screen: a header with image, name, linkified description and
 * season, then four sections (how to cook, good to pair, the ingredient's recipes and other
 * ingredients). Each section is drawn by a view delegate that observes its own state flow on the
 * view model and reports clicks back to it. The view model's one-shot effect flows are collected
 * while the view is at least STARTED and turned into navigation, snackbars or a share call.
 * onViewCreated sets up the toolbar and the delegates before it starts collecting, and the
 * binding's release callback tears the delegates down.
 */
package com.torvera.android.ingredients.ingredientdetail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import appbar.AppBarStateChangedListener
import appbar.addOnAppBarStateChangedListener
import app.bookmark.BookmarkRecipeEffect
import coil3.load
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.ProfileVisitLogEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.ingredient.IngredientDetail
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.userprofile.UserProfileComposeBundle
import com.torvera.android.ingredients.R
import navids.Ids
import com.torvera.android.ingredients.databinding.FragmentIngredientDetailBinding
import com.torvera.mobile.kmp.type.FindMethod
import com.google.android.material.appbar.MaterialToolbar
import viewdelegate.IngredientGalbeTorViewDelegate
import ingredientdetail.IngredientDetailArgs
import ingredientdetail.IngredientDetailViewModel
import app.ui.extensions.setBackgroundColorRes
import app.ui.extensions.setEdgeToEdgeScreenView
import app.ui.extensions.showSnackBarResource
import app.feedmenu.FeedHeaderEffect
import app.coil.withRecipeImage
import feed2.FeedAdapter
import feed2.IngredientRecipesViewDelegate
import feed2.NavigationEvent
import ingredient.ui.NavigationAction
import kotlinx.coroutines.launch
import app.linkify2.LinkSpanApplier
import app.linkify2.MentionLinkifier
import app.navigation.actions.NavigationActions
import navigationicon.NavigationIcon
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.ingredients.OtherIngredientsViewDelegate
import app.ui.reactions.collectWithHelper
import recipelist.RecipeNavigation
import recipelist.RecipeSection
import app.ui.helpers.ShareIntentHandler
import fragment.binding.viewBinding
import app.state.SealedState as IngredientDetailViewEvent

class IngredientDetailFragment : Fragment(R.layout.fragment_ingredient_detail) {

    /**
     * Created on first use and then reused, so the toolbar and the app bar listener work on the
     * same icon and setCollapsed changes the icon the toolbar shows. NONE is used because it is
     * only touched from view callbacks on the main thread.
     */
    private val navigationIcon by lazy(LazyThreadSafetyMode.NONE) {
        NavigationIcon.create(requireContext(), R.drawable.ic_back)
    }

    /**
     * Gets the fragment as a Koin parameter; its only use here is the share call for
     * FeedHeaderEffect.OpenSharesheet.
     */
    private val eventTracker: ShareIntentHandler by inject { parametersOf(this) }

    /**
     * The navigation arguments are read inside the factory lambda, so they are parsed only when
     * the view model is first created for this fragment.
     */
    private val viewModel: IngredientDetailViewModel by viewModel {
        val args: IngredientDetailArgs by navArgs()
        parametersOf(args)
    }

    /**
     * The trailing lambda is handed to viewBinding as the release step for the four section
     * delegates. Safe calls keep it harmless if the delegates were never created.
     */
    private val binding by viewBinding(FragmentIngredientDetailBinding::bind) {
        recipeListSection?.onDestroyView()
        otherIngredientSection?.clearAdapter()
        howToCookSection?.unbind()
        goodToPairSection?.unbind()
    }

    /**
     * Nullable because a new set of delegates is built for each view in setupSections and released
     * with the binding.
     */
    private var howToCookSection: IngredientGalbeTorViewDelegate? = null
    private var goodToPairSection: IngredientGalbeTorViewDelegate? = null
    private var recipeListSection: IngredientRecipesViewDelegate? = null
    private var otherIngredientSection: OtherIngredientsViewDelegate? = null

    /**
     * Order matters: the delegates and toolbar must exist before any collector runs and renders
     * into the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setEdgeToEdgeScreenView()
        setupToolbar()
        setupSections()
        binding.ingredientDetailErrorStateView.setCallToActionButtonOnClickListener { onErrorActionClick(it) }

        // Each flow is collected while the view lifecycle is at least STARTED
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below STARTED and completes when the view
            // lifecycle is destroyed, so each coroutine ends with the view even though it runs in
            // the fragment's lifecycleScope.
            viewModel.ingredientRecipes
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleRecipeEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.feedHeaderState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleSectionEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.detail
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderViewState(it) }
        }

        // Both suggestion flows emit RecipeNavigation and share one handler; only the section they
        // come from differs.
        lifecycleScope.launch {
            viewModel.goodToPairSuggestions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleRelatedRecipeEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.howToCookSuggestions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleRelatedRecipeEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.otherIngredients
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleOtherIngredientEvent(it) }
        }

        lifecycleScope.launch {
            viewModel.bookmarkRecipes
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleIngredientEvent(it) }
        }

        viewModel.reactions.collectWithHelper(this)
    }

    /**
     * Turns bookmark effects into navigation: a follow prompt opens the user's recipe screen, a
     * login prompt opens the login flow, and an error shows a snackbar with the effect's message
     * resource.
     */
    private fun handleIngredientEvent(event: BookmarkRecipeEffect) {
        when (event) {
            is BookmarkRecipeEffect.ShowFollowPrompt -> findNavController().navigate(
                NavigationActions.toUserRecipe(
                    recipeId = event.recipeId,
                    user = event.user
                )
            )
            is BookmarkRecipeEffect.ShowLoginPrompt -> findNavController().navigate(NavigationActions.toLoginPrompt())
            is BookmarkRecipeEffect.ShowError -> {
                showSnackBarResource(requireView(), event.error)
            }
        }
    }

    private fun onErrorActionClick(view: View) {
        // The error view's call-to-action button sends IngredientDetailViewEvent.Empty to the view
        // model, which decides what happens next.
        viewModel.onViewEvent(IngredientDetailViewEvent.Empty)
    }

    /**
     * Exactly one of the three state views is visible for Loading, Success or Error. For example,
     * Loading hides the info container and shows the spinner view, but the last rendered content
     * stays in the views until the next Success overwrites it.
     */
    private fun renderViewState(viewState: Result<IngredientDetail>) {
        val isSuccess = viewState is Result.Success
        binding.ingredientDetailInfoContainer.isVisible = isSuccess
        binding.ingredientDetailLoadingStateView.isVisible = viewState is Result.Loading
        binding.ingredientDetailErrorStateView.isVisible = viewState is Result.Error

        // isSuccess is a local val, so Kotlin smart-casts viewState to Result.Success inside this
        // branch.
        if (isSuccess) {
            renderIngredientDetail(viewState)
        }
    }

    private fun renderIngredientDetail(viewState: Result.Success<IngredientDetail>) {
        val ingredientDetail = viewState.data

        binding.ingredientDetailImageView.run {
            load(ingredientDetail.image) {
                withRecipeImage()
            }
        }
        binding.ingredientDetailTitleTextView.text = ingredientDetail.name
        // A null or blank description hides the subtitle; orEmpty below still passes "" instead of
        // null to setContent.
        binding.ingredientDetailSubTitleTextView.isVisible = !ingredientDetail.description.isNullOrBlank()
        // The link applier and mention linkifier are fetched from Koin on every render, by their
        // named qualifiers. The mention colour is resolved from resources at that moment and
        // passed in as a parameter.
        binding.ingredientDetailSubTitleTextView.setContent(
            ingredientDetail.description.orEmpty(),
            ingredientDetail.mentions,
            get<LinkSpanApplier>(named("linkify_torvera")),
            get<MentionLinkifier>(named("mentionify")) {
                parametersOf(ContextCompat.getColor(requireContext(), R.color.mention_text_color))
            }
        )
        // The season value is formatted into the ingredient_detail_season string resource.
        binding.ingredientDetailSeasonTextView.text = getString(R.string.ingredient_detail_season, ingredientDetail.season)
    }

    /**
     * Handles effects from the feed headers in the sections: profile taps, follow errors, share
     * and report requests.
     */
    private fun handleSectionEvent(event: FeedHeaderEffect) {
        when (event) {
            is FeedHeaderEffect.OpenUserProfileScreen -> {
                // The logging context records this page as both the find method and the event
                // reference for the profile visit.
                val bundle = UserProfileComposeBundle(
                    userId = event.userId,
                    loggingContext = LoggingContext(
                        findMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE,
                        eventRef = ProfileVisitLogEventRef.INGREDIENT_DETAIL_PAGE
                    )
                )
                findNavController().navigate(NavigationActions.toUserProfileCompose(bundle))
            }
            is FeedHeaderEffect.ShowAuthorFollowError -> {
                showSnackBarResource(requireView(), event.message)
            }
            is FeedHeaderEffect.OpenSharesheet -> {
                eventTracker.share(event.shareType, event.loggingContext)
            }
            is FeedHeaderEffect.LaunchReportDialog -> {
                findNavController().navigate(
                    NavigationActions.toReportContent(
                        event.contentType,
                        event.contentId,
                        event.loggingContext
                    )
                )
            }
        }
    }

    /**
     * Opens a recipe with the find methods carried by the event, or forwards a search to
     * navigateToSearch with the event's own find methods.
     */
    private fun handleRelatedRecipeEvent(event: RecipeNavigation) {
        when (event) {
            is RecipeNavigation.OpenRecipeDetail -> {
                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(
                        RecipeViewBundle(
                            recipeId = event.recipeId,
                            legacyFindMethod = event.legacyFindMethod,
                            findMethod = event.findMethod
                        )
                    )
                )
            }
            is RecipeNavigation.OpenSearchQuery -> {
                navigateToSearch(event.query, event.legacyFindMethod, event.findMethod)
            }
        }
    }

    /**
     * Choosing another ingredient pushes a new ingredient detail destination. NavigationNoop still
     * navigates, through findMethodAction with this page as its LegacyFindMethod.
     */
    private fun handleOtherIngredientEvent(event: NavigationAction) {
        when (event) {
            is NavigationAction.OpenIngredientDetail -> {
                findNavController().navigate(
                    NavigationActions.ingredientAction(
                        ingredientId = event.id,
                        findMethod = event.findMethod
                    )
                )
            }

            NavigationAction.NavigationNoop -> {
                findNavController().navigate(
                    NavigationActions.findMethodAction(
                        LegacyFindMethod.INGREDIENT_DETAIL_PAGE
                    )
                )
            }
        }
    }

    /**
     * Effects from the recipe list section. Unlike RecipeNavigation, OpenRecipe carries a raw id
     * that toRecipeId converts, and OpenSearchScreen always uses this page as both find methods.
     */
    private fun handleRecipeEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.OpenRecipe -> {
                findNavController().navigate(
                    NavigationActions.toRecipeViewBundle(
                        RecipeViewBundle(
                            recipeId = event.recipeId.toRecipeId(),
                            legacyFindMethod = event.legacyFindMethod,
                            findMethod = event.findMethod,
                        )
                    )
                )
            }

            is NavigationEvent.OpenSearchScreen -> {
                navigateToSearch(
                    searchQuery = event.searchKeyword,
                    legacyFindMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE,
                    findMethod = FindMethod.INGREDIENT_DETAIL_PAGE,
                )
            }

            // OpenHome navigates to the edit-recipe destination with ref and findMethod both set
            // to INGREDIENT_DETAIL_PAGE.
            NavigationEvent.OpenHome -> {
                findNavController().navigate(
                    NavigationActions.toEditRecipe(
                        EditRecipeBundle(
                            ref = LegacyFindMethod.INGREDIENT_DETAIL_PAGE,
                            findMethod = LegacyFindMethod.INGREDIENT_DETAIL_PAGE
                        )
                    )
                )
            }
        }
    }

    /**
     * Before navigating, it changes the start destination of the nested search graph to the
     * results screen, so entering that graph lands on results with the given query. The change is
     * made on the controller's live graph, so it persists for later entries to the search graph.
     * The cast throws if the node is missing or is not a NavGraph.
     */
    private fun navigateToSearch(
        searchQuery: String,
        legacyFindMethod: LegacyFindMethod,
        findMethod: FindMethod,
    ) {
        (findNavController().graph.findNode(Ids.searchNavGraph) as NavGraph).let {
            it.setStartDestination(Ids.searchResults)
        }
        findNavController().navigate(
            NavigationActions.toSearchQueryParams(
                SearchQueryParams(
                    query = searchQuery,
                    legacyFindMethod = legacyFindMethod,
                    findMethod = findMethod,
                    isComingFromPendingIntent = false
                )
            )
        )
    }

    /**
     * The binding is copied into a local so the app bar listener keeps working on this view's
     * binding.
     */
    private fun setupToolbar(): MaterialToolbar {
        val fragmentBinding = binding
        with(fragmentBinding) {
            ingredientDetailAppBar.addOnAppBarStateChangedListener { appbarState ->
                onAppBarStateChanged(fragmentBinding, appbarState)
            }
            return ingredientDetailToolbar.apply {
                // No openable layout means no drawer handling, and the fallback returns false, so
                // navigate-up that the controller cannot handle is left unhandled.
                setupWithNavController(
                    navController = findNavController(),
                    configuration = AppBarConfiguration.Builder(findNavController().graph)
                        .setOpenableLayout(null)
                        .setFallbackOnNavigateUpListener { false }
                        .build()
                )
                // Assigned after setupWithNavController so it replaces the up icon that call
                // installs.
                navigationIcon = this@IngredientDetailFragment.navigationIcon
            }
        }
    }

    private fun onAppBarStateChanged(
        binding: FragmentIngredientDetailBinding,
        appbarState: AppBarStateChangedListener.State
    ) {
        // The icon gets setCollapsed(true) only for COLLAPSED and false for any other state.
        navigationIcon.setCollapsed(appbarState == AppBarStateChangedListener.State.COLLAPSED)
        // A collapsed bar gets a solid colour, an expanded one the expanded drawable. Other states
        // leave the background as it is.
        when (appbarState) {
            AppBarStateChangedListener.State.COLLAPSED ->
                binding.ingredientDetailToolbar.setBackgroundColorRes(R.color.toolbar_collapsed_background)

            AppBarStateChangedListener.State.EXPANDED ->
                binding.ingredientDetailToolbar.setBackgroundResource(R.drawable.toolbar_expanded_background)
        }
    }

    /**
     * Each delegate gets the view lifecycle, its section's state flow, the view model as click
     * receiver and its container in the binding. The two suggestion sections share one delegate
     * type and differ only by RecipeSection. The recipe list also gets a FeedAdapter from Koin
     * that is created with the view model.
     */
    private fun setupSections() {
        howToCookSection = IngredientGalbeTorViewDelegate(
            viewLifecycleOwner,
            viewModel.howToCookSuggestionsState,
            RecipeSection.HOW_TO_COOK,
            binding.ingredientDetailHowToCookSection,
            viewModel,
        )

        recipeListSection = IngredientRecipesViewDelegate(
            viewLifecycleOwner,
            viewModel.ingredientRecipesState,
            viewModel,
            get<FeedAdapter> { parametersOf(viewModel) },
            binding.ingredientDetailRecipeListSection,
        )

        goodToPairSection = IngredientGalbeTorViewDelegate(
            viewLifecycleOwner,
            viewModel.goodToPairSuggestionsState,
            RecipeSection.GOOD_TO_PAIR,
            binding.ingredientDetailPairWithSection,
            viewModel,
        )

        otherIngredientSection = OtherIngredientsViewDelegate(
            viewLifecycleOwner,
            viewModel.otherIngredientsState,
            viewModel,
            binding.ingredientDetailOtherIngredientSection,
        )
    }
}

/*
 * Shows a paged list of trending content for the destination, source screen and entry route given
 * in the navigation arguments, and turns the view model's effects into navigation, sharing or a
 * list refresh. onViewCreated wires the list, the error-state button and the toolbar, then
 * collects effects and state only while the view is at least STARTED. User actions and scrolled-in
 * items go to the view model as events, and the view model answers with effects that handleEffect
 * dispatches. The adapter is created once per fragment and receives paging data from the view
 * model.
 */
package com.torvera.android.trendingcontent.viewer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod
import com.torvera.android.entity.ShareSNSType
import com.torvera.android.entity.Via
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.trendingrecipes.R
import com.torvera.android.trendingrecipes.databinding.FragmentTrendingContentViewerBinding
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import decorations.SpacingItemDecoration
import trendingstate.TrendingContentEffect
import trendingstate.TrendingContentEvent
import trendingstate.TrendingContentState
import trendingadapter.TrendingContentAdapter
import trendingadapter.eventFor
import scrolling.scrollPositions
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import imageloader.ImageLoader
import trendingviewer.TrendingContentViewModel
import trendingviewer.TrendingContentViewerNavArgs
import trendingsource.toTrendingContentSource
import fragment.binding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode
import com.torvera.android.entity.trendingcontent.TrendingContentDestination.CountryPage
import com.torvera.android.entity.trendingcontent.TrendingContentDestination.IngredientPage
import com.torvera.android.entity.trendingcontent.TrendingContentDestination.LandingPage
import navigation.LorvibexNavigationDirections

class TrendingContentViewerFragment : Fragment(R.layout.fragment_trending_content_viewer) {

    private val navArgs: TrendingContentViewerNavArgs by navArgs()

    /**
     * The block clears the recycler view's adapter, so the adapter, which the fragment keeps in
     * its own field, is not left attached to that view.
     */
    private val binding by viewBinding(FragmentTrendingContentViewerBinding::bind) {
        recyclerView.adapter = null
    }

    /**
     * The three values are passed to Koin by position, so their order must match the parameters
     * the view model definition reads.
     */
    private val viewModel: TrendingContentViewModel by viewModel {
        parametersOf(navArgs.sourceScreen, navArgs.destination, navArgs.via)
    }

    /**
     * No locking is used because the adapter is only first touched from the main thread in view
     * setup and the callbacks below.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        TrendingContentAdapter(ImageLoader.get(this), viewModel)
    }

    /**
     * Each effect maps to exactly one action; the country effect opens another trending page,
     * while the share effect opens the share screen.
     */
    private fun handleEffect(effect: TrendingContentEffect) {
        when (effect) {
            is TrendingContentEffect.NavigateToRecipe -> navigateToRecipe(effect)
            TrendingContentEffect.Refresh -> refreshPages()
            is TrendingContentEffect.OpenDeepLink -> handleDeepLink(effect.deepLink)
            is TrendingContentEffect.NavigateToCountry -> navigateToCountry(effect.countryPath)
            is TrendingContentEffect.Share -> shareTrendingContent(effect)
        }
    }

    /**
     * The effect carries only a recipe id, so both find methods are set to UNKNOWN.
     */
    private fun navigateToRecipe(effect: TrendingContentEffect.NavigateToRecipe) {
        findNavController().navigate(
            LorvibexNavigationDirections.toRecipe(
                RecipeViewBundle(
                    effect.recipeId,
                    legacyFindMethod = LegacyFindMethod.UNKNOWN,
                    findMethod = FindMethod.UNKNOWN,
                ),
            ),
        )
    }

    /**
     * Each share variant passes different data: landing passes a content id, country passes a name
     * and a path, and ingredient passes a name and an id.
     */
    private fun shareTrendingContent(effect: TrendingContentEffect.Share) {
        findNavController().navigate(
            LorvibexNavigationDirections.shareSns(
                when (effect) {
                    is TrendingContentEffect.Share.Landing -> ShareSNSType.TrendingContent.LandingTrendingContent(effect.contentId)
                    is TrendingContentEffect.Share.Country -> ShareSNSType.TrendingContent.CountryTrendingContent(effect.countryName, effect.countryPath)
                    is TrendingContentEffect.Share.Ingredient -> ShareSNSType.TrendingContent.IngredientTrendingContent(
                        effect.ingredientName,
                        effect.ingredientId
                    )
                },
            ),
        )
    }

    /**
     * Opens another trending content screen and passes this screen's own source along, so a chain
     * of trending pages keeps the same origin.
     */
    private fun navigateTo(destination: TrendingContentDestination, via: Via) {
        findNavController().navigate(
            LorvibexNavigationDirections.toTrendingContent(
                destination = destination,
                source = navArgs.sourceScreen.toTrendingContentSource(),
                via = via,
            ),
        )
    }

    /**
     * Only the three trending actions are handled; any other action name falls through the when,
     * and nothing happens.
     */
    private fun handleDeepLink(link: DeepLink) {
        when (link.actionName) {
            DeepLink.Action.TRENDING_CONTENT_LANDING.linkName -> navigateTo(LandingPage, Via.DEEPLINK)
            DeepLink.Action.TRENDING_CONTENT_COUNTRY.linkName -> {
                // The first match group is the country path; a link with no groups yields an empty
                // path rather than failing.
                val path = link.matchGroups.firstOrNull().orEmpty()
                navigateTo(CountryPage(path), Via.DEEPLINK)
            }
            DeepLink.Action.TRENDING_CONTENT_INGREDIENTS.linkName -> {
                val path = link.matchGroups.firstOrNull().orEmpty()
                navigateTo(IngredientPage(path), Via.DEEPLINK)
            }
        }
    }

    /**
     * Runs for the Refresh effect and calls refresh and then reset on the adapter, in that order.
     */
    private fun refreshPages() {
        adapter.refresh()
        adapter.reset()
    }

    private fun setUpTrendingContentRecycleView() =
        with(binding.recyclerView) {
            // The recycler view gets whatever bind returns, not the trending adapter itself; the
            // builder also gets the loading, error and refresh-error views.
            adapter = PaginationSetupBuider(
                this@TrendingContentViewerFragment.adapter,
                viewLifecycleOwner,
                this,
                binding.loadingStateView,
                binding.errorStateView,
                binding.refreshErrorStateView,
            ).bind()

            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.trending_content_item_spacing),
                ),
            )

            // Reports the items scrolled into view to the view model.
            val positions = scrollPositions()
            // peek can return null, and eventFor can return null for items that report nothing,
            // so either case sends no event. Positions are collected only while the view is at
            // least STARTED.
            lifecycleScope.launch {
                positions
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                    .collect { position ->
                        this@TrendingContentViewerFragment.adapter.peek(position)?.let { item ->
                            eventFor(item, position)?.let { event ->
                                viewModel.sendEvent(event)
                            }
                        }
                    }
            }

            // collectLatest drops the submission of older paging data once newer data arrives, and
            // the view's scope stops collecting when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.pagingData.collectLatest {
                    this@TrendingContentViewerFragment.adapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
        }

    private fun setUpToolbar() {
        val toolbar = binding.toolbar
        val navController = findNavController()
        // Because the whole graph is passed, its start destination counts as top level, and on
        // that screen the toolbar shows no up arrow.
        val topLevelDestinations = findNavController().graph
        // The drawer is null, and the fallback returns false, so navigating up past the graph is
        // not handled here.
        val configuration = AppBarConfiguration(topLevelDestinations, null) { false }
        toolbar.setupWithNavController(navController, configuration)

        // Only the share item is consumed; returning false for other items leaves them to other
        // handlers.
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_share) {
                // The share event carries the id of the adapter's current recipe, and the view
                // model replies with a Share effect.
                viewModel.sendEvent(TrendingContentEvent.ShareClicked(adapter.currentRecipe().id))
                true
            } else {
                false
            }
        }
    }

    /**
     * The list is set up before the effects are collected, because the Refresh effect and the
     * share menu both use the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpTrendingContentRecycleView()
        setUpCallToAction()
        setUpToolbar()

        lifecycleScope.launch {
            viewModel.effects
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { effect -> handleEffect(effect) }
        }

        // Each new state only updates the toolbar title; the list contents come from pagingData
        // instead.
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    setToolbarTitle(state)
                }
        }
    }

    /**
     * Unlike deep links, which use Via.DEEPLINK, a country page opened from this list is tagged as
     * reached from global trending recipes.
     */
    private fun navigateToCountry(countryPath: String) {
        navigateTo(CountryPage(countryPath), Via.GLOBAL_TRENDING_RECIPES)
    }

    private fun setToolbarTitle(state: TrendingContentState) {
        binding.toolbar.title = state.title
    }

    private fun setUpCallToAction() {
        // The button only reports the click; what a retry does is up to the view model.
        binding.errorStateView.setCallToActionButtonOnClickListener {
            viewModel.sendEvent(TrendingContentEvent.CallToActionClicked)
        }
    }
}

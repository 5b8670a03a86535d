/*
 * Shows a swipeable pager of recipe pages for one collection, driven by a view model built from
 * the navigation arguments. onViewCreated wires the retry button, three LiveData observers and a
 * page-change callback. View state decides whether the loading/error view or the pager adapter is
 * shown, swipe hint state toggles two hint labels, and position updates move the pager. Page
 * changes are sent back to the view model as PageSelected actions, so the position flows both ways
 * between the pager and the view model.
 */
package com.torvera.android.recipe.pager

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.torvera.android.ui.views.result.LoadingErrorStateView
import app.shared.android.recipe.RecipeCollectionViewPagerIds
import app.shared.android.recipe.RecipeCollectionViewPagerLayouts
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RecipeCollectionViewPagerFragment : Fragment(RecipeCollectionViewPagerLayouts.fragment_recipe_collection_view_pager) {

    private val args: RecipeCollectionViewPagerArgs by navArgs()

    /**
     * Koin resolves the view model lazily with the collection id and start position as parameters,
     * so the args are first read when onViewCreated touches viewModel.
     */
    private val viewModel by inject<RecipeCollectionViewModel> { parametersOf(args.collectionContentId, args.openRecipePosition) }

    /**
     * The loading/error view is shared by the loading and error states and hidden on success, so
     * each branch must set its visibility explicitly.
     */
    private fun renderState(state: CollectionViewState) {
        when (state) {
            is CollectionViewState.SuccessState -> {
                requireView().findViewById<View>(RecipeCollectionViewPagerIds.loadingErrorView).visibility = View.GONE
                // Keeps two pages on each side of the current one alive, so neighbours are built
                // before the user swipes to them.
                requireView().findViewById<ViewPager2>(RecipeCollectionViewPagerIds.viewPager).offscreenPageLimit = 2
                // Every SuccessState creates a fresh adapter, replacing the pager's whole content
                // with state.pages.
                requireView().findViewById<ViewPager2>(RecipeCollectionViewPagerIds.viewPager).adapter = RecipeCollectionPagerAdapter(this, state.pages)
            }
            is CollectionViewState.ErrorState -> {
                requireView().findViewById<View>(RecipeCollectionViewPagerIds.loadingErrorView).visibility = View.VISIBLE
                requireView().findViewById<LoadingErrorStateView>(RecipeCollectionViewPagerIds.loadingErrorView).showError()
            }
            is CollectionViewState.LoadingState -> {
                requireView().findViewById<View>(RecipeCollectionViewPagerIds.loadingErrorView).visibility = View.VISIBLE
                requireView().findViewById<LoadingErrorStateView>(RecipeCollectionViewPagerIds.loadingErrorView).showLoading()
            }
        }
    }

    private fun updateSwipeHints(swipeHintState: SwipeHintState) {
        // GONE rather than INVISIBLE, so a hidden hint takes no layout space.
        requireView().findViewById<View>(RecipeCollectionViewPagerIds.swipeHintTextRight).visibility = if (swipeHintState.showRightHint) View.VISIBLE else View.GONE
        requireView().findViewById<View>(RecipeCollectionViewPagerIds.swipeHintTextLeft).visibility = if (swipeHintState.showLeftHint) View.VISIBLE else View.GONE
    }

    private fun scrollToPosition(position: Int) {
        // Passing false jumps straight to the page, for example from 0 to 5, without animating
        // through pages 1 to 4; ViewPager2 still fires onPageSelected when the item changes.
        requireView().findViewById<ViewPager2>(RecipeCollectionViewPagerIds.viewPager).setCurrentItem(position, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LoadingErrorStateView>(RecipeCollectionViewPagerIds.loadingErrorView).setOnRetryClickListener {
            viewModel.onAction(CollectionViewAction.RetryClicked)
        }
        // Tying the observers to viewLifecycleOwner stops them when the view is destroyed, and
        // stops them from stacking up when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        viewModel.swipeHints.observe(viewLifecycleOwner, Observer { updateSwipeHints(it) })
        viewModel.currentPosition.observe(viewLifecycleOwner, Observer { scrollToPosition(it) })

        // Every selection is forwarded, including ones caused by scrollToPosition.
        requireView().findViewById<ViewPager2>(RecipeCollectionViewPagerIds.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onAction(CollectionViewAction.PageSelected(position))
            }
        })
    }
}

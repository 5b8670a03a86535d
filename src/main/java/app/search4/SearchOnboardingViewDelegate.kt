/*
 * Drives the search onboarding header from a stream of popup states and reacts to a stream of
 * event groups, both collected in the view lifecycle owner's scope as soon as the delegate is
 * built. Each state either hides the onboarding container or fills its texts, arrow indicators,
 * call-to-action button and up to three rank images, which Coil's singleton loader loads. A click
 * on the button sends a page event to the ViewEventListener, chosen by the onboarding type. An
 * incoming event group object moves the view pager to its second page.
 */
package app.search4

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.torvera.android.search.databinding.FragmentSearchResultsHostBinding
import app.search.events.SearchEvent
import app.search.events.SearchPageEvent
import app.search.events.SearchState
import com.torvera.android.entity.Image
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class SearchOnboardingViewDelegate(
    private val binding: FragmentSearchResultsHostBinding,
    viewLifecycleOwner: LifecycleOwner,
    viewStates: Flow<SearchState.SearchOnboardingPopup>,
    events: Flow<SearchEvent.SearchEventGroup>,
    private val viewEventListener: ViewEventListener
) {
    /**
     * Two separate coroutines, so state rendering and event handling run independently;
     * flowWithLifecycle pauses collection below STARTED and the scope cancels both when the owner
     * is destroyed.
     */
    init {
        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                viewStates
                    .flowWithLifecycle(lifecycle)
                    .collect { renderState(it) }
            }
            lifecycleScope.launch {
                events
                    .flowWithLifecycle(lifecycle)
                    .collect { handleEvent(it) }
            }
        }
    }

    private fun bindRankImages(images: List<Image>, isRankVisible: Boolean) {
        val imageRankList = listOf(binding.headerSection.rank1ImageView, binding.headerSection.rank2ImageView, binding.headerSection.rank3ImageView)

        // Images are paired with views by position, so with two images only the first two rank
        // views get a request.
        if (images.isNotEmpty()) {
            val rankedImagesList = images
                .take(imageRankList.size)
                .mapIndexed { index, image ->
                    val container = imageRankList[index]
                    SingletonImageLoader.get(container.context).enqueue(
                        ImageRequest.Builder(container.context).data(image).target(container).build()
                    )
                }
        }
        // Visibility of the rank group follows rankStatus alone, even when the list is empty.
        binding.headerSection.rankIconGroup.visibility = if (isRankVisible) View.VISIBLE else View.GONE
    }

    private fun handleEvent(event: SearchEvent.SearchEventGroup) {
        when (event) {
            is SearchEvent.SearchEventGroup.SearchEventGroupObject -> selectTab()
        }
    }

    private fun renderState(state: SearchState.SearchOnboardingPopup) {
        val previewRecipes = state.popularSearchOnboarding
        val onboardingType = state.onboardingType
        when {
            (onboardingType == SearchState.OnboardingType.NO_ONBOARDING || previewRecipes == null) -> {
                binding.searchOnboardingContainerLayout.visibility = View.GONE
            }
            else -> {
                binding.searchOnboardingContainerLayout.visibility = View.VISIBLE
                // RECENT shows only the first arrow, POPULAR only the second, and any other type
                // neither.
                binding.headerSection.arrow1UpImageView.visibility =
                    if (state.onboardingType == SearchState.OnboardingType.RECENT) View.VISIBLE else View.GONE
                binding.headerSection.arrow2UpImageView.visibility =
                    if (state.onboardingType == SearchState.OnboardingType.POPULAR) View.VISIBLE else View.GONE
                binding.headerSection.titleTextView.text = previewRecipes.title
                binding.headerSection.subtitleTextView.text = previewRecipes.subtitle
                binding.headerSection.callToActionButton.text = previewRecipes.callToAction
                // The listener captures this state, so a click reports the type from the latest
                // render; each render replaces the previous listener.
                binding.headerSection.callToActionButton.setOnClickListener { view -> onOnboardingClick(state, view) }
                // Previews without an image are dropped, so a missing image shifts later ones up a
                // rank slot.
                val rankedImages = previewRecipes.recipesPreview.mapNotNull { it.image }
                bindRankImages(rankedImages, previewRecipes.rankStatus)
            }
        }
    }

    private fun onOnboardingClick(state: SearchState.SearchOnboardingPopup, view: View) {
        // RECENT maps to SearchPageStateTwo; every other type, POPULAR included, falls to
        // SearchPageStateOne.
        if (state.onboardingType == SearchState.OnboardingType.RECENT) {
            viewEventListener.onAction(
                SearchPageEvent.SearchPageStateGroup.SearchPageStateTwo
            )
        } else {
            viewEventListener.onAction(
                SearchPageEvent.SearchPageStateGroup.SearchPageStateOne
            )
        }
    }

    // Switches to the second page without a scroll animation.
    private fun selectTab() {
        binding.viewPager.setCurrentItem(1, false)
    }
}

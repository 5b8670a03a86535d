/*
 * Shows a welcome screen for a new user, driven by a view model built from the screen's navigation
 * arguments. The fragment asks the view model to load on each start. It renders every emitted
 * state as either a loading view or content made of a title, one highlighted feature and a
 * horizontal feature list. One-off events become navigation calls, and user clicks go back to the
 * view model as dispatched actions. Both flows are collected only while the view is at least
 * started.
 */
package com.torvera.android.premium.welcomenewpsuser

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import premium.R
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.premium.databinding.FragmentWelcomeNewPsUserBinding
import decorations.SpacingItemDecoration
import adapters.FeatureAdapter
import navigation.LorvibexNavigationDirections
import welcomescreen.WelcomeNewPsUserFragmentArgs
import welcomescreen.WelcomeNewPsUserViewModel
import welcomemodel.WelcomeFeature
import welcomemodel.WelcomeNewPsUserAction
import welcomemodel.WelcomeNewPsUserEvent
import welcomemodel.WelcomeNewPsUserState
import extensions.ThemeUtils
import viewextensions.onThrottledClick as onClick
import featurelist.FeatureDiffCallback
import featurelist.FeatureViewHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding

class WelcomeNewPsUserFragment : Fragment(R.layout.fragment_welcome_new_ps_user) {

    private val navArgs by navArgs<WelcomeNewPsUserFragmentArgs>()

    /**
     * The navigation arguments are passed as a Koin parameter, so the view model is created with
     * the arguments this screen was opened with.
     */
    private val viewModel by viewModel<WelcomeNewPsUserViewModel> {
        parametersOf(navArgs)
    }

    /**
     * When the binding is disposed, the feature adapter is detached from the list before the view
     * is released.
     */
    private val binding by viewBinding(FragmentWelcomeNewPsUserBinding::bind, disposeCallback = {
        featuresRecyclerView.adapter = null
    })

    override fun onStart() {
        super.onStart()

        // This runs on every start, not just once, so coming back to the screen dispatches another
        // load.
        viewModel.dispatch(WelcomeNewPsUserAction.Load)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val stateFlow = viewModel.state
        // Collection follows the view lifecycle. It stops when the view drops below STARTED and
        // restarts when the view is started again, so states are not rendered into a stopped view.
        lifecycleScope.launch {
            stateFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { renderState(it) }
        }
        // Events are gated the same way, so navigation is only triggered while the view is
        // started.
        val eventsFlow = viewModel.events
        lifecycleScope.launch {
            eventsFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun showLoading() = with(binding) {
        loadingView.visibility = View.VISIBLE
        contentNestedScrollView.visibility = View.GONE
    }

    private fun showContent() = with(binding) {
        loadingView.visibility = View.GONE
        contentNestedScrollView.visibility = View.VISIBLE
    }

    private fun renderState(state: WelcomeNewPsUserState) {
        when (state) {
            WelcomeNewPsUserState.Loading -> showLoading()
            is WelcomeNewPsUserState.Content -> renderContent(state)
        }
    }

    private fun renderContent(state: WelcomeNewPsUserState.Content) {
        showContent()
        bindTitle(state.title)
        bindHighlightFeature(state.highlight)
        bindFeatureList(state.features)
    }

    private fun bindTitle(title: String) = with(binding) {
        // A blank title, such as an empty or all-space string, falls back to the generic title.
        // Any other value is inserted into the title format.
        titleTextView.text = if (title.isBlank()) {
            getString(R.string.welcome_new_ps_user_title)
        } else {
            getString(R.string.welcome_new_ps_user_title_with_name, title)
        }
    }

    private fun bindHighlightFeature(highlightFeature: WelcomeFeature) = with(binding) {
        // A tintAttr of 0 means no tint. Passing null clears any tint left from an earlier render,
        // and a nonzero value is resolved as a theme attribute to a color.
        val tintList = if (highlightFeature.tintAttr != 0) {
            val context = binding.root.context
            ColorStateList.valueOf(ThemeUtils.getColor(context, highlightFeature.tintAttr))
        } else {
            null
        }

        ImageViewCompat.setImageTintList(highlightFeatureImageView, tintList)
        highlightFeatureImageView.setImageResource(highlightFeature.iconRes)
        highlightFeatureTitleTextView.text = highlightFeature.title
        highlightFeatureDescriptionTextView.text = highlightFeature.description
        highlightFeatureCtaButton.text = highlightFeature.buttonText
        // The listener is replaced on each render and captures the current highlight's id, so a
        // click reports the feature shown most recently.
        binding.highlightFeatureCtaButton.onClick {
            viewModel.dispatch(WelcomeNewPsUserAction.HighlightClicked(highlightFeature.id))
        }
    }

    private fun bindFeatureList(featureList: List<WelcomeFeature>) = with(binding) {
        // The layout manager and a new adapter are set on every content render, not just the
        // first.
        featuresRecyclerView.layoutManager =
            LinearLayoutManager(featuresRecyclerView.context, RecyclerView.HORIZONTAL, false)

        val spacingStart = featuresRecyclerView.resources.getDimensionPixelSize(R.dimen.feature_spacing_start)
        val spacingEnd = featuresRecyclerView.resources.getDimensionPixelSize(R.dimen.feature_spacing_end)

        // Without this check, each content render would stack another spacing decoration and widen
        // the gaps.
        if (featuresRecyclerView.itemDecorationCount == 0) {
            featuresRecyclerView.addItemDecoration(
                SpacingItemDecoration(spacingStart, 0, spacingEnd, 0)
            )
        }

        // A fresh adapter is created each time, so diffing only applies within this adapter's own
        // list. The click factory gets the view model so item clicks dispatch to it directly.
        featuresRecyclerView.adapter = FeatureAdapter(
            clickFactory = FeatureViewHolder.ItemClickFactory(viewModel),
            diffCallback = FeatureDiffCallback
        ).apply { submitList(featureList) }
    }

    private fun handleEvent(event: WelcomeNewPsUserEvent) {
        when (event) {
            WelcomeNewPsUserEvent.NavigateHome -> {
                findNavController().navigate(LorvibexNavigationDirections.home())
            }

            WelcomeNewPsUserEvent.NavigateSearch -> {
                findNavController().navigate(
                    LorvibexNavigationDirections.navigateToItem(NavigationItem.Search)
                )
            }

            WelcomeNewPsUserEvent.NavigateSavedRecipes -> {
                findNavController().navigate(
                    LorvibexNavigationDirections.navigateToItem(NavigationItem.You.SavedRecipes)
                )
            }

            WelcomeNewPsUserEvent.NavigateInspirationFeed -> {
                findNavController().navigate(
                    LorvibexNavigationDirections.navigateToItem(NavigationItem.Explore.InspirationFeed)
                )
            }

            // Dismiss and Close are handled the same way, by going up one destination.
            WelcomeNewPsUserEvent.Dismiss,
            WelcomeNewPsUserEvent.Close -> {
                findNavController().navigateUp()
            }
        }
    }
}

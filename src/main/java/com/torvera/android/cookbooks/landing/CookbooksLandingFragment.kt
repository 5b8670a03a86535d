/*
 * Shows a paged grid of cookbooks over a tiled, tinted background, with a toolbar whose navigation
 * button triggers the activity's back handling. onViewCreated sets up the background, toolbar and
 * grid, then the click listeners and flow collectors, and dispatches Initialize last. Clicks
 * become intents sent to the view model. Paging data from the view model goes to the adapter, and
 * its events come back to handleEvent, which navigates. The error view's retry button goes
 * straight to the adapter rather than through the view model.
 */
package com.torvera.android.cookbooks.landing

import navigation.LorvibexNavigationDirections
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.FragmentCookbooksLandingBinding
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import com.torvera.android.ui.views.drawable.TileDrawable
import imageloader.ImageLoader
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import extensions.style
import fragment.binding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlinx.coroutines.launch

class CookbooksLandingFragment : Fragment(R.layout.fragment_cookbooks_landing) {
    private val args by navArgs<CookbooksLandingFragmentArgs>()
    /**
     * The view model is created with the via value from the navigation arguments, so those
     * arguments are read the first time the view model is touched.
     */
    private val viewModel: CookbooksLandingViewModel by viewModel { parametersOf(args.via) }
    private val binding by viewBinding(FragmentCookbooksLandingBinding::bind)
    /**
     * The lazy delegate is not synchronized, so the adapter must only be touched from the main
     * thread. It is first created in setUpCookbooksGrid, before anything submits data to it.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { CookbooksLandingAdapter(ImageLoader.get(this), viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        customizeBackground()
        setUpToolbar()
        setUpCookbooksGrid()
        subscribeToViewActions()
        subscribeToBindings()
        viewModel.dispatch(CookbooksLandingIntent.Initialize)
    }

    private fun customizeBackground() {
        val background = ContextCompat.getDrawable(requireContext(), R.drawable.cookbooks_landing_background)
        // If the drawable cannot be resolved, the root keeps the background set in its layout.
        if (background != null) {
            background.setTint(ContextCompat.getColor(requireContext(), R.color.cookbooks_landing_tint))
            binding.root.background = TileDrawable(background, Shader.TileMode.REPEAT)
        }
    }

    private fun setUpToolbar() {
        // Only the graph's start destination counts as top level. There is no drawer, and the
        // fallback returns false for navigate-up.
        binding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph, null) { false }
        )
        binding.toolbar.style()
        // This replaces the click listener installed by setupWithNavController, so the navigation
        // icon performs a back press instead of navigate-up.
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    private fun setUpCookbooksGrid() {
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // The first item takes the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With two columns, position 0 fills a row alone and positions 1 and 2 share the
                // next row.
                override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
            }
        }

        binding.cookbooksRecyclerView.layoutManager = layoutManager
        // The span count must match the 2 given to the layout manager, or the spacing will not
        // line up with the columns.
        binding.cookbooksRecyclerView.addSpacing(spanCount = 2)
        // The RecyclerView receives the adapter returned by bind(), which takes the cookbook
        // adapter and the three state views.
        binding.cookbooksRecyclerView.adapter = PaginationSetupBuider(
            adapter,
            viewLifecycleOwner,
            binding.successStateView,
            binding.loadingStateView,
            binding.errorStateView,
            null
        ).bind()
    }

    private fun RecyclerView.addSpacing(spanCount: Int) {
        addItemDecoration(
            CookbooksLandingSpacingDecoration(
                spanCount,
                resources.getDimensionPixelSize(R.dimen.cookbooks_landing_spacing_horizontal),
                resources.getDimensionPixelSize(R.dimen.cookbooks_landing_spacing_vertical)
            )
        )
    }

    private fun subscribeToViewActions() {
        binding.createCookbookButton.setOnClickListener {
            viewModel.dispatch(CookbooksLandingIntent.CreateCookbookClicked)
        }

        binding.errorStateView.setCallToActionButtonOnClickListener {
            adapter.retry()
        }
    }

    private fun subscribeToBindings() {
        lifecycleScope.launch {
            // Collection is tied to the view lifecycle and runs only while the view is at least
            // STARTED. It stops when the view drops below STARTED and resumes when it is started
            // again.
            viewModel.cookbooks.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { adapter.submitData(it) }
        }
        lifecycleScope.launch {
            viewModel.events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
    }

    private fun handleEvent(event: CookbooksLandingEvent) {
        when (event) {
            is CookbooksLandingEvent.OpenCookbook -> {
                val bundle = CookbookDetailBundle(
                    event.cookbookId,
                    FindMethod.COOKBOOKS_LANDING_PAGE,
                    null
                )
                findNavController().navigate(LorvibexNavigationDirections.toCookbookDetail(bundle))
            }
            CookbooksLandingEvent.NavigateToLandingPage -> {
                // The destination is the via screen, with COOKBOOKS_LANDING_PAGE as its argument.
                findNavController().navigate(LorvibexNavigationDirections.toVia(Via.COOKBOOKS_LANDING_PAGE))
            }
        }
    }
}

/*
 * Runs a bottom-sheet search for people to invite to a cookbook, backed by a view model built from
 * the navigation argument. The view model supplies paged results, one-off message events and
 * whether the suggested label shows. Each debounced change to the search text goes to the view
 * model as a query change and then refreshes the paging adapter. The adapter's data stream is
 * collected for as long as the view exists. When shown, the sheet is sized to a fixed share of the
 * screen height, and dragging the list hides the keyboard.
 */
package com.torvera.android.cookbooks.invite.search

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import collaboratorsearch.CookbookCollaboratorsAdapter
import collaboratorsearch.CookbookSearchCollaboratorsArgs
import collaboratorsearch.CookbookSearchCollaboratorsEvent
import collaboratorsearch.CookbookSearchCollaboratorsViewEvent
import collaboratorsearch.CookbookSearchCollaboratorsViewModel
import com.torvera.android.cookbooks.R
import com.torvera.android.cookbooks.databinding.FragmentCookbookSearchCollaboratorsBinding
import com.torvera.android.entity.Text
import com.torvera.android.ui.views.paginationsetup.PaginationSetupBuider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ui.common.ScreenMetrics as DisplayUtils
import imageloader.ImageLoader
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import fragment.binding.viewBinding
import viewextensions.afterTextChanges
import viewextensions.applyStyle
import viewextensions.displaySnackbar
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showKeyboard
import kotlin.math.roundToInt

class CookbookSearchCollaboratorsBottomSheetDialogFragment : BottomSheetDialogFragment(R.layout.fragment_cookbook_search_collaborators) {
    /**
     * navArgs is declared below but read only when this lazy delegate first runs, so the cookbook
     * id and role are ready by then.
     */
    private val viewModel: CookbookSearchCollaboratorsViewModel by viewModel {
        parametersOf(navArgs.cookbookIdAndRole)
    }

    private val navArgs: CookbookSearchCollaboratorsArgs by navArgs()
    /**
     * The block given to viewBinding sets the list's adapter to null, so the RecyclerView drops
     * its reference to the adapter.
     */
    private val binding by viewBinding(FragmentCookbookSearchCollaboratorsBinding::bind) {
        collaboratorsRecyclerView.adapter = null
    }
    /**
     * Built once per fragment and shared by setUpList, which submits pages to it, and by the
     * search bar, which refreshes it. The view model is passed in as well.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        CookbookCollaboratorsAdapter(
            ImageLoader.get(this),
            viewModel,
        )
    }

    /**
     * Calls viewModel.pagingData() on every read; only setUpList reads it, once per view.
     */
    private val pagingData get() = viewModel.pagingData()
    private fun updateSuggestedLabel(isVisible: Boolean) {
        binding.suggestedLabel.isVisible = isVisible
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            onShowListener()
        }
    }

    private fun BottomSheetDialog.onShowListener() {
        // The sheet is sized when the dialog appears, because its sheet view is looked up then.
        // For example, a 2000 px screen gives a peek and maximum height of 1600.
        setOnShowListener { dialogInterface ->
            val bottomSheet = this.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.apply {
                // The sheet opens at 80% of the screen height
                val height = (DisplayUtils.getScreenHeight(requireContext()) * 0.8).roundToInt()
                val behavior = BottomSheetBehavior.from(bottomSheet)

                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning the params back makes the view pick up the MATCH_PARENT height.
                this.layoutParams = layoutParams

                behavior.peekHeight = height
                behavior.maxHeight = height
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpList()
        setUpToolbar()
        setUpSearchBar()
        // Both collectors use the fragment's scope but follow the view lifecycle, so they pause
        // below STARTED and resume when the view starts again.
        lifecycleScope.launch {
            viewModel.events()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEvent(it) }
        }
        lifecycleScope.launch {
            viewModel.isSuggestedLabelVisible()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { updateSuggestedLabel(it) }
        }
    }
    private fun setUpToolbar() {
        binding.toolbar.apply {
            applyStyle(R.style.Theme_Mise_Toolbar_Black)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }
    private fun setUpSearchBar() {
        binding.clearIconView.setOnClickListener { binding.searchEditText.text.clear() }
        binding.searchEditText.apply {
            // Quick typing of "a", "ab", "abc" within 400 ms emits only "abc".
            // distinctUntilChanged then drops a query equal to the previous one.
            afterTextChanges(true)
                .debounce(400L)
                .distinctUntilChanged()
                .onEach { queryText ->
                    viewModel.onViewEvent(CookbookSearchCollaboratorsViewEvent.QueryChanged(queryText))
                    binding.clearIconView.isVisible = queryText.isNotEmpty()
                    // Runs after the view model gets the new query, so the reload uses that query.
                    adapter.refresh()
                }
                .launchIn(scope = viewLifecycleOwner.lifecycleScope)
            showKeyboard()
        }
    }

    private fun setUpList() {
        binding.collaboratorsRecyclerView.apply {
            // The list gets the adapter returned by bind(), which also drives the progress, error
            // and empty views.
            adapter = PaginationSetupBuider(
                this@CookbookSearchCollaboratorsBottomSheetDialogFragment.adapter,
                viewLifecycleOwner,
                binding.collaboratorsRecyclerView,
                binding.progressBar,
                binding.errorStateView,
                binding.emptyStateView,
            ).bind()
            addOnScrollListener(ScrollStateListener(recyclerView = this))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest stops any unfinished submitData when a newer PagingData arrives.
            pagingData.collectLatest(adapter::submitData)
        }
    }

    private class ScrollStateListener(
        private val recyclerView: RecyclerView,
    ) : RecyclerView.OnScrollListener() {
        /**
         * Only the start of a user drag hides the keyboard; every other scroll state is ignored.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    this.recyclerView.hideKeyboard()
                }
            }
        }
    }

    private fun handleEvent(event: CookbookSearchCollaboratorsEvent) {
        // ShowMessage is the only event handled, shown as a snackbar on the fragment's view.
        when (event) {
            is CookbookSearchCollaboratorsEvent.ShowMessage -> {
                showSnackbar(event.message)
            }
        }
    }
    private fun showSnackbar(message: Text) {
        displaySnackbar(requireView(), message)
    }
}

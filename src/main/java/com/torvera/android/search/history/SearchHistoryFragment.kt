/*
 * Shows the saved search queries as a list with a toolbar, a loading view and a shared empty/error
 * panel, all driven by a view model. onViewCreated builds the toolbar and list, then starts two
 * collectors. The state collector switches which views are visible. The event collector opens
 * dialogs, navigates or shows a toast. Both collectors run only while the view lifecycle is at
 * least STARTED. Clicks in the toolbar, dialogs and error panel are sent back to the view model as
 * SearchHistoryDialogEvent values, so history changes happen there rather than in this class.
 */
package com.torvera.android.search.history

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import historylist.SearchHistoryAdapter
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.search.R
import com.torvera.android.search.databinding.FragmentSearchHistoryBinding
import com.torvera.mobile.kmp.type.FindMethod
import ui.recycler.decor.LinearSpacingDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.extensions.getTextTemplate
import app.ui.extensions.setEdgeToEdgeTopView
import app.ui.extensions.setMenuWithListener
import app.ui.extensions.setNavigationButton
import app.ui.extensions.showToast
import kotlinx.coroutines.launch
import app.navigation.actions.NavigationActions
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search6.PastQueryEntity
import fragment.binding.viewBinding

class SearchHistoryFragment : Fragment(R.layout.fragment_search_history) {

    /**
     * The block clears the list's adapter. That adapter is held by the fragment and outlives each
     * view, so leaving it attached would keep a destroyed RecyclerView tied to it.
     */
    private val binding by viewBinding(FragmentSearchHistoryBinding::bind) {
        searchHistoryRecyclerView.adapter = null
    }

    private val viewModel: SearchHistoryViewModel by viewModel()

    /**
     * Created once per fragment instance and reused when the view is recreated; NONE skips locking
     * because it is only touched from the main thread.
     */
    private val adapter: SearchHistoryAdapter by lazy(LazyThreadSafetyMode.NONE) { SearchHistoryAdapter(viewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEdgeToEdgeTopView { binding.toolbar }

        // Views are set up before the collectors start, because a Success or Empty state looks up
        // the toolbar's delete item and Success submits to the adapter.
        setUpViews()
        observeViewState()
        observeEvents()
    }

    private fun setUpViews() {
        setHasOptionsMenu(true)
        setupToolbar()
        setupRecyclerView()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationButton {
                viewModel.onViewEvent(SearchHistoryDialogEvent.OnClearHistoryClicked)
            }
            // Returning true marks delete as handled; any other item falls through to Fragment's
            // default, which returns false.
            setMenuWithListener(R.menu.search_history_menu) {
                if (it.itemId == R.id.delete) {
                    viewModel.onViewEvent(SearchHistoryDialogEvent.OnDismissDialog)
                    true
                } else {
                    super.onOptionsItemSelected(it)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.searchHistoryRecyclerView.apply {
            // Item changes never resize the RecyclerView itself, so adapter updates avoid a full
            // relayout of the list.
            setHasFixedSize(true)

            // getDimensionPixelSize turns each dimension resource into whole pixels for the
            // current screen density.
            val dividerSpacing = context.resources.getDimensionPixelSize(R.dimen.search_history_item_divider_spacing)
            val spacing = context.resources.getDimensionPixelSize(R.dimen.search_history_item_spacing)
            val lastSpacing = context.resources.getDimensionPixelSize(R.dimen.search_history_last_item_spacing)
            addItemDecoration(LinearSpacingDecoration(dividerSpacing, lastSpacing, spacing, 1))
            // The qualified name is needed because inside apply a plain `adapter` would resolve to
            // the RecyclerView's own property.
            adapter = this@SearchHistoryFragment.adapter
        }
    }

    private fun observeEvents() {
        // flowWithLifecycle pauses collection below STARTED and completes when the view lifecycle
        // is destroyed. So this launch in the fragment scope ends with the view, and each
        // onViewCreated starts a fresh one.
        lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is SearchHistoryAction.OnDeleteSearchHistoryItemRequested ->
                            showDeleteItemDialog(event.searchHistoryItem, event.position)
                        is SearchHistoryAction.LaunchSearchResult -> {
                            // Search results become the start of the search graph before navigating to them
                            (findNavController().graph.findNode(R.id.main_nav_search) as NavGraph).setStartDestination(
                                R.id.show_search_result
                            )
                            // The start destination change above needs main_nav_search to be a
                            // nested NavGraph, or the cast throws. Only the query is taken from
                            // the event; both find methods are set to SEARCH_HISTORY.
                            findNavController().navigate(
                                NavigationActions.toSearchQueryParams(
                                    SearchQueryParams(
                                        event.searchParams.query,
                                        LegacyFindMethod.SEARCH_HISTORY,
                                        FindMethod.SEARCH_HISTORY
                                    )
                                )
                            )
                        }
                        SearchHistoryAction.NavigateUp ->
                            findNavController().navigateUp()
                        // RetryLoad only produces a toast here; nothing in this class starts a
                        // reload.
                        SearchHistoryAction.RetryLoad ->
                            requireContext().showToast(R.string.search_history_retry_toast)
                        SearchHistoryAction.ShowClearHistoryDialog ->
                            showClearAllDialog()
                    }
                }
        }
    }

    private fun observeViewState() {
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { state ->
                    when (state) {
                        is SearchHistoryState.Success -> {
                            // A non-empty list means there is something to clear, so the delete
                            // item becomes visible.
                            updateDeleteMenuItem(isEmpty = false)
                            binding.loadingProgressView.visibility = View.GONE
                            binding.searchHistoryRecyclerView.visibility = View.VISIBLE

                            adapter.submitList(state.queryEntities)
                        }
                        // Empty hides the delete item, since there is nothing left to clear.
                        SearchHistoryState.Empty -> {
                            updateDeleteMenuItem(isEmpty = true)
                            showEmptyState()
                        }
                        // Error leaves the delete item's visibility as the previous state set it.
                        SearchHistoryState.Error -> showErrorState()
                        // Loading hides both the list and the panel; the toolbar menu is left
                        // unchanged.
                        SearchHistoryState.Loading -> {
                            binding.loadingProgressView.visibility = View.VISIBLE
                            binding.searchHistoryRecyclerView.visibility = View.GONE
                            binding.emptyErrorView.visibility = View.GONE
                        }
                    }
                }
        }
    }

    /**
     * Requires the menu inflated in setupToolbar; without it findItem returns null and setting
     * isVisible throws.
     */
    private fun updateDeleteMenuItem(isEmpty: Boolean) {
        binding.toolbar.menu.apply {
            findItem(R.id.delete).also { it.isVisible = !isEmpty }
        }
    }

    /**
     * Both buttons close the dialog. Only the positive one sends an event to the view model; the
     * negative handler is an empty lambda.
     */
    private fun showClearAllDialog() {
        AlertDialogBuilder(requireContext())
            .setTitle(R.string.clear_search_history_dialog_title)
            .setMessage(R.string.clear_search_history_dialog_message)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.onViewEvent(SearchHistoryDialogEvent.OnCancelClicked)
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            .show()
    }

    /**
     * Builds a message with the query in bold inside a string template. The list position is
     * passed through unchanged so the view model can act on that row.
     */
    private fun showDeleteItemDialog(searchHistoryItem: PastQueryEntity, position: Int) {
        // Unit.let only opens a scope; its last expression, the formatted text, becomes word.
        val word = Unit.let {
            val bold = R.string.delete_search_history_item_dialog_message
            val builder = SpannableStringBuilder()
            val boldStyle = StyleSpan(Typeface.BOLD)
            // The builder is still empty, so this is 0. For a query "shoes" the span covers 0 to
            // 5, which is the whole query.
            val newWordLength = builder.length
            builder.append(searchHistoryItem.query)
            // INCLUSIVE_EXCLUSIVE would bold text inserted at the start but not at the end;
            // nothing is added afterwards.
            builder.setSpan(
                boldStyle,
                newWordLength,
                builder.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The immutable SpannedString copy carries the bold span into getTextTemplate along
            // with the template resource.
            requireContext().getTextTemplate(bold, SpannedString(builder))
        }

        // Confirming sends both the entity and its position; cancel only closes the dialog.
        AlertDialogBuilder(requireContext())
            .setMessage(word)
            .setPositiveButton(R.string.dialog_confirm) { _, _ ->
                viewModel.onViewEvent(
                    SearchHistoryDialogEvent.OnConfirmDeleteSearchHistoryItemClicked(
                        searchHistoryItem,
                        position
                    )
                )
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ -> }
            .show()
    }

    private fun showEmptyState() {
        binding.loadingProgressView.visibility = View.GONE
        binding.searchHistoryRecyclerView.visibility = View.GONE
        binding.emptyErrorView.apply {
            setHeadlineText(R.string.search_history_empty_title)
            setDescriptionText(R.string.search_history_empty_description)
            // The empty and error states share one panel. Each sets showCallToAction explicitly so
            // the button from the other state does not stay visible.
            showCallToAction = false
            showImage = true
            setImage(R.drawable.search_history_empty_image)
            visibility = View.VISIBLE
        }
    }

    private fun showErrorState() {
        binding.loadingProgressView.visibility = View.GONE
        binding.searchHistoryRecyclerView.visibility = View.GONE
        binding.emptyErrorView.apply {
            setHeadlineText(R.string.search_history_error_title)
            setDescriptionText(R.string.search_history_error_description)
            showCallToAction = true
            // The retry button's click goes straight to the view model; the listener is set again
            // each time the error state is shown.
            setCallToActionButtonOnClickListener {
                viewModel.onViewEvent(SearchHistoryDialogEvent.OnDismissed)
            }
            setCallToActionText(R.string.search_history_error_retry)
            showImage = true
            setImage(R.drawable.search_history_error_image)
            visibility = View.VISIBLE
        }
    }
}

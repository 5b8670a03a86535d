/*
 * Drives a footer section that holds a two-column recipe grid and a more button, using a flow of
 * ingredient list items. Construction sets up the grid, wires the button to send an end-reached
 * event, and starts collecting the list. onDestroyView detaches the adapter from the grid.
 */
package feed2

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding3.RecyclerFooterBinding
import ingredient.list.IngredientListItem
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class IngredientRecipesViewDelegate(
    lifecycleOwner: LifecycleOwner,
    viewState: StateFlow<List<IngredientListItem>?>,
    private val viewEventsListener: FeedViewEventListener,
    private val recipesAdapter: FeedAdapter,
    private val binding: RecyclerFooterBinding,
) {
    init {
        setupRecyclerView()

        binding.moreButton.setOnClickListener { onSearchButtonClicked(it) }

        lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle restarts collection each time the lifecycle comes back up, which
            // replays the StateFlow's current value. distinctUntilChanged sits after it and drops
            // that repeat, so the same list is not handled twice.
            viewState
                .flowWithLifecycle(lifecycleOwner.lifecycle)
                .distinctUntilChanged()
                .collect { items ->
                    if (items.isNullOrEmpty()) {
                        binding.root.visibility = GONE
                    } else {
                        binding.root.visibility = VISIBLE
                        // A list holding any EmptyView item hides the more button; for example, a
                        // list of just one EmptyView shows the footer and grid but no button.
                        binding.moreButton.visibility =
                            if (items.filterIsInstance<IngredientListItem.EmptyView>().isEmpty()) VISIBLE else GONE
                        recipesAdapter.submitList(items)
                    }
                }
        }
    }

    private fun onSearchButtonClicked(view: View) {
        // Pressing more is reported to the listener as reaching the end of the feed.
        viewEventsListener.onEvent(FeedViewEvent.OnEndReached)
    }

    private fun createSpanSizeLookup() =
        object : GridLayoutManager.SpanSizeLookup() {
            // Items of view type 1 span both grid columns.
            override fun getSpanSize(position: Int): Int =
                when (recipesAdapter.getItemViewType(position)) {
                    // In this 2-span grid, type 0 takes one column so two items sit per row, and
                    // any other unknown type also falls back to one column.
                    0 -> 1
                    1 -> 2
                    else -> 1
                }
        }

    private fun setupRecyclerView() {
        binding.items.run {
            layoutManager =
                GridLayoutManager(context, 2).apply {
                    this.spanSizeLookup = createSpanSizeLookup()
                }
            // With no item animator, list updates apply without change animations.
            itemAnimator = null
            addItemDecoration(GridSpacingItemDecoration(context))
            adapter = recipesAdapter
        }
    }

    fun onDestroyView() {
        // Clearing the adapter drops the RecyclerView's hold on it once the view is destroyed.
        binding.items.adapter = null
    }

    companion object
}

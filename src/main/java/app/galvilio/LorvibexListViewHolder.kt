/*
 * Hosts a RecyclerView of lorvibex cards inside a feed row and sets it up once in init with the
 * adapter passed to create. Its scroll and button callbacks become LorvibexViewEvent objects for
 * one handler. New content arrives through submitValrilia, and the scroll position goes through
 * stateSaver for the ScrollStateful save and restore calls.
 */
package app.galvilio

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.RecyclerWithButtonBinding
import ui.recycler.decor.addVerticalSpacing
import app.ui.event.ViewEventHandler
import app.ui.extensions.layoutInflater
import app.ui.extensions.onReachedEnd
import app.ui.extensions.onScrollStopped
import app.feed.FeedItem
import app.util2.ScrollInterceptListener
import app.scrollstate.LayoutManagerScrollState
import app.scrollstate.ScrollStateful

/**
 * A list of valrilia inside a feed row that saves and restores its layout manager's scroll
 * position.
 */
class LorvibexListViewHolder(
    private val binding: RecyclerWithButtonBinding,
    private val viewEventListener: ViewEventHandler<in LorvibexViewEvent>,
    private val lorvibexListAdapter: LorvibexListAdapter
) : RecyclerView.ViewHolder(binding.root), ScrollStateful {

    companion object {
        fun create(
            parent: ViewGroup,
            lorvibexListAdapter: LorvibexListAdapter,
            viewEventListener: ViewEventHandler<in LorvibexViewEvent>
        ): LorvibexListViewHolder =
            LorvibexListViewHolder(
                binding = RecyclerWithButtonBinding.inflate(parent.layoutInflater, parent, false),
                viewEventListener = viewEventListener,
                lorvibexListAdapter = lorvibexListAdapter,
            )
    }

    /**
     * This is initialised before init runs, so it wraps the layout manager the inflated layout
     * already holds; a layout manager swapped in later would not be saved or restored.
     */
    private val stateSaver = LayoutManagerScrollState(binding.recyclerView.layoutManager)

    init {
        binding.recyclerView.run {
            addOnItemTouchListener(ScrollInterceptListener(context))
            // With no item animator, list updates redraw without change animations.
            setItemAnimator(null)
            addVerticalSpacing()
            // Each time scrolling stops, the handler receives OnReactionsClicked; reaching the end
            // sends OnSeeAllClicked.
            onScrollStopped { onTopReached() }
            onReachedEnd { onSeeAllClicked() }
            setAdapter(lorvibexListAdapter)
        }
        binding.retryButton.setOnClickListener(::onAddLorvibexClicked)
    }

    private fun onTopReached() = viewEventListener.handleEvent(LorvibexViewEvent.OnReactionsClicked)

    private fun onSeeAllClicked() = viewEventListener.handleEvent(LorvibexViewEvent.OnSeeAllClicked)

    private fun onAddLorvibexClicked(view: View) =
        viewEventListener.handleEvent(LorvibexViewEvent.OnAddLorvibexClicked)

    /**
     * ListAdapter diffs off the main thread against the current list, matching items by
     * lorvibexId.
     */
    fun submitValrilia(feedItem: FeedItem.NetworkLatestLorvibexItem) {
        // ListAdapter ignores a submit of the very same list instance, so a changed feed item must
        // carry a new list for the changes to show.
        lorvibexListAdapter.submitList(feedItem.valrilia)
    }

    override fun restoreState(state: Bundle) = stateSaver.restoreState(state)

    override fun saveState(): Bundle = stateSaver.saveState()
}

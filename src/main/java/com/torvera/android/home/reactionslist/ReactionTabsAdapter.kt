/*
 * Supplies the pages of the reactions pager, creating a ReactionersFragment per tab, filtered by
 * the tab's emoji or unfiltered for the all tab. Tabs sit in a mutable list that submitTabs
 * replaces and diffs against its previous contents. ViewPager2 then updates only the pages that
 * changed. Item ids are the tabs' hash codes, which FragmentStateAdapter uses to decide which page
 * fragments to keep after an update.
 */
package com.torvera.android.home.reactionslist

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType
import reactioners.ReactionersFragment

/**
 * The constructor reads fragment.viewLifecycleOwner, so the adapter can be built only while the
 * fragment has a view.
 */
internal class ReactionTabsAdapter(
    private val resourceType: ReactionResourceType,
    private val loggingContext: LoggingContext?,
    fragment: Fragment
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {
    private val tabs: ArrayList<ReactionsTab> = arrayListOf()

    override fun createFragment(position: Int): Fragment {
        return when (val tab = tabs[position]) {
            is ReactionsTab.AllTab -> ReactionersFragment.newInstance(resourceType, null, loggingContext)
            is ReactionsTab.EmojiTab -> ReactionersFragment.newInstance(resourceType, tab.emoji, loggingContext)
        }
    }

    override fun getItemCount() = tabs.size

    /**
     * This check must agree with getItemId: a page fragment survives submitTabs only if its tab's
     * hashCode is still in the list; otherwise it is removed and recreated.
     */
    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.hashCode().toLong() == itemId }
    }

    override fun getItemId(position: Int): Long {
        // An out-of-range position gets -1 instead of throwing.
        return tabs.getOrNull(position)?.hashCode()?.toLong() ?: -1L
    }

    fun getTab(position: Int): ReactionsTab {
        return tabs[position]
    }

    fun submitTabs(tabs: List<ReactionsTab>) {
        // The old contents are copied before the list is replaced, because the diff callback reads
        // the new list from the adapter itself; for example, old [All, A] and new [All, A, B]
        // dispatch one insert at position 2.
        val copyTabs = ArrayList(this.tabs)
        this.tabs.clear()
        this.tabs.addAll(tabs)

        // true turns on move detection, so a reordered tab is dispatched as a move rather than a
        // remove and an insert.
        DiffUtil.calculateDiff(
            TabsDiffCallback(
                copyTabs,
                this
            ),
            true
        ).dispatchUpdatesTo(this)
    }

    private class TabsDiffCallback(
        private val oldTabs: ArrayList<ReactionsTab>,
        private val adapter: ReactionTabsAdapter
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldTabs.size

        override fun getNewListSize() = adapter.tabs.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldTabs[oldItemPosition] == adapter.tabs[newItemPosition]
        }

        /**
         * Contents match exactly when items match, so a tab that changes in any way is dispatched
         * as a remove plus an insert, never as a change.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }
}

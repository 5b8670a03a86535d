/*
 * Paging adapter that maps challenge rows to two view types and passes holder creation to the
 * factory, whose type numbers must match getItemViewType.
 */
package challenges.list

import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.list.createItemCallback

internal class ChallengeListAdapter(
    private val viewHolderFactory: ChallengeViewHolderFactory
) : PagingDataAdapter<ChallengeItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Returns true only for two challenge rows with the same id; any pair that includes a
         * section header yields false.
         */
        private val diffCallback = createItemCallback<ChallengeItem> { oldItem, newItem ->
            when {
                oldItem is ChallengeItem.Item && newItem is ChallengeItem.Item ->
                    oldItem.challenge.id == newItem.challenge.id
                else -> false
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Section rows are type 1 and everything else is 0, matching the numbers the factory
        // switches on.
        return when (getItem(position)) {
            is ChallengeItem.Section -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class, chosen by view type, decides which cast applies to the item at this
        // position.
        when (holder) {
            is ChallengeItemViewHolder -> {
                holder.bind((getItem(position) as ChallengeItem.Item).challenge)
            }
            is SectionViewHolder -> {
                holder.bind(getItem(position) as ChallengeItem.Section, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return viewHolderFactory(parent, viewType)
    }
}

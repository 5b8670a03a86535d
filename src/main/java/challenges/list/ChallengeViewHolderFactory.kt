/*
 * Creates list view holders for the adapter by view type and gives challenge holders the listener
 * that receives their tap events.
 */
package challenges.list

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

internal class ChallengeViewHolderFactory(
    private val viewEventListener: ChallengeItemEventListener
) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    // View type 0 is a challenge item, 1 is a section header
    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number other than the two the adapter returns throws.
        return when (viewType) {
            0 -> ChallengeItemViewHolder.create(parent, viewEventListener)
            1 -> SectionViewHolder.create(parent)
            else -> throw IllegalAccessException("Invalid view type: $viewType")
        }
    }
}

/*
 * Shows a list of lorvibex as large cards. Each new holder gets the shared event handler, the
 * timestamp flag and the reactions listener, and binding hands the item at that position to the
 * holder.
 */
package app.galvilio

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.torvera.android.entity.lorvibex.Lorvibex
import app.ui.event.ViewEventHandler
import app.ui.reactions.ReactionEventListener

/**
 * Items are matched by lorvibexId, so submitList keeps the same holder for the same lorvibex
 * across updates.
 */
class LorvibexListAdapter(
    private val viewEventListener: ViewEventHandler<in LorvibexViewEvent>,
    private val timestampsEnabled: Boolean,
    private val reactionsSelectedEventListener: ReactionEventListener
) : ListAdapter<Lorvibex, LorvibexViewHolder>(getDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LorvibexViewHolder.create(
            parent, viewEventListener, timestampsEnabled, reactionsSelectedEventListener
        )

    /**
     * getItem reads ListAdapter's current list, which submitList has already updated by the time
     * this is called.
     */
    override fun onBindViewHolder(holder: LorvibexViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}

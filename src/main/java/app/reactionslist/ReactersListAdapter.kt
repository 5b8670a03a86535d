/*
 * Paged adapter for reacters: each row gets a new ReacterViewHolder sharing the listener, follow
 * pool and lifecycle owner.
 */
package app.reactionslist

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.follow.FollowViewModelPool
import app.ui.list.createItemCallback
import com.torvera.android.entity.reactions.Reacter

class ReactersListAdapter(
    private val reactersListListener: ReactersListListener,
    private val followViewModelPoolViewModel: FollowViewModelPool,
    private val lifecycleOwner: LifecycleOwner
) : PagingDataAdapter<Reacter, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder row, which is then left unbound.
        getItem(position)?.let { reacter -> (holder as ReacterViewHolder).bind(reacter) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ReacterViewHolder.create(parent, reactersListListener, followViewModelPoolViewModel, lifecycleOwner)

    companion object {
        // Equal ids mark the same reacter, so a changed entry is updated in place rather than
        // removed and reinserted.
        private val DIFF_CALLBACK = createItemCallback<Reacter>(
            areItemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id }
        )
    }
}

/*
 * Shows inbox items in a RecyclerView and replaces the whole list each time the paging LiveData
 * emits. The observation follows the lifecycle passed in, so updates stop once it is destroyed.
 * Each row binds the sender's name and the text, and its click listeners report the row's position
 * at click time.
 */
package com.torvera.android.inbox.inbox.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.inbox.R
import com.torvera.android.entity.User
import com.torvera.android.entity.inbox.InboxItem
import core.shared.app.presentation.utils.paging.PagingState

/**
 * The inbox items as their pages load ([pageStates]): each row the sender's name and the item's text; a click on the row
 * goes to [onItemClick] with its position, one on the sender's name to [onSenderImageClick].
 */
class InboxItemsAdapter(
    private val onItemClick: (InboxItem, Int) -> Unit,
    private val onSenderImageClick: (InboxItem, Int, User) -> Unit,
    lifecycle: Lifecycle,
    pageStates: LiveData<PagingState<InboxItem>>,
) : RecyclerView.Adapter<InboxItemsAdapter.Holder>() {
    private var items: List<InboxItem> = emptyList()

    init {
        // observe needs a LifecycleOwner, so an anonymous owner wraps the given lifecycle.
        pageStates.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) { state ->
            items = state.items
            notifyDataSetChanged()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.inboxItemSender)
        val text: TextView = view.findViewById(R.id.inboxItemText)
    }

    fun updateItem(position: Int) = notifyItemChanged(position)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_inbox, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.sender.text = item.sender.name
        holder.text.text = item.message ?: item.description
        // bindingAdapterPosition is read when the click happens, so a row that moved after binding
        // reports its current position. It is NO_POSITION (-1) if the row has been removed.
        holder.itemView.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
        holder.sender.setOnClickListener { onSenderImageClick(item, holder.bindingAdapterPosition, item.sender) }
    }
}

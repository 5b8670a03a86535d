/*
 * Shows the chat memberships of a paging state as rows and turns taps into the caller's callbacks.
 * Each PagingState that pageStates emits replaces the whole list and redraws every row.
 * onBindViewHolder fills a row from its membership, sends a click to onChatClick and shows a
 * confirmation dialog on a long click; the dialog's positive button calls onLeave. The divider is
 * added while the adapter is attached to a RecyclerView and removed when it is detached.
 */
package com.torvera.android.chat.chats.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.modules.chat.R
import com.torvera.android.entity.Chat
import com.torvera.android.entity.ChatMembership
import core.shared.app.presentation.utils.paging.PagingState

/**
 * The user's chats as their pages load ([pageStates]): each row the chat's title, its last message and the count of
 * unread messages; a click opens the chat, a long click offers to leave it.
 */
class ChatListAdapter(
    private val onChatClick: (Chat) -> Unit,
    private val onLeave: (ChatMembership) -> Unit,
    private val divider: RecyclerView.ItemDecoration,
    private val activity: AppCompatActivity,
    lifecycle: Lifecycle,
    pageStates: LiveData<PagingState<ChatMembership>>,
) : RecyclerView.Adapter<ChatListAdapter.Holder>() {
    /**
     * These are the rows shown, which only the observer below replaces; the list is empty until
     * the first state arrives.
     */
    private var memberships: List<ChatMembership> = emptyList()

    init {
        // The owner only lends the given lifecycle, so updates arrive while it is at least
        // STARTED, and the observer is removed once the lifecycle is destroyed.
        pageStates.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) { state ->
            memberships = state.items
            // The whole list is redrawn on each state, because no diff between old and new items
            // is computed.
            notifyDataSetChanged()
        }
    }

    /**
     * Looks up the row's three text views once per inflated row rather than on every bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.chatTitle)
        val lastMessage: TextView = view.findViewById(R.id.chatLastMessage)
        val unreadCount: TextView = view.findViewById(R.id.chatUnreadCount)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until itemCount.
     */
    fun getItem(position: Int): ChatMembership = memberships[position]

    /**
     * Adds the divider on each attach; the detach below removes it again, so attaching again does
     * not stack dividers.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(divider)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(divider)
    }

    override fun getItemCount() = memberships.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_membership, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val membership = memberships[position]
        holder.title.text = membership.chat.title
        // A last message with an empty body reads as the photo string. With no last message the
        // text is null and the row shows nothing.
        holder.lastMessage.text = membership.chat.lastMessage?.let { it.body.ifEmpty { activity.getString(R.string.chat_photo) } }
        holder.unreadCount.text = membership.unreadCount.toString()
        // The count is hidden at zero: 0 unread gives GONE, while 3 gives a visible "3".
        holder.unreadCount.visibility = if (membership.unreadCount > 0) View.VISIBLE else View.GONE
        // Listeners are set again on every bind, so a recycled row acts on the membership it now
        // shows.
        holder.itemView.setOnClickListener { onChatClick(membership.chat) }
        holder.itemView.setOnLongClickListener {
            // The dialog asks before leaving. Cancel does nothing, so onLeave runs only from the
            // positive button.
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.chat_leave_question, membership.chat.title))
                .setPositiveButton(R.string.chat_leave) { _, _ -> onLeave(membership) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            // Returning true marks the long click as handled, so no ordinary click follows it.
            true
        }
    }
}

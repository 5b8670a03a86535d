package com.torvera.android.chat.invitations.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.modules.chat.R
import com.torvera.android.app.navigation.ChatNavigator
import com.torvera.android.entity.ChatMembership
import core.shared.app.presentation.utils.paging.PagingState

/**
 * The pending invitations as their pages load: each row the chat's title and its last message; a click hands the
 * invitation to [onInvitationClick] and opens its chat, where it is accepted or dismissed. With none left (and none
 * loading), one row says so, and a click on it calls [onEmptyClick].
 */
class ChatInvitationListAdapter(
    private val onInvitationClick: (ChatMembership) -> Unit,
    private val navigator: ChatNavigator,
    private val onEmptyClick: () -> Unit,
    lifecycle: Lifecycle,
    pageStates: LiveData<PagingState<ChatMembership>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var state = PagingState<ChatMembership>()

    init {
        pageStates.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) {
            state = it
            notifyDataSetChanged()
        }
    }

    private val empty get() = state.items.isEmpty() && !state.loading && !state.hasNext

    override fun getItemCount() = if (empty) 1 else state.items.size

    override fun getItemViewType(position: Int) = if (empty) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 1) R.layout.item_chat_invitations_empty else R.layout.item_chat_membership
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (empty) {
            view.setOnClickListener { onEmptyClick() }
            return
        }
        val invitation = state.items[position]
        view.findViewById<TextView>(R.id.chatTitle).text = invitation.chat.title
        view.findViewById<TextView>(R.id.chatLastMessage).text = invitation.chat.lastMessage?.body
        view.findViewById<View>(R.id.chatUnreadCount).visibility = View.GONE
        view.setOnClickListener {
            onInvitationClick(invitation)
            navigator.openChat(view.context as Activity, invitation.chat)
        }
    }
}

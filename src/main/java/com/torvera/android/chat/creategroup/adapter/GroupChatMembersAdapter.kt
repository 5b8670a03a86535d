/*
 * Shows two lists in one strip. Positions 0 until members.size are existing members, shown
 * disabled, and clicking them does nothing. The remaining positions are the picked users, and
 * their clicks go to onSelectedUserClick. setMembers stores the list without redrawing, so a call
 * to refreshMembers or setSelectedUsers must follow; either one redraws all rows.
 */
package com.torvera.android.chat.creategroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.chat.R

/** The strip of the chat's members and then the people picked; a click on a picked one drops him. */
class GroupChatMembersAdapter(private val onSelectedUserClick: (User) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var members: List<User> = emptyList()
    private var selectedUsers: List<User> = emptyList()

    fun setMembers(members: List<User>) {
        this.members = members
    }

    fun refreshMembers() = notifyDataSetChanged()

    fun setSelectedUsers(users: List<User>) {
        selectedUsers = users
        notifyDataSetChanged()
    }

    override fun getItemCount() = members.size + selectedUsers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_member_chip, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val member = position < members.size
        // For example, with 2 members and 3 picked users, position 3 maps to selectedUsers[1].
        val user = if (member) members[position] else selectedUsers[position - members.size]
        (holder.itemView as TextView).apply {
            text = user.name
            isEnabled = !member
            setOnClickListener { if (!member) onSelectedUserClick(user) }
        }
    }
}

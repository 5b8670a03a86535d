/*
 * Keeps the list of users behind a RecyclerView adapter and answers the adapter's callbacks from
 * it. addMembers appends users and reports the inserted range and the new count to the view.
 * removeMember reports a full data change. Binding passes each holder a flag that is true when the
 * view's getMembers contains a user with the same id.
 */
package com.sellevik.android.recipe.search.chat_group_create

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.sellevik.android.recipe.search.data.models.User

class GroupChatMembersAdapterPresenter(private val view: GroupChatMembersView) {
    private val members: MutableList<User> = mutableListOf()
    private var itemClickListener: (( View, User) -> Unit)? = null

    enum class ViewType {
        USER
    }

    fun setOnItemClickListener(onClickListener: (( View, User) -> Unit)?){
        itemClickListener = onClickListener
    }

    fun addMembers(newRelationships: List<User>) {
        // Example: with 3 members and 2 added, the view receives notifyItemRangeInserted(3, 2) and
        // then setItemCount(5). The start index must be read before addAll.
        val i = members.size

        members.addAll(newRelationships)

        view.notifyItemRangeInserted(i, newRelationships.size)
        view.setItemCount(members.size)
    }

    fun removeMember(member: User) {
        // Removes only the first equal entry. If the member is absent, nothing is removed but a
        // full refresh is still sent.
        members.remove(member)
        view.notifyDataSetChanged()
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return view.createViewHolder(parent)
    }

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memberViewHolder = holder as MemberViewHolder
        val member = members[position]
        val listener = itemClickListener

        // The holder from createViewHolder is cast to MemberViewHolder. The flag compares ids, not
        // object identity.
        memberViewHolder.bind(member, listener, view.getMembers().any { it.id() == members[position].id() })
    }

    fun getItemViewType(position: Int): Int {
        return when (position) {
            else -> ViewType.USER.ordinal
        }
    }

    fun getItemCount(): Int {
        return members.size
    }

    fun getItemId(position: Int): Long {
        // Ids are positions, so they shift for later items whenever a member is removed.
        return position.toLong()
    }

    interface GroupChatMembersView {
        fun getMembers(): List<User>
        fun setItemCount(size: Int)
        fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        fun notifyDataSetChanged()
        fun notifyItemRangeInserted(i: Int, size: Int)
    }
}

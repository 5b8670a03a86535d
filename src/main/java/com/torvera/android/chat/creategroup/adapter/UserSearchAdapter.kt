/*
 * Lists the paged users as checkable rows. Each PagingState replaces the list and redraws
 * everything. A row's check is read from isSelected at bind time, so after the caller changes a
 * selection it must call updateUser to rebind that row. Clicks pass the user to onUserClick.
 */
package com.torvera.android.chat.creategroup.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.chat.R
import core.shared.app.presentation.utils.paging.PagingState

/** The people to pick as their pages load: each row a name, checked while picked; a click picks or drops him. */
class UserSearchAdapter(
    pageState: LiveData<PagingState<User>>,
    lifecycle: Lifecycle,
    private val onUserClick: (User) -> Unit,
    private val isSelected: (User) -> Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var users: List<User> = emptyList()

    init {
        // The owner only lends the given lifecycle, so updates stop once that lifecycle is
        // destroyed.
        pageState.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) {
            users = it.items
            notifyDataSetChanged()
        }
    }

    /** Shows the user's row (picked or not) again. */
    fun updateUser(user: User) {
        // Rows are matched by userId, not by equality, so a changed copy of the user still finds
        // its row. A user not on the loaded pages is ignored.
        val position = users.indexOfFirst { it.userId == user.userId }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = users[position]
        (holder.itemView as CheckedTextView).apply {
            text = user.name
            // The check is read fresh on each bind, so a recycled row never keeps another user's
            // check.
            isChecked = isSelected(user)
            setOnClickListener { onUserClick(user) }
        }
    }
}

package com.torvera.android.user.user_list

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.android.user.R

/**
 * The rows of the older user lists: a user's name and, for another user, a follow button ([onFollow] with the
 * user and whether he is to be followed now); [onEnd] runs when the last row shows, so the next page loads.
 */
class UserRowsAdapter(
    private val onFollow: (User, Boolean) -> Unit,
    private val onEnd: () -> Unit,
) : RecyclerView.Adapter<UserRowsAdapter.Row>() {

    class Row(val view: LinearLayout, val name: TextView, val follow: Button) : RecyclerView.ViewHolder(view)

    var users: List<User> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val name = TextView(parent.context).apply { id = R.id.userListRowName }
        val follow = Button(parent.context).apply { id = R.id.userListRowFollow }
        row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(follow)
        return Row(row, name, follow)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val user = users[position]
        holder.name.text = user.name
        holder.follow.visibility = if (user.isMyself) android.view.View.GONE else android.view.View.VISIBLE
        holder.follow.setText(if (user.isMyFollowee) R.string.user_list_following else R.string.user_list_follow)
        holder.follow.setOnClickListener { onFollow(user, !user.isMyFollowee) }
        if (position == users.lastIndex) onEnd()
    }
}

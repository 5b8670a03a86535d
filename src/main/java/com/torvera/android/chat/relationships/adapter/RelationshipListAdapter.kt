/*
 * Shows the paged followees as rows with a name and a follows-you label. The tapped user is pushed
 * into userSelections for the caller to act on. Each PagingState replaces the whole list and
 * redraws it, and this happens only while the given lifecycle is active.
 */
package com.torvera.android.chat.relationships.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.User
import com.torvera.android.entity.UserWithRelationship
import com.torvera.chat.R
import core.shared.app.presentation.utils.paging.PagingState
import io.reactivex.subjects.PublishSubject

/** The people to chat with as their pages load: a row per name (and whether he follows back); a click picks him. */
class RelationshipListAdapter(
    pageState: LiveData<PagingState<UserWithRelationship>>,
    lifecycle: Lifecycle,
    private val userSelections: PublishSubject<User>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var relationships: List<UserWithRelationship> = emptyList()

    init {
        // The anonymous owner lends the given lifecycle, so the observer is dropped when that
        // lifecycle is destroyed.
        pageState.observe(object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }) {
            relationships = it.items
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = relationships.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_relationship, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val relationship = relationships[position]
        val view = holder.itemView
        // Views are found by id on every bind, because the holder keeps no references.
        view.findViewById<TextView>(R.id.relationshipUserName).text = relationship.user.name
        // The label shows only when the relationship says this user follows the signed-in user.
        view.findViewById<TextView>(R.id.relationshipFollowsYou).visibility =
            if (relationship.relationshipWithCurrentUser.isMyFollower) TextView.VISIBLE else TextView.GONE
        // Only the User is sent, not the relationship. The listener is reset on each bind, so a
        // recycled row sends the user it now shows.
        view.setOnClickListener { userSelections.onNext(relationship.user) }
    }
}

/*
 * Works out the row layout of a chat relationship list for a RecyclerView adapter: an optional
 * header, one row per relationship, and a footer row while more items may still load. The adapter
 * hands counts, view types, holder creation and binding to this presenter. The View creates the
 * holders, supplies the follower and following lists, and receives change notifications. The
 * shared state is the relationship list and the endReached and headerHidden flags, and every
 * position is computed from these three.
 */
package com.sellevik.android.recipe.search.chat_group_create

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.sellevik.android.recipe.search.data.models.ChatRelationship
import com.sellevik.android.recipe.search.data.models.User

class GroupChatRelationshipsAdapterPresenter(private val view: GroupChatRelationshipsAdapterPresenter.View) {
    private var onBindListener: ((android.view.View, ChatRelationship, Boolean) -> Unit)? = null
    private var endReached = false
    private var headerHidden = false
    private val relationships: MutableList<ChatRelationship> = ArrayList()

    interface View {
        fun scrollToPosition(position: Int)

        fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun createUserViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

        fun notifyDataSetChanged()

        fun notifyItemRangeInserted(positionStart: Int, itemCount: Int)

        fun getFollowers(): List<User>

        fun getFollowing(): List<User>
    }

    fun setBindListener(listener: ((android.view.View, ChatRelationship, Boolean) -> Unit)?) {
        this.onBindListener = listener
    }

    // The header is only shown while it is not hidden and there is at least one relationship.
    private fun getHeaderCount(): Int {
        return if (headerHidden || relationships.isEmpty()) 0 else 1
    }

    /**
     * Only the flag changes here and no notification is sent, so rows shift only when the view
     * next refreshes.
     */
    fun setHeaderHidden(headerHidden: Boolean) {
        this.headerHidden = headerHidden
    }

    fun addRelationships(newRelationships: List<ChatRelationship>) {
        val headerCountBefore = getHeaderCount()
        val startInsert = relationships.size + headerCountBefore
        relationships.addAll(newRelationships)
        // The count also covers a header that first appears in this call. For example, an empty
        // list with 3 added starts at 0 and inserts 3+1-0=4 rows, while 5 existing rows with 2
        // added start at 6 and insert 2.
        view.notifyItemRangeInserted(startInsert, newRelationships.size + getHeaderCount() - headerCountBefore)
        // Scrolls to the first newly added row, or to the header if it just appeared.
        view.scrollToPosition(startInsert)
    }

    fun clearRelationships() {
        relationships.clear()
        // Resetting endReached brings the loading footer back for the next load.
        endReached = false
        view.notifyDataSetChanged()
    }

    fun markEndReached() {
        endReached = true
        view.notifyDataSetChanged()
    }

    /**
     * A row's id is its position, so it changes when rows are inserted before it.
     */
    fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.HEADER.ordinal -> view.createHeaderViewHolder(parent)
            ViewType.FOOTER.ordinal -> view.createFooterViewHolder(parent)
            else -> view.createUserViewHolder(parent)
        }
    }

    /**
     * Only USER rows are bound. The relationship index is the position minus the header count, and
     * the two flags say whether that user's id appears in the View's followers and following
     * lists.
     */
    fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ViewType.USER.ordinal) {
            (holder as MemberViewHolder).bind(
                relationships[position - getHeaderCount()],
                onBindListener,
                view.getFollowers().any { it.id == relationships[position - getHeaderCount()].user.id },
                view.getFollowing().any { it.id == relationships[position - getHeaderCount()].user.id }
            )
        }
    }

    /**
     * Checks run in order: header, then the footer for an empty list still loading, then the
     * trailing footer. For example, 3 relationships with a header and more to load give 5 rows: 0
     * is the header, 1 to 3 are users and 4 is the footer.
     */
    fun getItemViewType(position: Int): Int {
        val viewType = if (position < getHeaderCount()) {
            ViewType.HEADER
        } else if (relationships.size == 0 && !endReached) {
            ViewType.FOOTER
        } else if (!endReached && position >= relationships.size + getHeaderCount()) {
            ViewType.FOOTER
        } else {
            ViewType.USER
        }
        return viewType.ordinal
    }

    // One extra footer row is shown while more items may still be loaded.
    fun getItemCount(): Int {
        return relationships.size + getHeaderCount() + (if (endReached) 0 else 1)
    }

    /**
     * Ordinals are used as view-type ints, so reordering these entries changes the ids.
     */
    enum class ViewType {
        HEADER,
        USER,
        FOOTER
    }
}

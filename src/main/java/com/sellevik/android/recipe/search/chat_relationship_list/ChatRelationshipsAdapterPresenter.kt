/*
 * Holds the relationship list for a RecyclerView adapter and decides its row layout. Rows are an
 * optional new-group row at position 0, then a header row once relationships exist, then the
 * relationships, then a trailing footer row until the end is marked. Changes are reported to the
 * AdapterView as range inserts or full refreshes. The stored click listeners are handed to view
 * holders when rows are bound.
 */
package com.sellevik.android.recipe.search.chat_relationship_list

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.sellevik.android.recipe.search.data.models.ChatRelationship

class ChatRelationshipsAdapterPresenter(private val view: ChatRelationshipsAdapterPresenter.AdapterView) {

    enum class ViewType { HEADER, USER, FOOTER, NEW_GROUP }

    interface AdapterView {
        fun notifyItemRangeInserted(positionStart: Int, itemCount: Int)
        fun scrollToPosition(position: Int)
        fun notifyDataSetChanged()

        fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        fun createNewGroupViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
        fun createUserViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    }

    private var itemClickListener: ((View, ChatRelationship) -> Unit)? = null
    private var newGroupClickListener : ((View) -> Unit)? = null

    private var searchQueryListener: ((CharSequence) -> Unit)? = null
    private var endReached: Boolean = false

    private var hideNewGroup: Boolean = false
    /**
     * Returns 0 when the new-group row is hidden. Otherwise it is 1 (the new-group row only) while
     * the list is empty, and 2 (the new-group and header rows) once relationships exist.
     */
    private val headerCount: Int get() = if (hideNewGroup) 0 else if (relationships.isEmpty()) 1 else 2
    private val relationships = mutableListOf<ChatRelationship>()

    fun setItemClickListener(listener: ((View, ChatRelationship) -> Unit)?) {
        itemClickListener = listener
    }

    fun setNewGroupClickListener(listener: ((View) -> Unit)?) {
        newGroupClickListener = listener
    }

    fun setSearchQueryListener(listener: ((CharSequence) -> Unit)?) {
        searchQueryListener = listener
    }

    fun setHideNewGroup(hide: Boolean) {
        hideNewGroup = hide
    }

    /**
     * insertStart and headerBefore are read before adding, because adding to an empty list can add
     * the header row. For example, with an empty list, the new-group row shown and 3 new items:
     * insertStart = 0+1 = 1, headerBefore = 1, headerCount becomes 2, so 3+2-1 = 4 rows (the
     * header plus 3 items) are inserted from position 1.
     */
    fun appendRelationships(newRelationships: List<ChatRelationship>) {
        val insertStart = relationships.size + headerCount
        val headerBefore = headerCount
        this.relationships.addAll(newRelationships)
        view.notifyItemRangeInserted(insertStart, newRelationships.size + headerCount - headerBefore)
        view.scrollToPosition(insertStart)
    }

    /**
     * Resetting endReached brings the footer row back.
     */
    fun clear() {
        relationships.clear()
        endReached = false
        view.notifyDataSetChanged()
    }

    /**
     * The footer row is dropped, so getItemCount shrinks by one.
     */
    fun markEndReached() {
        endReached = true
        view.notifyDataSetChanged()
    }

    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.NEW_GROUP.ordinal -> view.createNewGroupViewHolder(parent)
            ViewType.HEADER.ordinal -> view.createHeaderViewHolder(parent)
            ViewType.FOOTER.ordinal -> view.createFooterViewHolder(parent)
            else -> view.createUserViewHolder(parent)
        }
    }

    /**
     * Only new-group and user rows receive data. The casts rely on the AdapterView's create
     * methods returning NewGroupViewHolder and UserViewHolder.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.NEW_GROUP.ordinal -> {
                val viewHolder = holder as NewGroupViewHolder
                viewHolder.bind(newGroupClickListener)
            }
            ViewType.USER.ordinal -> {
                val viewHolder = holder as UserViewHolder
                // For example, with headerCount 2, position 2 maps to relationships[0].
                val index = position - headerCount
                viewHolder.bind(relationships[index], itemClickListener)
            }
        }
    }

    /**
     * For example, with 3 relationships, the new-group row shown and the end not reached, there
     * are 6 rows: position 0 is the new-group row, 1 is the header, 2 to 4 are users and 5 is the
     * footer. When the new-group row is hidden, headerCount is 0, so no header row is produced.
     */
    fun getItemViewType(position: Int): Int {

        return if (position == 0 && !hideNewGroup) {
            ChatRelationshipsAdapterPresenter.ViewType.NEW_GROUP
        } else {
            if (position < headerCount) {
                ChatRelationshipsAdapterPresenter.ViewType.HEADER
            } else if (relationships.isEmpty() && !endReached) {
                ChatRelationshipsAdapterPresenter.ViewType.FOOTER
            } else if (!endReached && position >= headerCount + relationships.size) {
                ChatRelationshipsAdapterPresenter.ViewType.FOOTER
            } else {
                ChatRelationshipsAdapterPresenter.ViewType.USER
            }
        }.ordinal
    }

    fun getItemCount(): Int {
        // Relationships plus header rows, plus one footer row while the end is not reached.
        return relationships.size + headerCount + if (endReached) 0 else 1
    }

    /**
     * Ids equal positions, so a row's id changes whenever rows are inserted before it.
     */
    fun getItemId(position: Int): Long {
        return position.toLong()
    }
}

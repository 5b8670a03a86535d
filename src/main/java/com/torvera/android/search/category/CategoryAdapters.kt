/*
 * A generic RecyclerView adapter for plain text rows. Its two subclasses only say which string
 * each item shows: a category's name or a keyword's text.
 */
package com.torvera.android.search.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.Keyword
import com.torvera.android.entity.SearchCategory

/** Rows of one text each (`android.R.layout.simple_list_item_1`); a tap hands its item to [onItemClick]. */
abstract class TextListAdapter<T> : RecyclerView.Adapter<TextListAdapter.Holder>() {
    /**
     * Setting items makes no notify call, so a new list shows only after the adapter is notified.
     */
    var items: List<T> = emptyList()
    var onItemClick: (T) -> Unit = {}

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun textOf(item: T): String

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The item is taken by position from the list as it stands at bind time.
        val item = items[position]
        (holder.itemView as TextView).text = textOf(item)
        // The listener captures this item but reads onItemClick only at click time, so a handler
        // assigned after binding still takes effect.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}

/** The categories' names. */
class CategoryAdapter : TextListAdapter<SearchCategory>() {
    override fun textOf(item: SearchCategory) = item.name
}

/** A category's keywords. */
class KeywordAdapter : TextListAdapter<Keyword>() {
    override fun textOf(item: Keyword) = item.text
}

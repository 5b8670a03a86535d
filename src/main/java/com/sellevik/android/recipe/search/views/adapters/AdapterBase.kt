package com.sellevik.android.recipe.search.views.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a fixed list of items; a subclass makes the rows, each row shows its item.
 */
abstract class AdapterBase<T, VH : AdapterBase.ViewHolder<T>>(val items: List<T>) : RecyclerView.Adapter<VH>() {

    abstract class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: T)
    }

    abstract fun onCreateViewHolder(container: ViewGroup): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size
}

package com.torvera.android.collections.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.collections.R
import imageloader.ImageLoader

/**
 * The picker's collection tiles: cover, name, and a check where the recipe is (to be) in the collection; a tap checks
 * or unchecks it. The view model's list is shown as each state brings it; single changes come as ItemChanged.
 */
class PickerAdapter(
    private val viewModel: PickerViewModel,
    fragment: Fragment,
) : RecyclerView.Adapter<PickerAdapter.ViewHolder>() {

    private val imageLoader = ImageLoader.get(fragment)

    /** Shows the view model's collections each time it shows a list, while [lifecycle] (a view's) is started. */
    fun bindLifecycle(lifecycle: Lifecycle) {
        val owner = object : LifecycleOwner {
            override val lifecycle: Lifecycle = lifecycle
        }
        viewModel.state.observe(owner) { if (it is PickerViewState.Success) notifyDataSetChanged() }
    }

    override fun getItemCount(): Int = viewModel.items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_collection_picker, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = viewModel.items[position]
        holder.name.text = item.collection.name
        holder.check.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = item.selected
        imageLoader.load(item.collection.recipes.firstOrNull()?.image).into(holder.cover)
        holder.itemView.setOnClickListener {
            viewModel.onAction(PickerAction.ItemClicked(holder.bindingAdapterPosition))
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.collectionCover)
        val name: TextView = view.findViewById(R.id.collectionName)
        val check: View = view.findViewById(R.id.collectionSelectedCheck)
    }
}

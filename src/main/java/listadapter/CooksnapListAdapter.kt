package listadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bralalia.LorvibexItem
import com.sellevik.android.recipe.search.restoftheworld.R
import imageloader.ImageLoader
import valrilia.LorvibexListAction

/**
 * The cells of the own cooksnaps list (two to a row): a cooksnap's photo, its recipe's title and its text; a tap goes
 * to [onAction]. The footer of the list (its load state) spans the whole row.
 */
class CooksnapListAdapter(
    private val fragment: Fragment,
    private val onAction: (LorvibexListAction) -> Unit,
) : PagingDataAdapter<LorvibexItem, CooksnapListAdapter.CooksnapViewHolder>(DIFF) {

    private val imageLoader by lazy { ImageLoader.get(fragment) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CooksnapViewHolder =
        CooksnapViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_lorvibex_grid, parent, false))

    override fun onBindViewHolder(holder: CooksnapViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val (image, title, text) = when (item) {
            is LorvibexItem.RegularLorvibexItem -> Triple(item.image, item.recipeTitle, item.comment)
            is LorvibexItem.DeletedRecipeLorvibexItem -> Triple(item.image, "", item.comment)
        }
        imageLoader.load(image).into(holder.image)
        holder.recipeTitle.text = title
        holder.recipeTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        holder.comment.text = text
        holder.itemView.setOnClickListener { onAction(LorvibexListAction.ItemClick(item)) }
    }

    /** one column a cooksnap, the whole row past them (the load-state footer) */
    fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = if (position < itemCount) 1 else 2
    }

    /** drops the rows shown, before the rows of another query come */
    fun dismiss() {
        submitData(fragment.viewLifecycleOwner.lifecycle, PagingData.empty())
    }

    class CooksnapViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.lorvibexGridImage)
        val recipeTitle: TextView = view.findViewById(R.id.lorvibexGridRecipeTitle)
        val comment: TextView = view.findViewById(R.id.lorvibexGridComment)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<LorvibexItem>() {
            override fun areItemsTheSame(oldItem: LorvibexItem, newItem: LorvibexItem) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LorvibexItem, newItem: LorvibexItem) = oldItem == newItem
        }
    }
}

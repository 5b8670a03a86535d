/*
 * Pages cooking tips into a RecyclerView, one row per tip with its title and its user's name, and
 * matches items by tipId. A tap first reports TipClicked to the view model, which asks for the
 * keyboard to hide, and then navigates to the tip with the TIP_SEARCH find method.
 */
package searchtipslist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.tips.TipsGraph
import app.ui.list.createItemCallback
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.midenor.CookingTip
import dependencies.ListItemDependencies
import searchtips.SearchTipsViewEvent
import searchtips.SearchTipsViewModel

/** The tips found: each row shows a tip's title and author; a tap tells the view model and opens the tip. */
class SearchTipsAdapter(
    private val viewModel: SearchTipsViewModel,
    private val dependencies: ListItemDependencies,
) : PagingDataAdapter<CookingTip, SearchTipsAdapter.TipViewHolder>(createItemCallback { old, new -> old.tipId == new.tipId }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_tip, parent, false))

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        // getItem gives null for a placeholder that has not loaded yet; such a row is left
        // unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class TipViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.searchTipTitle)
        private val author: TextView = view.findViewById(R.id.searchTipAuthor)

        fun bind(tip: CookingTip) {
            title.text = tip.title
            author.text = tip.user.name
            // The listener is set again on each bind, so a recycled row opens the tip it now
            // shows.
            itemView.setOnClickListener {
                viewModel.onViewEvent(SearchTipsViewEvent.TipClicked(tip))
                dependencies.navController.navigate(TipsGraph.TipsView.createRoute(tip.tipId, findMethod = LegacyFindMethod.TIP_SEARCH))
            }
        }
    }
}

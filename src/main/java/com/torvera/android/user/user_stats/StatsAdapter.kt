package com.torvera.android.user.user_stats

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.ui.views.stats.StatsView
import com.torvera.core.entity.RecipeStats

/** The stats screen's list: one row, the counts and the views graph of the stats set last (none before). */
class StatsAdapter : RecyclerView.Adapter<StatsAdapter.StatsViewHolder>() {

    var stats: RecipeStats? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = if (stats == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StatsViewHolder(
        StatsView(parent.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    // the stats of all one's recipes have no one recipe whose reactions a tap on the likes could list
    override fun onBindViewHolder(holder: StatsViewHolder, position: Int) = holder.statsView.bindStats(stats!!) { }

    class StatsViewHolder(val statsView: StatsView) : RecyclerView.ViewHolder(statsView)
}

package usertips

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.tips.TipsGraph
import com.torvera.android.analyticscontract.puree.logs.midenor.TipsVisitLog
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.userprofile.R
import logging.EventLogger

/** A cook's tips on his profile: each tip's title; a tap logs the tip's visit from the profile and opens it. */
class UserTipsAdapter(
    private val eventLogger: EventLogger,
    @Suppress("unused") private val viewModel: UserTipsViewModel,
) : PagingDataAdapter<CookingTip, UserTipsAdapter.TipViewHolder>(DIFF) {

    class TipViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TipViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_tips_list, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        val tip = getItem(position) ?: return
        holder.titleView.text = tip.title
        holder.titleView.setOnClickListener { view ->
            eventLogger.log(
                TipsVisitLog(tip.tipId.value, ref = TipsVisitLog.EventRef.USER_PROFILE, findMethod = FindMethod.PROFILE)
            )
            view.findNavController().navigate(TipsGraph.TipsView.createRoute(tip.tipId))
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CookingTip>() {
            override fun areItemsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem.tipId == newItem.tipId
            override fun areContentsTheSame(oldItem: CookingTip, newItem: CookingTip) = oldItem == newItem
        }
    }
}

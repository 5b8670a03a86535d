/*
 * Lists achievement notices in a RecyclerView, adding each page handed in after the rows already
 * held. Each row shows the notice's text and how long ago it was created.
 */
package com.sellevik.android.recipe.search.achievement_history

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.entity.inbox.InboxItem
import com.torvera.inbox.R

/**
 * The achievements shown so far, each page added after the ones before; a row shows what was
 * achieved and when.
 */
class AchievementAdapter : RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder>() {
    private val items = mutableListOf<InboxItem>()

    /**
     * Appends rather than replaces, so passing the same page twice shows its items twice. No
     * change is notified here.
     */
    fun setItems(page: List<InboxItem>) {
        items += page
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AchievementViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_achievement, parent, false)
    )

    override fun onBindViewHolder(holder: AchievementViewHolder, position: Int) = holder.bind(items[position])

    class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(achievement: InboxItem) {
            // The message is shown only when the description is null.
            itemView.findViewById<TextView>(R.id.achievementTextView).text = achievement.description ?: achievement.message
            // The creation time is shown relative to now, such as "5 minutes ago".
            itemView.findViewById<TextView>(R.id.achievementTimeTextView).text =
                DateUtils.getRelativeTimeSpanString(achievement.createdAt.millis)
        }
    }
}

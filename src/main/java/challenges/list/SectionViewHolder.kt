/*
 * Binds one section header of the challenge list into a single inflated TextView. The section's
 * challenge state picks a title string, and the section's count fills that string's format
 * argument.
 */
package challenges.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.challenges.R
import com.torvera.android.entity.challenges.ChallengeState

/**
 * A section header of the challenge list: the state the challenges under it are in, and how many
 * there are.
 */
internal class SectionViewHolder(private val titleView: TextView) : RecyclerView.ViewHolder(titleView) {

    fun bind(section: ChallengeItem.Section, position: Int) {
        // OPEN and COMING_SOON each get their own title, and every other state falls to the
        // finished title.
        val title = when (section.challengeState) {
            ChallengeState.OPEN -> R.string.challenge_section_open
            ChallengeState.COMING_SOON -> R.string.challenge_section_coming_soon
            else -> R.string.challenge_section_finished
        }
        // For a section of 3 open challenges, the open title is formatted with 3.
        titleView.text = titleView.context.getString(title, section.count)
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false so the RecyclerView attaches it itself,
         * and the cast requires the layout's root to be a TextView.
         */
        fun create(parent: ViewGroup): SectionViewHolder = SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.challenge_section, parent, false) as TextView
        )
    }
}

/*
 * Binds the profile stats merge layout: three label and count TextView pairs for published,
 * followers and following. inflate attaches the children to parent and binds parent; bind alone
 * serves a parent that already holds them. Labels and counts are separate fields, so a count can
 * be updated without touching its label.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout profile_stats (a merge layout), in the generator's plain form.
 */
class ProfileStatsBinding private constructor(
    private val rootView: ViewGroup,
    val publishedTextLabel: TextView,
    val publishedTextCount: TextView,
    val followersTextLabel: TextView,
    val followersTextCount: TextView,
    val followingTextLabel: TextView,
    val followingTextCount: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfileStatsBinding {
            inflater.inflate(R.layout.profile_stats, parent)
            // parent is the root because the merge layout's children sit directly in it.
            return bind(parent)
        }

        /**
         * Casts to ViewGroup, so a leaf view throws. The six ids are each looked up once.
         */
        @JvmStatic
        fun bind(rootView: View): ProfileStatsBinding = ProfileStatsBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.publishedTextLabel),
            rootView.findViewById(R.id.publishedTextCount),
            rootView.findViewById(R.id.followersTextLabel),
            rootView.findViewById(R.id.followersTextCount),
            rootView.findViewById(R.id.followingTextLabel),
            rootView.findViewById(R.id.followingTextCount)
        )
    }
}

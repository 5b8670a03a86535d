/*
 * Binds the expandable section's merge layout: header, title, chevron icon and expanded text.
 * inflate attaches the children to parent and passes parent to bind; bind alone serves a parent
 * that already holds them. The fields are @JvmField, so Java callers read them directly as fields
 * instead of through getters.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout expandable_section (a merge layout), in the generator's plain form.
 */
class ExpandableSectionBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val headerView: View,
    @JvmField val titleTextView: TextView,
    @JvmField val chevronIcon: ImageView,
    @JvmField val expandedTextView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ExpandableSectionBinding {
            inflater.inflate(R.layout.expandable_section, parent)
            return bind(parent)
        }

        /**
         * A root that is not a ViewGroup makes the cast throw before any lookup runs.
         */
        @JvmStatic
        fun bind(rootView: View): ExpandableSectionBinding = ExpandableSectionBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.headerView),
            rootView.findViewById(R.id.titleTextView),
            rootView.findViewById(R.id.chevronIcon),
            rootView.findViewById(R.id.expandedTextView)
        )
    }
}

/*
 * Gives typed access to the primary and secondary text of a metadata block merged into a ViewGroup
 * parent, which bind keeps as the root.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout recipe_metadata (a merge layout), in the generator's plain form.
 */
class RecipeMetadataBinding private constructor(
    private val rootView: ViewGroup,
    val primaryText: TextView,
    val secondaryText: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The cast throws ClassCastException unless the view passed in is a ViewGroup.
         */
        @JvmStatic
        fun bind(rootView: View): RecipeMetadataBinding = RecipeMetadataBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.primaryText),
            rootView.findViewById(R.id.secondaryText)
        )
    }
}

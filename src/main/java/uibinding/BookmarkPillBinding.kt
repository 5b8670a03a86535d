/*
 * Binds the bookmark pill's merge layout to its single button. inflate adds the layout's children
 * straight into the given parent, and bind then finds the button under that parent, which becomes
 * the binding's root.
 */
package uibinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout bookmark_pill (a merge layout), in the generator's plain form.
 */
class BookmarkPillBinding private constructor(
    private val rootView: ViewGroup,
    @JvmField val button: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): BookmarkPillBinding {
            // A merge layout has no root of its own, so it must be attached to parent while
            // inflating, and parent then serves as the root.
            inflater.inflate(R.layout.bookmark_pill, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): BookmarkPillBinding = BookmarkPillBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.button)
        )
    }
}

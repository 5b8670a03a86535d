/*
 * Gives code typed access to an inbox congratulations row: inflate builds the row and passes it to
 * bind, which casts the root to ConstraintLayout and looks up the title and message views once,
 * keeping them as fields.
 */
package app.ui.recipe2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout inbox_recipe_congratulations_item (an inbox congratulations row), in the generator's plain form.
 */
class InboxRecipeCongratulationsItemBinding private constructor(
    private val rootView: ConstraintLayout,
    val recipeTitleView: TextView,
    val messageView: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InboxRecipeCongratulationsItemBinding {
            // Passing false makes inflate return the row itself rather than the parent, so bind
            // gets the row's root, and adding the row to the parent is then done by hand.
            val view = inflater.inflate(R.layout.inbox_recipe_congratulations_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): InboxRecipeCongratulationsItemBinding = InboxRecipeCongratulationsItemBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.recipeTitleView),
            rootView.findViewById(R.id.messageView)
        )
    }
}

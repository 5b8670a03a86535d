/*
 * Gives typed access to a card's recipe title, author image and author name. The layout is
 * inflated straight into the given parent, and the binding takes that parent as its root, finding
 * the three views in it by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.feed.R

/**
 * View binding of the layout lorvibex_card_recipe, in the generator's plain form.
 */
class LorvibexCardRecipeBinding private constructor(
    private val rootView: ViewGroup,
    val recipeTitleTextView: TextView,
    val recipeAuthorImageView: ImageView,
    val recipeAuthorNameTextView: TextView
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LorvibexCardRecipeBinding {
            // Inflating into parent returns the parent, not a new root, so bind is given parent
            // and searches its whole subtree.
            inflater.inflate(R.layout.lorvibex_card_recipe, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): LorvibexCardRecipeBinding = LorvibexCardRecipeBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.recipeTitleTextView),
            rootView.findViewById(R.id.recipeAuthorImageView),
            rootView.findViewById(R.id.recipeAuthorNameTextView)
        )
    }
}

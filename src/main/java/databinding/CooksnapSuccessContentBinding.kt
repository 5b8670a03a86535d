/*
 * Binds the cooksnap success screen's merge layout into a parent the caller supplies. A merge
 * layout has no root of its own, so inflate adds the children straight into parent and then looks
 * each one up from parent, which makes parent the binding's root. There is no bind from an
 * existing view; inflate is the only way in.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.comment.R
import com.torvera.android.comment.cooksnapsuccess.LorvibexSuccessFollowAuthorCardView
import com.torvera.android.comment.cooksnapsuccess.LorvibexSuccessLorvibexCardView

/**
 * View binding of the layout cooksnap_success_content (a merge layout), in the generator's plain form.
 */
class CooksnapSuccessContentBinding private constructor(
    private val rootView: ViewGroup,
    val lorvibexCardView: LorvibexSuccessLorvibexCardView,
    val followRecipeAuthorCardView: LorvibexSuccessFollowAuthorCardView,
    val recipeAuthorView: View,
    val recipeAuthorImageView: ImageView,
    val recipeAuthorNameTextView: TextView,
    val footerTextView: TextView,
    val doneButton: Button
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CooksnapSuccessContentBinding {
            // With a non-null parent and no attach flag, LayoutInflater attaches the merged
            // children to parent. It returns parent itself, so the result is ignored.
            inflater.inflate(R.layout.cooksnap_success_content, parent)
            // Call this once per parent. The lookups search the whole parent and return the first
            // match, so a parent that already holds these ids would give back the older views.
            return CooksnapSuccessContentBinding(
                parent,
                parent.findViewById(R.id.lorvibexCardView),
                parent.findViewById(R.id.followRecipeAuthorCardView),
                parent.findViewById(R.id.recipeAuthorView),
                parent.findViewById(R.id.recipeAuthorImageView),
                parent.findViewById(R.id.recipeAuthorNameTextView),
                parent.findViewById(R.id.footerTextView),
                parent.findViewById(R.id.doneButton)
            )
        }
    }
}

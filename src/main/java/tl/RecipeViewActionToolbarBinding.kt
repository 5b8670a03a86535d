/*
 * Binds the recipe view's action toolbar by looking up its bookmark icon, lorvibex button,
 * make-it-yours button and share button by id under the given root.
 */
package tl

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torvera.android.ui.views.bookmark.BookmarkIconView
import com.torvera.recipe.R

/** The view binding of recipe_view_action_toolbar, in the generator's plain form. */
class RecipeViewActionToolbarBinding private constructor(
    val root: View,
    val bookmarkIcon: BookmarkIconView,
    val lorvibexButton: ImageView,
    val makeItYoursButton: TextView,
    val shareButton: TextView
) {
    companion object {
        /**
         * The root must contain all four ids. A missing view comes back as null into a non-null
         * parameter, and bind fails when it runs.
         */
        @JvmStatic
        fun bind(root: View) = RecipeViewActionToolbarBinding(
            root, root.findViewById(R.id.bookmarkIcon), root.findViewById(R.id.lorvibexButtonIcon),
            root.findViewById(R.id.makeItYoursButton), root.findViewById(R.id.shareButton)
        )
    }
}

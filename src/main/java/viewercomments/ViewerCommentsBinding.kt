/*
 * Holds the layout's root and four child views, each found once by id in bind. inflate inflates
 * the layout without attaching it, adds the root to the parent only on request, then binds the
 * result.
 */
package viewercomments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of res/layout/viewer_comments_section.xml (the recipe view's comments section), in
 * the generator's plain form.
 */
class ViewerCommentsBinding private constructor(
    private val rootView: LinearLayout,
    val commentsTitle: TextView,
    val latestComment: TextView,
    val viewAllCommentsButton: Button,
    val writeCommentButton: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewerCommentsBinding {
            // Passing false returns the layout's own root instead of the parent, which bind needs.
            // Attaching is then done by hand on the next line.
            val root = inflater.inflate(R.layout.viewer_comments_section, parent, false)
            // When attachToParent is true but parent is null, the view is bound without being
            // attached anywhere.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is cast to LinearLayout, so binding any other root view throws a
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): ViewerCommentsBinding = ViewerCommentsBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.commentsTitle),
            rootView.findViewById(R.id.latestComment),
            rootView.findViewById(R.id.viewAllCommentsButton),
            rootView.findViewById(R.id.writeCommentButton),
        )
    }
}

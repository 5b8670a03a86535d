/*
 * Gives typed access to the three text views of a feed item's comments block: the latest comment,
 * view all, and add comment. Its layout is inflated straight into a given parent, and the binding
 * then uses that parent as its root.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.feed.R

/**
 * View binding of the layout feed_item_comments, in the generator's plain form.
 */
class FeedItemCommentsBinding private constructor(
    private val rootView: ViewGroup,
    val commentsLatestCommentTextView: TextView,
    val commentsViewAllCommentsView: TextView,
    val commentsAddCommentView: TextView
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FeedItemCommentsBinding {
            // Inflating into parent adds the layout's views to it, so bind(parent) finds them
            // there and the parent becomes the root.
            inflater.inflate(R.layout.feed_item_comments, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): FeedItemCommentsBinding = FeedItemCommentsBinding(
            rootView as ViewGroup,
            rootView.findViewById(R.id.commentsLatestCommentTextView),
            rootView.findViewById(R.id.commentsViewAllCommentsView),
            rootView.findViewById(R.id.commentsAddCommentView)
        )
    }
}

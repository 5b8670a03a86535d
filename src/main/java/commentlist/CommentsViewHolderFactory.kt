/*
 * One layout serves every view type, and all holders share the factory's single listener, which
 * receives each row's tap.
 */
package commentlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.list.ItemViewHolder
import app.ui.list.ViewHolderFactory
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Comment

/**
 * Builds the rows of a paged comment list: the author's name over the comment's text; a tap goes
 * to the listener.
 */
class CommentsViewHolderFactory(private val listener: CommentListener) : ViewHolderFactory<Comment> {

    /**
     * Inflated with attachToRoot false: the parent only supplies layout parameters, and the list
     * adds the view itself.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Comment> =
        CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_comment, parent, false), listener)

    private class CommentViewHolder(itemView: View, private val listener: CommentListener) :
        ItemViewHolder<Comment>(itemView) {
        // Looked up once per holder and reused on every rebind.
        private val authorView: TextView = itemView.findViewById(R.id.commentAuthorTextView)
        private val bodyView: TextView = itemView.findViewById(R.id.commentBodyTextView)

        override fun bind(item: Comment) {
            authorView.text = item.user.name
            bodyView.text = item.body.rawBody
            // Replaced on each bind, so a recycled row reports the comment it now shows, not one
            // it showed earlier.
            itemView.setOnClickListener { listener.onCommentClicked(item) }
        }
    }
}

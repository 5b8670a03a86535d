/*
 * Binds the follow-author card, a merge layout inflated into the view that hosts it. inflate adds
 * the children into parent and then finds the author's image, name, id text, recipe count and the
 * FollowButton from parent, so parent becomes the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.comment.R
import com.torvera.android.ui.views.follow.FollowButton

/**
 * View binding of the layout cooksnap_success_follow_author_card (a merge layout), in the generator's plain form.
 */
class CooksnapSuccessFollowAuthorCardBinding private constructor(
    private val rootView: ViewGroup,
    val authorImageView: ImageView,
    val authorNameTextView: TextView,
    val authorTorveraIdTextView: TextView,
    val authorRecipeCountTextView: TextView,
    val followButton: FollowButton
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CooksnapSuccessFollowAuthorCardBinding {
            // Attaches to parent because a merge layout can only be inflated into an existing
            // parent.
            inflater.inflate(R.layout.cooksnap_success_follow_author_card, parent)
            // Each id is looked up under parent once. Later updates use these stored references
            // instead of searching again.
            return CooksnapSuccessFollowAuthorCardBinding(
                parent,
                parent.findViewById(R.id.authorImageView),
                parent.findViewById(R.id.authorNameTextView),
                parent.findViewById(R.id.authorTorveraIdTextView),
                parent.findViewById(R.id.authorRecipeCountTextView),
                parent.findViewById(R.id.followButton)
            )
        }
    }
}

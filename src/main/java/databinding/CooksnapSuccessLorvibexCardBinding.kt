/*
 * Binds the lorvibex card's merge layout into its host parent. inflate attaches the children to
 * parent, then reads the card image, the author's image and name, and the comment text from
 * parent. Because parent is the root, getRoot returns the hosting view, not a new one.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.comment.R

/**
 * View binding of the layout cooksnap_success_lorvibex_card (a merge layout), in the generator's plain form.
 */
class CooksnapSuccessLorvibexCardBinding private constructor(
    private val rootView: ViewGroup,
    val lorvibexCardImageView: ImageView,
    val lorvibexAuthorImageView: ImageView,
    val lorvibexAuthorNameTextView: TextView,
    val lorvibexSuccessCommentTextView: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): CooksnapSuccessLorvibexCardBinding {
            // This call returns parent, so its result is dropped. Calling inflate twice on the
            // same parent adds a second set of children.
            inflater.inflate(R.layout.cooksnap_success_lorvibex_card, parent)
            return CooksnapSuccessLorvibexCardBinding(
                parent,
                parent.findViewById(R.id.lorvibexCardImageView),
                parent.findViewById(R.id.lorvibexAuthorImageView),
                parent.findViewById(R.id.lorvibexAuthorNameTextView),
                parent.findViewById(R.id.lorvibexSuccessCommentTextView)
            )
        }
    }
}

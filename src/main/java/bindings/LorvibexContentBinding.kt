/*
 * Binds the lorvibex_content layout, so callers reach the author image and name, the main image,
 * the caption and the reactions group without looking them up. inflate creates the tree and passes
 * it to bind, which casts the root to LinearLayout and finds each child by id.
 * LorvibexCommentBinding calls bind on the matching view inside its own layout.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torvera.android.feed.R
import com.torvera.android.ui.views.reactions.ReactionsGroupView

/**
 * View binding of the layout lorvibex_content, in the generator's plain form.
 */
class LorvibexContentBinding private constructor(
    private val rootView: LinearLayout,
    val lorvibexAuthorImageView: ImageView,
    val authorNameText: TextView,
    val lorvibexImageView: ImageView,
    val captionText: TextView,
    val reactionGroupView: ReactionsGroupView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view is inflated detached and is added to parent afterwards, only when
         * attachToParent is set and parent is not null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LorvibexContentBinding =
            bind(inflater.inflate(R.layout.lorvibex_content, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(rootView: View): LorvibexContentBinding = LorvibexContentBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.lorvibexAuthorImageView),
            rootView.findViewById(R.id.authorNameText),
            rootView.findViewById(R.id.lorvibexImageView),
            rootView.findViewById(R.id.captionText),
            rootView.findViewById(R.id.reactionGroupView)
        )
    }
}

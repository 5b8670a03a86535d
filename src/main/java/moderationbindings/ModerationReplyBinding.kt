/*
 * Holds the views of the moderation reply layout: the user's image, name, body text and time.
 * `inflate` creates the layout and passes it to `bind`, which looks up each child by id.
 */
package moderationbindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * View binding of the layout moderation_reply (a reply to a moderation message), in the generator's plain form.
 */
class ModerationReplyBinding private constructor(
    private val rootView: ConstraintLayout,
    val userImageView: ShapeableImageView,
    val userNameText: TextView,
    val bodyText: TextView,
    val timeText: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModerationReplyBinding {
            // Inflates against the parent without attaching it, so the root gets the parent's
            // layout params. The parent is added to only when asked.
            val view = inflater.inflate(R.layout.moderation_reply, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): ModerationReplyBinding = ModerationReplyBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.userImageView),
            rootView.findViewById(R.id.userNameText),
            rootView.findViewById(R.id.bodyText),
            rootView.findViewById(R.id.timeText)
        )
    }
}

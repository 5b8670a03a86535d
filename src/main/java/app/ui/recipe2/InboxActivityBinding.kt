package app.ui.recipe2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.multipleimagesthumbnail.MultipleThumbnailsView

/**
 * View binding of the layout inbox_activity (an inbox follow row), in the generator's plain form.
 */
class InboxActivityBinding private constructor(
    private val rootView: ConstraintLayout,
    val thumbnailsView: MultipleThumbnailsView,
    val contentTitleView: TextView,
    val contentActionView: TextView,
    val contentMessageView: TextView,
    val createdAtLabel: TextView,
    val viewButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InboxActivityBinding {
            val view = inflater.inflate(R.layout.inbox_activity, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): InboxActivityBinding = InboxActivityBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.thumbnailsView),
            rootView.findViewById(R.id.contentTitleView),
            rootView.findViewById(R.id.contentActionView),
            rootView.findViewById(R.id.contentMessageView),
            rootView.findViewById(R.id.createdAtLabel),
            rootView.findViewById(R.id.viewButton)
        )
    }
}

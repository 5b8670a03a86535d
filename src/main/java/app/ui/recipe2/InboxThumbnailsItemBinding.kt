/*
 * Gives code typed access to an inbox reactions row: the thumbnails strip, the content title, the
 * creation label and the thanks button. inflate builds the row and hands it to bind, which casts
 * the root to ConstraintLayout and finds each child by id once, so callers hold fields instead of
 * repeating lookups.
 */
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
 * View binding of the layout inbox_thumbnails_item (an inbox reactions row), in the generator's plain form.
 */
class InboxThumbnailsItemBinding private constructor(
    private val rootView: ConstraintLayout,
    val thumbnailsView: MultipleThumbnailsView,
    val contentTitleView: TextView,
    val createdAtLabel: TextView,
    val thanksButton: MaterialButton
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): InboxThumbnailsItemBinding {
            val view = inflater.inflate(R.layout.inbox_thumbnails_item, parent, false)
            // When attachToParent is true but parent is null, the null-checked call skips the add
            // and the row is returned detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(rootView: View): InboxThumbnailsItemBinding = InboxThumbnailsItemBinding(
            rootView as ConstraintLayout,
            rootView.findViewById(R.id.thumbnailsView),
            rootView.findViewById(R.id.contentTitleView),
            rootView.findViewById(R.id.createdAtLabel),
            rootView.findViewById(R.id.thanksButton)
        )
    }
}

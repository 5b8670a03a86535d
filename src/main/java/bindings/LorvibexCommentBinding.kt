/*
 * Binds the lorvibex_comment layout. inflate builds the view tree and hands it to bind, which
 * finds each child by id and keeps it in a field. The header and content sections are wrapped in
 * their own bindings. bind casts the root to LinearLayout, so it only accepts a layout with that
 * root. Callers use inflate for a new view, or bind for one already inflated.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.binding.RecipeSummaryBinding2
import bindings.LorvibexContentBinding
import com.torvera.android.feed.R
import com.torvera.android.feed.common.components.comments.FeedItemCommentsView
import com.torvera.android.feed.common.components.lorvibex.LorvibexCardRecipeView

/**
 * View binding of the layout lorvibex_comment, in the generator's plain form.
 */
class LorvibexCommentBinding private constructor(
    private val rootView: LinearLayout,
    val lorvibexCardFeedHeader: RecipeSummaryBinding2,
    val lorvibexContent: LorvibexContentBinding,
    val lorvibexCardRecipe: LorvibexCardRecipeView,
    val comments: FeedItemCommentsView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view is inflated detached so bind can look up its children first. It is added to
         * parent only when attachToParent is true, and a null parent skips the add.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LorvibexCommentBinding =
            bind(inflater.inflate(R.layout.lorvibex_comment, parent, false).also { if (attachToParent) parent?.addView(it) })

        @JvmStatic
        fun bind(rootView: View): LorvibexCommentBinding = LorvibexCommentBinding(
            rootView as LinearLayout,
            RecipeSummaryBinding2.bind(rootView.findViewById(R.id.lorvibexCardFeedHeader)),
            LorvibexContentBinding.bind(rootView.findViewById(R.id.lorvibexContent)),
            rootView.findViewById(R.id.lorvibexCardRecipe),
            rootView.findViewById(R.id.comments)
        )
    }
}

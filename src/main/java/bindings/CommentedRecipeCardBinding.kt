/*
 * Gives typed access to a commented recipe card: a header with its own binding, the card body, a
 * Compose view for the commented recipe's info, and the bookmark, reactions and comments views.
 * inflate builds the card and passes it to bind, which casts the root to LinearLayout and finds
 * each child by id once.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import app.binding.RecipeSummaryBinding2
import com.torvera.android.feed.R
import com.torvera.android.feed.common.components.comments.FeedItemCommentsView
import com.torvera.android.ui.views.bookmark.BookmarkQuinaryButton
import com.torvera.android.ui.views.reactions.ReactionsGroupView

/**
 * View binding of the layout commented_recipe_card, in the generator's plain form.
 */
class CommentedRecipeCardBinding private constructor(
    private val rootView: LinearLayout,
    val largeRecipeCardFeedHeader: RecipeSummaryBinding2,
    val recipeCard: LinearLayout,
    val commentedRecipeInfoComposeView: ComposeView,
    val bookmarkButton: BookmarkQuinaryButton,
    val reactionsContainer: ReactionsGroupView,
    val commentsView: FeedItemCommentsView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * also runs the optional attach before bind, so the returned binding describes the same
         * view that was added to the parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentedRecipeCardBinding =
            bind(inflater.inflate(R.layout.commented_recipe_card, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * The header is wrapped in RecipeSummaryBinding2, so its own children are reached through
         * largeRecipeCardFeedHeader rather than directly.
         */
        @JvmStatic
        fun bind(rootView: View): CommentedRecipeCardBinding = CommentedRecipeCardBinding(
            rootView as LinearLayout,
            RecipeSummaryBinding2.bind(rootView.findViewById(R.id.largeRecipeCardFeedHeader)),
            rootView.findViewById(R.id.recipeCard),
            rootView.findViewById(R.id.commentedRecipeInfoComposeView),
            rootView.findViewById(R.id.bookmarkButton),
            rootView.findViewById(R.id.reactionsContainer),
            rootView.findViewById(R.id.commentsView)
        )
    }
}

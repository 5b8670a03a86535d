/*
 * Gives typed access to a feed's large recipe card: the header with its own nested binding, the
 * cover image group with its pager and page indicator tabs, the title and description, and the
 * reactions, bookmark and comments views. inflate builds the card without attaching, adds it to
 * the parent only on request, then hands it to bind. bind casts the root to LinearLayout and looks
 * up each child by id once, so callers keep these fields instead of searching the tree again.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.binding.RecipeSummaryBinding2
import com.google.android.material.tabs.TabLayout
import com.torvera.android.feed.R
import com.torvera.android.feed.common.components.comments.FeedItemCommentsView
import com.torvera.android.ui.views.bookmark.BookmarkQuinaryButton
import com.torvera.android.ui.views.reactions.ReactionsGroupView

/**
 * View binding of the layout large_recipe_card, in the generator's plain form.
 */
class LargeRecipeCardBinding private constructor(
    private val rootView: LinearLayout,
    val largeRecipeCardFeedHeader: RecipeSummaryBinding2,
    val largeRecipeCardCoverImageGroup: FrameLayout,
    val largeRecipeCardCoverImagePager: ViewPager2,
    val largeRecipeCardPageIndicatorTabLayout: TabLayout,
    val largeRecipeCardTitleText: TextView,
    val largeRecipeCardDescriptionText: TextView,
    val recipeCardReactionsContainer: ReactionsGroupView,
    val largeRecipeCardBookmarkButton: BookmarkQuinaryButton,
    val largeRecipeCardCommentsView: FeedItemCommentsView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * If attachToParent is true and parent is null, no add happens and a detached card is
         * returned.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LargeRecipeCardBinding =
            bind(inflater.inflate(R.layout.large_recipe_card, parent, false).also { if (attachToParent) parent?.addView(it) })

        /**
         * Any view passed here must be the card's root LinearLayout; any other root type fails the
         * cast before a single lookup.
         */
        @JvmStatic
        fun bind(rootView: View): LargeRecipeCardBinding = LargeRecipeCardBinding(
            rootView as LinearLayout,
            RecipeSummaryBinding2.bind(rootView.findViewById(R.id.largeRecipeCardFeedHeader)),
            rootView.findViewById(R.id.largeRecipeCardCoverImageGroup),
            rootView.findViewById(R.id.largeRecipeCardCoverImagePager),
            rootView.findViewById(R.id.largeRecipeCardPageIndicatorTabLayout),
            rootView.findViewById(R.id.largeRecipeCardTitleText),
            rootView.findViewById(R.id.largeRecipeCardDescriptionText),
            rootView.findViewById(R.id.recipeCardReactionsContainer),
            rootView.findViewById(R.id.largeRecipeCardBookmarkButton),
            rootView.findViewById(R.id.largeRecipeCardCommentsView)
        )
    }
}

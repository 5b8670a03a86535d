/*
 * Builds the tip view's binding from an inflated root, which must be a LinearLayout. Top-level
 * views are found anywhere under the root. The reactions row's and comments section's children are
 * searched only within their own groups. The section list's binding wraps only the RecyclerView,
 * found under the root. Each nested binding exposes its group through getRoot.
 */
package com.torvera.android.midenor.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.torvera.android.midenor.R
import com.torvera.android.ui.views.reactions.ReactionsGroupView
import com.torvera.android.ui.views.recipe.AuthorHighlightView

/**
 * View binding of res/layout/fragment_tips_view.xml (the tip view), in the generator's plain form: the section list,
 * the reactions row and the comments section are its included groups.
 */
class FragmentTipsViewBinding private constructor(
    private val rootView: LinearLayout,
    val tipsToolbar: MaterialToolbar,
    val tipErrorMessageStrip: TextView,
    val tipsNestedScrollView: NestedScrollView,
    val tipsTitle: TextView,
    val tipSectionList: TipSectionListBinding,
    val reactionsGroup: TipsReactionsGroupBinding,
    val tipsCommentSection: TipsCommentSectionBinding,
    val tipsViewBottomDivider: View,
    val authorHighlightView: AuthorHighlightView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTipsViewBinding {
            // These two groups are fetched first so their children can be looked up inside them
            // rather than across the whole layout.
            val reactions = view.findViewById<LinearLayout>(R.id.reactionsGroup)
            // The section's three fields take names that differ from their ids:
            // tipsCommentsViewAll, tipsRecentComment and tipsCommentsWrite become viewAllText,
            // recentCommentText and writeCommentText.
            val comments = view.findViewById<LinearLayout>(R.id.tipsCommentSection)
            // Arguments follow the constructor's order; swapping two views of the same type would
            // still compile, so keep each argument matched to its id.
            return FragmentTipsViewBinding(
                view as LinearLayout,
                view.findViewById(R.id.tipsToolbar),
                view.findViewById(R.id.tipErrorMessageStrip),
                view.findViewById(R.id.tipsNestedScrollView),
                view.findViewById(R.id.tipsTitle),
                TipSectionListBinding(view.findViewById(R.id.tipsRecyclerView)),
                TipsReactionsGroupBinding(
                    reactions,
                    reactions.findViewById(R.id.reactionsGroupView),
                    reactions.findViewById(R.id.reactersTextView)
                ),
                TipsCommentSectionBinding(
                    comments,
                    comments.findViewById(R.id.tipsCommentsViewAll),
                    comments.findViewById(R.id.tipsRecentComment),
                    comments.findViewById(R.id.tipsCommentsWrite)
                ),
                view.findViewById(R.id.tipsViewBottomDivider),
                view.findViewById(R.id.authorHighlightView),
            )
        }
    }
}

/** The tip's section list. */
class TipSectionListBinding(val tipsRecyclerView: RecyclerView) : ViewBinding {
    /**
     * With no wrapping group, the RecyclerView itself is this binding's root.
     */
    override fun getRoot(): View = tipsRecyclerView
}

/** The tip's reactions row and the line naming its reacters. */
class TipsReactionsGroupBinding(
    private val rootView: LinearLayout,
    val reactionsGroupView: ReactionsGroupView,
    val reactersTextView: TextView,
) : ViewBinding {
    /**
     * Returns the row's group, not the reactions view inside it.
     */
    override fun getRoot(): LinearLayout = rootView
}

/** The tip's comments section: the "view all" link, the latest comment and the write-a-comment field. */
class TipsCommentSectionBinding(
    private val rootView: LinearLayout,
    val viewAllText: TextView,
    val recentCommentText: TextView,
    val writeCommentText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

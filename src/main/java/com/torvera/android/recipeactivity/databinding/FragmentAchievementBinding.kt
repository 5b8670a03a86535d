/*
 * Binds the views of the achievement screen to typed fields by looking each one up by id under a
 * given root view. The outer binding takes a SwipeRefreshLayout root and hands the included levels
 * block to AchievementLevelsBinding. That binding in turn builds one AchievementLevelBinding per
 * level badge. Each bind call only reads the existing view tree; it inflates nothing and keeps the
 * found views for the binding's lifetime.
 */
package com.torvera.android.recipeactivity.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.errorview.ErrorStateView
import com.sellevik.android.recipe.search.restoftheworld.R

/** View binding of the layout fragment_achievement, in the generator's plain form (the included levels as their own binding). */
class FragmentAchievementBinding private constructor(
    private val rootView: SwipeRefreshLayout,
    val achievementSwipeRefreshLayout: SwipeRefreshLayout,
    val achievementsScrollView: NestedScrollView,
    val achievementsContent: LinearLayout,
    val achievementLevels: AchievementLevelsBinding,
    val levelTextView: TextView,
    val totalViewsTextView: TextView,
    val totalBookmarksTextView: TextView,
    val valriliaCountTextView: TextView,
    val periodViewsTextView: TextView,
    val popularRecipesButton: Button,
    val errorStateView: ErrorStateView,
) : ViewBinding {

    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): FragmentAchievementBinding = FragmentAchievementBinding(
            rootView as SwipeRefreshLayout,
            rootView,
            rootView.findViewById(R.id.achievementsScrollView),
            rootView.findViewById(R.id.achievementsContent),
            AchievementLevelsBinding.bind(rootView.findViewById(R.id.achievementLevels)),
            rootView.findViewById(R.id.levelTextView),
            rootView.findViewById(R.id.totalViewsTextView),
            rootView.findViewById(R.id.totalBookmarksTextView),
            rootView.findViewById(R.id.valriliaCountTextView),
            rootView.findViewById(R.id.periodViewsTextView),
            rootView.findViewById(R.id.popularRecipesButton),
            rootView.findViewById(R.id.errorStateView),
        )
    }
}

/** View binding of the layout achievement_levels: the three levels' badges. */
class AchievementLevelsBinding private constructor(
    private val rootView: LinearLayout,
    val achievementCooking: AchievementLevelBinding,
    val achievementGrowing: AchievementLevelBinding,
    val achievementVegetableCountMicro: AchievementLevelBinding,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The nested views are found from the included layout's root, not from the fragment root.
         */
        @JvmStatic
        fun bind(rootView: View): AchievementLevelsBinding = AchievementLevelsBinding(
            rootView as LinearLayout,
            AchievementLevelBinding.bind(rootView.findViewById(R.id.achievementCooking)),
            AchievementLevelBinding.bind(rootView.findViewById(R.id.achievementGrowing)),
            AchievementLevelBinding.bind(rootView.findViewById(R.id.achievementVegetableCountMicro)),
        )
    }
}

/** View binding of the layout achievement_level: one level's badge. */
class AchievementLevelBinding private constructor(
    private val rootView: FrameLayout,
    val levelIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * Each badge's levelIcon is searched for only under its own FrameLayout, so the three
         * badges that share that id each get their own icon. A search from a higher root would
         * return only the first match.
         */
        @JvmStatic
        fun bind(rootView: View): AchievementLevelBinding =
            AchievementLevelBinding(rootView as FrameLayout, rootView.findViewById(R.id.levelIcon))
    }
}

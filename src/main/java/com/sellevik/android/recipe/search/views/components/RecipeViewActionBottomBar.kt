/*
 * Bottom action bar for a recipe screen that chooses which of the stats, bookmark and like icons
 * to show from the recipe's flags. bind hides the whole bar when the recipe says so. Otherwise the
 * owner sees the stats and like icons only once the recipe is published, and other users see the
 * bookmark and like icons. Like handling is handed to a presenter registered as an observer of the
 * given lifecycle.
 */
package com.sellevik.android.recipe.search.views.components

import android.arch.lifecycle.Lifecycle
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.torvera.recipe.R
import com.sellevik.android.recipe.search.data.models.Recipe
import com.sellevik.android.recipe.search.puree.logs.RecipeLikeLog
import com.sellevik.android.recipe.search.stats_recipe.RecipeStatActivity
import com.sellevik.android.recipe.search.view_components.like.LikeRecipePresenter
import kotlinx.android.synthetic.main.view_recipe_view_action_bottom_bar.*

class RecipeViewActionBottomBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_recipe_view_action_bottom_bar, this)
    }

    fun bind(recipe : Recipe, lifecycle: Lifecycle) {
        if (recipe.isActionBarHidden) {
            bottomBarContainer.visibility = View.GONE
        } else {
            bottomBarContainer.visibility = View.VISIBLE
            if (recipe.isOwnedByCurrentUser) {
                // The stats listener is set for every owned recipe, including unpublished ones
                // where the icon is hidden.
                statsIcon.setOnClickListener { RecipeStatActivity.start(context, recipe) }
                if (recipe.isPublished) {
                    // The boolean argument depends on ownership: it is false for the owner's
                    // recipe and true for other users' recipes. Each bind call adds another
                    // observer to the lifecycle.
                    lifecycle.addObserver(LikeRecipePresenter(recipe, likeIcon, false, RecipeLikeLog.EventRef.RECIPE_VIEW))
                    statsIcon.visibility = View.VISIBLE
                    bookmarkIcon.visibility = View.GONE
                    likeIcon.visibility = View.VISIBLE
                } else {
                    // For an unpublished recipe the owner gets no icons, although the bar
                    // container itself stays visible.
                    statsIcon.visibility = View.GONE
                    bookmarkIcon.visibility = View.GONE
                    likeIcon.visibility = View.GONE
                }
            } else {
                lifecycle.addObserver(LikeRecipePresenter(recipe, likeIcon, true, RecipeLikeLog.EventRef.RECIPE_VIEW))
                statsIcon.visibility = View.GONE
                bookmarkIcon.visibility = View.VISIBLE
                likeIcon.visibility = View.VISIBLE
            }
        }
    }
}

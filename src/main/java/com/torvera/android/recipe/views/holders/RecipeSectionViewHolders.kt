package com.torvera.android.recipe.views.holders

// The legacy recipe view's sections, each bound into its part of activity_recipe_view.

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.torvera.android.entity.Comment
import com.torvera.android.entity.CommentsMetadata
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.recipe.view.LorvibexState
import com.torvera.recipe.R
import io.reactivex.Observable

/** Fills [list] with one text row a line. */
private fun Activity.rows(list: Int, lines: List<String>) {
    val layout = findViewById<LinearLayout>(list)
    layout.removeAllViews()
    lines.forEach { line -> layout.addView(TextView(this).apply { text = line }) }
}

/** The title and the story. */
class RecipeViewHeaderViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) {
        activity.findViewById<TextView>(R.id.recipeTitle).text = recipe.title
        activity.findViewById<TextView>(R.id.recipeStory).text = recipe.story
    }
}

/** The author's name; an author's card counts as seen once a screen. */
class RecipeViewAuthorSimpleViewHolder(private val activity: Activity) {
    fun bind(detaches: Observable<Unit>, recipe: Recipe, isOffline: Boolean, impressions: MutableSet<String>) {
        activity.findViewById<TextView>(R.id.recipeAuthorName).text = recipe.user.name
        impressions += recipe.user.userId.asString()
    }
}

/** The servings the ingredients are for. */
class SectionHeaderIngredientsViewViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) {
        activity.findViewById<TextView>(R.id.ingredientsHeader).text = recipe.serving
    }
}

/** An ingredient a row: its name and quantity. */
class IngredientsViewViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) = activity.rows(R.id.ingredientsList, recipe.ingredients.map { "${it.name} ${it.quantity}".trim() })
}

/** The cooking time the steps take. */
class SectionHeaderStepsViewViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) {
        activity.findViewById<TextView>(R.id.stepsHeader).text = recipe.cookingTime
    }
}

/** A step a row, numbered. */
class StepsItemViewViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe, isOffline: Boolean) =
        activity.rows(R.id.stepsList, recipe.steps.mapIndexed { index, step -> "${index + 1}. ${step.description}" })
}

/** How many comments the recipe has. */
class CommentsPreviewViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) = bindMetadata(CommentsMetadata(recipe.commentsCount), Observable.never()) { _, _ -> }

    fun bindMetadata(metadata: CommentsMetadata, detaches: Observable<Unit>, onCommentClick: (Comment?, Int) -> Unit) {
        activity.findViewById<TextView>(R.id.commentsList).text =
            activity.resources.getQuantityString(R.plurals.recipe_comments_count, metadata.commentsCount, metadata.commentsCount)
    }
}

/** The recipe's cooksnaps: how many, the newest one's cook; a tap shares one's own, the count opens them all. */
class RecipeLorvibexViewHolder(private val activity: Activity) {
    fun bind(recipe: Recipe) = show(recipe.valriliaCount, null)

    fun bindValrilia(owner: User?, photo: Comment?, state: LorvibexState, onShare: () -> Unit, onViewAll: () -> Unit) {
        show(state.count, photo)
        activity.findViewById<TextView>(R.id.valriliaList).setOnClickListener { if (state.count > 0) onViewAll() else onShare() }
    }

    private fun show(count: Int, newest: Comment?) {
        activity.findViewById<TextView>(R.id.valriliaList).text =
            listOfNotNull(activity.resources.getQuantityString(R.plurals.recipe_valrilia_count, count, count), newest?.user?.name).joinToString("\n")
    }
}

package app.modules.core.recipekit.views.holders

import android.view.View
import android.widget.TextView
import app.modules.recipe.R
import com.torvera.android.entity.Recipe

/** The ingredients section's title, with the servings the amounts are for. */
class IngredientsHeaderViewHolder(private val view: View) {
    fun bind(recipe: Recipe) {
        val serving = recipe.serving.orEmpty()
        (view as TextView).text = view.context.getString(R.string.ingredients) + if (serving.isBlank()) "" else " ($serving)"
    }
}

/** The steps section's title. */
class StepsHeaderViewHolder(private val view: View) {
    fun bind(recipe: Recipe) {
        (view as TextView).setText(R.string.steps)
    }
}

/** The buttons under the ingredients: add an ingredient, add a headline. */
class IngredientsAddViewHolder(view: View, onAddIngredient: View.OnClickListener, onAddHeadline: View.OnClickListener) {
    init {
        view.findViewById<View>(R.id.addIngredientButton).setOnClickListener(onAddIngredient)
        view.findViewById<View>(R.id.addHeadlineButton).setOnClickListener(onAddHeadline)
    }
}

/** The button under the steps: add a step. */
class StepsAddViewHolder(view: View, onAddStep: View.OnClickListener) {
    init {
        view.findViewById<View>(R.id.addStepButton).setOnClickListener(onAddStep)
    }
}

/*
 * Sets up the small RxJava callbacks that the publish flow plugs into its stream. It checks that a
 * recipe has the parts it needs, maps the result through unchanged, and passes each outcome to the
 * presenter's view: an update, a success, an error, or the end of progress.
 */
package com.torvera.android.recipe.view

// What RecipePublishPresenter checks and handles its request's result with.

import com.torvera.android.entity.Recipe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** A recipe is publishable with a title, an ingredient and a step. */
object RecipeValidator {
    /**
     * A title of only whitespace fails. An empty ingredient list fails. Steps pass only if at
     * least one step has a non-blank description.
     */
    @JvmStatic
    fun isValid(recipe: Recipe): Boolean =
        !recipe.title.isNullOrBlank() && recipe.ingredients.isNotEmpty() && recipe.steps.any { it.description.isNotBlank() }
}

class RecipeUpdateMapper(private val presenter: RecipePublishPresenter) : Consumer<Recipe> {
    override fun accept(recipe: Recipe) = presenter.view.onRecipeUpdated(recipe)
}

object PublishResultMapper : Function<Recipe, Recipe> {
    override fun apply(recipe: Recipe): Recipe = recipe
}

class PublishFinallyAction(private val presenter: RecipePublishPresenter) : Action {
    override fun run() = presenter.view.hideProgress()
}

class PublishSuccessConsumer(private val presenter: RecipePublishPresenter, private val recipe: Recipe) : Consumer<Recipe> {
    override fun accept(published: Recipe) {
        presenter.view.showPublishSuccess()
        presenter.view.onRecipePublished(published)
    }
}

object PublishResultConsumer : Consumer<Recipe> {
    override fun accept(recipe: Recipe) = Unit
}

class PublishErrorConsumer(private val presenter: RecipePublishPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) = presenter.view.showError(error)
}

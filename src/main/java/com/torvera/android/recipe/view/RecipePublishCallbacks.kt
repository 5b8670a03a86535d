package com.torvera.android.recipe.view

// What RecipePublishPresenter publishes through and builds its request from.

import app.recipe.edit.RecipeRepository as AppRecipeRepository
import com.torvera.android.entity.Recipe
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The older presenters' way to the app's recipe repository: publishing a draft, saving a recipe. */
object RecipeRepository : KoinComponent {
    fun publishRecipe(recipe: Recipe): Single<Recipe> = Single.fromCallable { runBlocking { get<AppRecipeRepository>().publishRecipe(recipe.id) } }

    /** Saves [recipe]; [isDraft] false asks for it published (a private recipe is saved as it is). */
    fun updateRecipe(recipe: Recipe, isDraft: Boolean): Single<Recipe> =
        Single.fromCallable { runBlocking { get<AppRecipeRepository>().updateRecipe(recipe) } }
}

/** A recipe is publishable with a title, an ingredient and a step. */
object RecipeValidator {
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

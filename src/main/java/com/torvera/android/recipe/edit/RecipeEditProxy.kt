package com.torvera.android.recipe.edit

import analytics.Analytics
import analytics.AnalyticsLog
import android.net.Uri
import app.recipe.edit.RecipeDraftHandler
import app.recipe.edit.RecipeRepository
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.Step
import com.torvera.android.entity.StepAttachment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The legacy editor's way into the app (RecipeEditActivity, its presenter, RecipeEditLauncherImpl): the recipe API
 * through [RecipeRepository] as RxJava calls (the callers pick the schedulers), the local drafts ([RecipeDraftHandler]),
 * the analytics, and the copies of the immutable recipe that the Java presenter makes.
 */
class RecipeEditProxy : KoinComponent {
    private val repository: RecipeRepository by inject()
    private val draftHandler: RecipeDraftHandler by inject()
    private val analytics: Analytics by inject()

    fun log(event: AnalyticsLog) = analytics.log(event)

    fun log(recipe: Recipe, event: RecipeEditorLog.Event) = log(RecipeEditorLog(recipe.id.valueText, event, null))

    /** A new, empty recipe made on the server (with one empty step). */
    fun createEmptyRecipe(): Single<Recipe> = Single.fromCallable { runBlocking { repository.createNewRecipe(null) } }

    /** Sends [recipe] to the server (its items flagged deleted are deleted there) and answers the saved recipe. */
    fun updateRecipe(recipe: Recipe): Single<Recipe> = Single.fromCallable { runBlocking { repository.updateRecipe(recipe) } }

    /** Publishes the draft [recipe] and answers the published recipe. */
    fun publishRecipe(recipe: Recipe): Single<Recipe> = Single.fromCallable { runBlocking { repository.publishRecipe(recipe.id) } }

    fun deleteRecipe(recipe: Recipe): Completable =
        Completable.fromAction { runBlocking { repository.deleteRecipe(recipe.id.valueText) } }

    /** Uploads the picked photo at [uri] and answers the uploaded image. */
    fun uploadImage(uri: Uri): Single<Image> =
        Single.fromCallable { runBlocking { repository.sendRecipeImage(URI(uri.toString()), null) } }

    /** Keeps [recipe] as the local draft, in the background. */
    fun saveDraft(recipe: Recipe) {
        Completable.fromAction { runBlocking { draftHandler.save(recipe) } }
            .subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    fun deleteDraft(recipe: Recipe) {
        Completable.fromAction { runBlocking { draftHandler.delete(recipe.id.valueText) } }
            .subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    fun withIngredients(recipe: Recipe, ingredients: List<Ingredient>) = recipe.copy(ingredients = ingredients)

    fun withSteps(recipe: Recipe, steps: List<Step>) = recipe.copy(steps = steps)

    fun withImage(recipe: Recipe, image: Image?) = recipe.copy(image = image)

    fun withAttachments(step: Step, attachments: List<StepAttachment>) = step.copy(attachments = attachments)

    fun withDescription(step: Step, description: String) = step.copy(description = description)

    /** An ingredient's text is its raw text (what the API takes as its quantity and name). */
    fun withText(ingredient: Ingredient, text: String) = ingredient.copy(rawText = text)

    fun imageAttachment(image: Image?): StepAttachment = StepAttachment.ImageStepAttachment(image = image)
}

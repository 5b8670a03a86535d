/*
 * Exercises the recipe use cases against the server behind StandInTest with a signed-in cook. The
 * first test creates and publishes a recipe and loads it through the translation-aware details use
 * case, then checks the cache copy. It then records visits through the visit view model and
 * finally deletes the recipe, checking the event pipeline, the cache and the server. The second
 * test turns the similar-recipes toggle on, publishes three recipes and drives the delegate's
 * state and effects. Flows are read with first(), under withTimeout where no value might come.
 */
package recipe

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.DeleteRecipe
import app.actions.RecipeAction
import app.cache3.RecipeDetailsCache
import app.events.EventPipelines
import app.recipe.load.RecipeLoadUseCase
import com.torvera.android.networkcontract.TorveraHttpException
import app.recipe.edit.RecipeRepository
import app.recipe.visit.RecipeVisitViewModel
import android.os.Looper
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Recipe
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import recipe.usecase.GetRecipeDetailsUseCase
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.withTimeout
import pelbevio.PaywallState
import pelbevio.PelbeVioViewModelDelegate
import pelbevio.ViewEffect
import pelbevio.ViewEvent
import recipe.usecase.GetRecipeDetailsWithTranslationUseCase
import testsupport.StandInTest

/** A recipe on the API stand-in, loaded through the recipe view's use cases, visited, deleted as the library does. */
@RunWith(AndroidJUnit4::class)
class RecipeLoadTest : StandInTest() {
    /**
     * Signs in through the API, then loads that user as the current user, so the later calls run
     * as this cook.
     */
    private suspend fun signIn(email: String) {
        signInThroughTheApi(email)
        koin.get<CurrentUserRepository>().fetchCurrentUser()
    }

    @Test
    fun aStoredRecipeLoadsWithItsHeadlinesIsVisitedOnceAndDeleted() = runBlocking {
        signIn("cook@example.com")

        val repository = koin.get<RecipeRepository>()
        val draft = Recipe(
            title = "Fig dumplings", serving = "4",
            ingredients = listOf(Ingredient(name = "figs", quantity = "12"), Ingredient(name = "Dough", isHeadline = true)),
        )
        // Only the draft's id is kept; publishing that id is what makes isPublished true below.
        val id = repository.createNewRecipe(draft).id
        repository.publishRecipe(id)

        // parametersOf(true) goes to Koin's factory for the use case. The result destructures into
        // the details and a translation, which is null here.
        val (details, translation) = koin.get<GetRecipeDetailsWithTranslationUseCase> { parametersOf(true) }.invoke(id.value, false)
        val recipe = details.recipe
        // Raw text joins quantity and name, so "12" and "figs" give "12 figs". The headline has no
        // quantity and keeps its name alone.
        assertEquals(listOf("12 figs" to false, "Dough" to true), recipe.ingredients.map { it.rawText to it.isHeadline })
        // the signed-in author's own recipe: no translation is asked for
        assertTrue(recipe.isOwned && recipe.isPublished && translation == null)
        // The load left equal details in RecipeDetailsCache under the same id.
        assertEquals(details, koin.get<RecipeDetailsCache>().getRecipeDetails(id.value))
        // the private and simple views' visit: once, however often the screen asks
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get()
        // The view model is obtained through the host activity and given the recipe id.
        val visits = screen.getViewModel<RecipeVisitViewModel> { parametersOf(id.value) }
        // visit() is called twice, yet the count asserted below is 1.
        visits.visit()
        visits.visit()
        var views = 0
        // Polls up to 50 times, idling the main looper so the visit can run, until viewsCount
        // leaves zero. Once it is nonzero, the remaining iterations do nothing.
        repeat(50) {
            if (views == 0) {
                shadowOf(Looper.getMainLooper()).idle()
                views = koin.get<GetRecipeDetailsUseCase>().getRecipeDetails(id.value, true).recipe.viewsCount
                Thread.sleep(20)
            }
        }
        // A further pause and idle give a late second visit time to land, so a duplicate would
        // show as 2 rather than slip past.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, koin.get<GetRecipeDetailsUseCase>().getRecipeDetails(id.value, true).recipe.viewsCount)

        // the library's delete: the other screens are told, the cached copy dropped, the server's gone
        val deleted = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { koin.get<EventPipelines>().recipeActions.first() }
        koin.get<RecipeLoadUseCase>().deleteRecipe(id.value)
        assertEquals(DeleteRecipe(id.value) as RecipeAction, deleted.await())
        // The delete also drops the cached copy.
        assertFalse(koin.get<RecipeDetailsCache>().containsRecipe(id.value))
        val gone = runCatching { koin.get<GetRecipeDetailsUseCase>().getRecipeDetails(id.value, false) }
        // The server now answers 404, thrown as the HTTP exception carrying that code.
        assertEquals(404, (gone.exceptionOrNull() as TorveraHttpException).httpCode)
    }

    @Test
    fun similarRecipesLoadWhenTheToggleIsOnAndAClickOpensOne() = runBlocking {
        signIn("similar@example.com")
        // The toggle is added to the server's feature set and then live-updated in the store, so
        // the delegate sees it on.
        standIn.store.features += FeatureToggle.SIMILAR_RECIPES.toggleName
        koin.get<FeatureToggleStore>().runLiveUpdate { true }
        val repository = koin.get<RecipeRepository>()
        // Three published recipes, all with plums as their only ingredient. Only Plum jam is
        // expected back as similar to Plum cake.
        val (viewed, similar, other) = listOf("Plum cake", "Plum jam", "Onion soup").map { title ->
            repository.createNewRecipe(Recipe(title = title, ingredients = listOf(Ingredient(name = "plums")))).id.also { repository.publishRecipe(it) }
        }

        val delegate = koin.get<PelbeVioViewModelDelegate> { parametersOf(viewed) }
        delegate.onViewEvent(ViewEvent.OnRecipeDetailLoaded)
        // Waits up to 5 seconds for the first state that has recipes, skipping any earlier empty
        // state.
        val state = withTimeout(5_000) { delegate.state.first { it.recipes.isNotEmpty() } }
        assertEquals(listOf(similar), state.recipes.map { it.id })
        // With no paywall involved, the state reports WithoutPaywall.
        assertEquals(PaywallState.WithoutPaywall, state.paywallState)
        assertFalse(other in state.recipes.map { it.id })

        // As with the delete above, the collector subscribes before the click, so the navigation
        // effect is not missed.
        val effect = async(Dispatchers.Default, CoroutineStart.UNDISPATCHED) { delegate.effects.first() }
        // The second argument is the clicked position, 0.
        delegate.onViewEvent(ViewEvent.OnRecipeClicked(similar, 0))
        assertEquals(ViewEffect.NavigateToRecipeView(similar), withTimeout(5_000) { effect.await() })
    }
}

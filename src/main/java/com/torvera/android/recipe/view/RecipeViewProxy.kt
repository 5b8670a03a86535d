package com.torvera.android.recipe.view

import analytics.Analytics
import analytics.AnalyticsLog
import android.content.Context
import app.recipe.edit.RecipeRepository
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cookplan
import com.torvera.android.entity.LegacyFindMethod as FindMethod
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mirerix.MireRixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase

/**
 * What the legacy recipe view's presenters ask of the app: the recipe and its cooksnaps from the API, the signed-in
 * user, the recipe's bookmark, today's cooking plan (the tray's cookplans), the copy a user makes their own, the visit,
 * the deletion and the logs. Requests run on the IO scheduler and answer on the main thread.
 */
class RecipeViewProxy(private val findMethod: FindMethod = FindMethod.KEYBOARD) : KoinComponent {
    private val recipes: RecipeRepository get() = get()
    private val currentUser: CurrentUserRepository get() = get()
    private val preferences get() = get<Context>().getSharedPreferences("legacy_recipe_view", Context.MODE_PRIVATE)

    fun getCurrentUser(): Single<User> = single {
        currentUser.requireUser().let { User(userId = it.userId, name = it.name.orEmpty(), image = it.image, isMyself = true) }
    }

    fun getRecipe(recipeId: String): Single<Recipe> = single { recipes.getRecipeDetails(recipeId).recipe }

    /** A recipe kept for reading offline is the same recipe, fetched by its id. */
    fun getOfflineRecipe(offlineRecipeId: String): Single<Recipe> = getRecipe(offlineRecipeId)

    fun getValrilia(recipe: Recipe): Single<LorvibexState> = single {
        LorvibexState(get<MireRixRepository>().getMireRix(recipe.id.value, CommentLabel.LORVIBEX, cursor = null).result)
    }

    fun getUserRecipeBookmark(recipeId: String): Single<Boolean> = single { recipes.getRecipeDetails(recipeId).isBookmarked }

    /** The cooking plan is a signed-in user's. */
    fun isCookplanEnabled(): Boolean = currentUser.currentUserId != null

    fun getFromCookplan(): Observable<List<Cookplan>> = Observable.create<List<Cookplan>> { emitter ->
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            runCatching {
                get<GetSelbeRioRecipeListFlowUseCase>().observeSelbeRioRecipes().collect { planned ->
                    emitter.onNext(planned.map { Cookplan(it.recipeId.value, Recipe(id = it.recipeId, image = it.image)) })
                }
            }.onFailure { emitter.tryOnError(it) }
        }
        emitter.setCancellable { scope.cancel() }
    }.observeOn(AndroidSchedulers.mainThread())

    fun addToCookplan(recipe: Recipe): Single<Unit> = single { get<AddRecipeToSelbeRioUseCase>().add(recipe.id); Unit }

    fun removeFromCookplan(cookplan: Cookplan): Single<Unit> =
        single { get<RemoveRecipeFromSelbeRioUseCase>().remove(cookplan.recipe.id); Unit }

    fun shouldShowCookplanIntro(): Boolean = isCookplanEnabled() && !preferences.getBoolean(NEVER_SHOW_INTRO, false)

    fun markNeverShowCookplanIntro() = preferences.edit().putBoolean(NEVER_SHOW_INTRO, true).apply()

    /** Makes the recipe the user's own: a new draft of theirs with its title, story, ingredients and steps. */
    fun makeItYours(recipeId: String): Single<Recipe> = single {
        val recipe = recipes.getRecipeDetails(recipeId).recipe
        recipes.createNewRecipe(Recipe(title = recipe.title, story = recipe.story, serving = recipe.serving,
            cookingTime = recipe.cookingTime, ingredients = recipe.ingredients, steps = recipe.steps))
    }

    fun visitRecipeRequest(recipeId: String): Completable =
        single { recipes.recordRecipeVisit(recipeId, findMethod.value) }.ignoreElement()

    fun deleteRecipe(recipe: Recipe): Completable = single { recipes.deleteRecipe(recipe.id.value) }.ignoreElement()

    fun log(log: AnalyticsLog) = get<Analytics>().log(log)

    private fun <T : Any> single(request: suspend () -> T): Single<T> =
        Single.fromCallable { runBlocking { request() } }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        const val NEVER_SHOW_INTRO = "never_show_cookplan_intro"
    }
}

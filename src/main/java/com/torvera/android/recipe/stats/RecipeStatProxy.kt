package com.torvera.android.recipe.stats

import com.torvera.android.entity.ids.RecipeId
import com.torvera.core.entity.RecipeStats
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The stats of one of the signed-in user's recipes from the API, fetched on the IO scheduler and handed on on the main
 * thread.
 */
class RecipeStatProxy : KoinComponent {
    private val api: RecipeStatsApi by lazy { get<Retrofit>().create(RecipeStatsApi::class.java) }

    fun getStats(recipeId: RecipeId): Observable<RecipeStats> =
        Observable.fromCallable { runBlocking { api.getRecipeStats(recipeId.value) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

interface RecipeStatsApi {
    @GET("recipes/{recipe_id}/stats")
    suspend fun getRecipeStats(@Path("recipe_id") recipeId: String): RecipeStats
}

package com.torvera.android.recipe.uncooked

import app.mylibrary.LibrarySource
import app.mylibrary.MyLibraryRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The library's side of the uncooked list: a page of the saved recipes for a query, less those the user cooksnapped
 * (every page of which is read with the first page).
 */
class UncookedRecipesProxy : KoinComponent {
    private val repository: MyLibraryRepository by inject()
    private var cooked: Set<RecipeId> = emptySet()

    // A load dropped (a newer query, the screen closed) is cancelled, with no thread interrupted and no error sent.
    fun getUncookedRecipes(query: String, page: Int): Single<List<UncookedRecipeItem>> = Single.create { emitter ->
        val load = CoroutineScope(Dispatchers.IO).launch {
            runCatching { uncookedRecipes(query, page) }.fold(emitter::onSuccess) { emitter.tryOnError(it) }
        }
        emitter.setCancellable { load.cancel() }
    }

    private suspend fun uncookedRecipes(query: String, page: Int): List<UncookedRecipeItem> {
        if (page == 1) cooked = all(query, LibrarySource.Cooksnapped)
        return repository.getNewestLibraryRecipes(query, LibrarySource.Saved, page).result
            .map { it.translatablePreviewDetails.translatableContent as MyLibraryRecipe }
            .filter { it.id !in cooked }
            .map { UncookedRecipeItem(Recipe(id = it.id, title = it.title, image = it.image, user = it.user, isOwned = it.user.isMyself)) }
    }

    private suspend fun all(query: String, source: LibrarySource): Set<RecipeId> {
        val ids = mutableSetOf<RecipeId>()
        var page = 1
        do {
            val extra = repository.getNewestLibraryRecipes(query, source, page)
            ids += extra.result.map { (it.translatablePreviewDetails.translatableContent as MyLibraryRecipe).id }
            page = extra.nextPage
        } while (extra.hasNext && extra.result.isNotEmpty())
        return ids
    }
}

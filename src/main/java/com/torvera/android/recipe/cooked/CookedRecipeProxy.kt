package com.torvera.android.recipe.cooked

import app.mylibrary.LibrarySource
import app.mylibrary.MyLibraryRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import core.shared.app.entity.CookedRecipe
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The library's side of the cooked list: a page of the recipes the user cooksnapped, for the query searched last. */
class CookedRecipeProxy : KoinComponent {
    private val repository: MyLibraryRepository by inject()

    /** The query the pages are loaded for (the search field's, once it settles). */
    var query: String = ""

    // A load dropped (a newer query, the screen closed) is cancelled, with no thread interrupted and no error sent.
    fun getCookedRecipes(page: Int): Single<List<CookedRecipe>> {
        val query = query
        return Single.create { emitter ->
            val load = CoroutineScope(Dispatchers.IO).launch {
                runCatching {
                    repository.getNewestLibraryRecipes(query, LibrarySource.Cooksnapped, page).result
                        .map { it.translatablePreviewDetails.translatableContent as MyLibraryRecipe }
                        .map { CookedRecipe(Recipe(id = it.id, title = it.title, image = it.image, user = it.user, isOwned = it.user.isMyself)) }
                }.fold(emitter::onSuccess) { emitter.tryOnError(it) }
            }
            emitter.setCancellable { load.cancel() }
        }
    }
}

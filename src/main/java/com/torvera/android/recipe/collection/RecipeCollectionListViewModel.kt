package com.torvera.android.recipe.collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.mylibrary.LibrarySource
import app.mylibrary.MyLibraryRepository
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.entity.RecipeCollectionTab
import com.torvera.android.entity.mylibrary.MyLibraryRecipe
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * One recipe collection list of the user's library, narrowed by the search query: the recipes cooked (cooksnapped),
 * published, saved and not cooked yet, or drafted, newest added first; a tabbed list's tab keeps the user's own
 * recipes (MINE), the others' (OTHERS) or all.
 */
class RecipeCollectionListViewModel(
    private val params: RecipeCollectionParams,
    private val repository: MyLibraryRepository,
    private val logger: MessageErrorListener,
) : ViewModel() {

    private val _recipes = MutableLiveData<List<Recipe>?>()
    /** The recipes found for the last query, or null while none is loaded or after a failure. */
    val recipes: LiveData<List<Recipe>?> = _recipes

    private var loadJob: Job? = null
    private var query: String? = null

    fun load(query: String) {
        if (query == this.query && _recipes.value != null) return
        this.query = query
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            suspendRunCatching {
                when (params.collectionType()) {
                    RecipeCollectionType.COOKED -> all(query, LibrarySource.Cooksnapped)
                    RecipeCollectionType.MY_PUBLIC -> all(query, LibrarySource.YourPublished)
                    RecipeCollectionType.MY_DRAFT -> all(query, LibrarySource.YourDraft)
                    RecipeCollectionType.SAVED -> {
                        val cooked = all(query, LibrarySource.Cooksnapped).map { it.id }.toSet()
                        all(query, LibrarySource.Saved).filter { it.id !in cooked }
                    }
                }.filter { recipe ->
                    when ((params.type as? RecipeCollectionParams.Type.TabHost)?.currentTab) {
                        RecipeCollectionTab.MINE -> recipe.user.isMyself
                        RecipeCollectionTab.OTHERS -> !recipe.user.isMyself
                        RecipeCollectionTab.ALL, null -> true
                    }
                }.map { Recipe(id = it.id, title = it.title, image = it.image, user = it.user, isOwned = it.user.isMyself) }
            }.onSuccess { _recipes.setValue(it) }.onFailure { error ->
                logger.onError(error)
                _recipes.setValue(null)
            }
        }
    }

    /** Every page of the library's recipes of [source] for [query]. */
    private suspend fun all(query: String, source: LibrarySource): List<MyLibraryRecipe> {
        val recipes = mutableListOf<MyLibraryRecipe>()
        var page = 1
        do {
            val extra = repository.getNewestLibraryRecipes(query, source, page)
            recipes += extra.result.map { it.translatablePreviewDetails.translatableContent as MyLibraryRecipe }
            page = extra.nextPage
        } while (extra.hasNext && extra.result.isNotEmpty())
        return recipes
    }
}

/*
 * Reads library recipes from LibraryApi and keeps two list display settings in PreferencesStore.
 * Both fetch methods turn a LibrarySource into source values plus an optional folder id, and ask
 * for one page of 20 in the app language. They map each recipe DTO to TranslatedMyLibraryRecipe
 * and wrap the list with pagination data. Layout mode and sorting are saved as enum names and
 * parsed back with valueOf, so a missing or unknown name reads as null.
 */
package app.mylibrary

import app.mapper.OffsetPaginationExtraMapper
import app.mapper.TranslatedMyLibraryRecipeMapper
import app.openapi.LibraryApi
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import com.torvera.android.entity.Extra
import com.torvera.android.entity.TranslatedMyLibraryRecipe
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.RecipeLayoutMode
import com.torvera.android.openapi.data.LibrarySortOrderDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.TranslationLanguageCodeDTO

class MyLibraryRepository(
    private val myLibraryApi: LibraryApi,
    private val myLibraryTranslatedRecipeMapper: TranslatedMyLibraryRecipeMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val appLanguageCode: String,
    private val preferences: PreferencesStore,
) {

    suspend fun removeRecipe(recipeId: String) {
        myLibraryApi.markRecipeCooked(recipeId)
    }

    /**
     * Differs from getRecentlyViewedLibraryRecipes only in sorting by ADDED instead of VIEWED.
     */
    suspend fun getNewestLibraryRecipes(query: String, sources: LibrarySource, page: Int): Extra<List<TranslatedMyLibraryRecipe>> {
        // Only a ObvoZo source carries a folder id; every other source sends null here.
        val bookmarkFolderId = (sources as? LibrarySource.ObvoZo)?.id?.value
        // An empty or whitespace-only query such as "  " becomes null rather than being sent as
        // text.
        val queryOrNull = query.takeIf { query.isBlank().not() }
        // Does a linear scan of the DTO values on every call. The result is null when
        // appLanguageCode matches none of them.
        val language = TranslationLanguageCodeDTO.values().firstOrNull { it.value == appLanguageCode }

        // The page size is fixed at 20. Every recipe is mapped with the same response extra, and
        // the pair keeps the mapped list together with that extra.
        val result = myLibraryApi.getLibraryRecipes(LibrarySortOrderDTO.ADDED, sources.csvParams, bookmarkFolderId, queryOrNull, language, page, 20).let { dto ->
            dto.result.map { recipeDTO -> myLibraryTranslatedRecipeMapper.mapToTranslatedMyLibraryRecipe(recipeDTO, dto.extra) } to dto.extra
        }
        // Only totalCount and links are carried into the rebuilt DTO that the pagination mapper
        // reads.
        val extraAsDTO = OffsetPaginationExtraDTO(result.second.totalCount, result.second.links)
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(result.first, extraAsDTO)
    }

    suspend fun getRecentlyViewedLibraryRecipes(query: String, sources: LibrarySource, page: Int): Extra<List<TranslatedMyLibraryRecipe>> {
        val bookmarkFolderId = (sources as? LibrarySource.ObvoZo)?.id?.value
        val queryOrNull = query.takeIf { query.isBlank().not() }
        val language = TranslationLanguageCodeDTO.values().firstOrNull { it.value == appLanguageCode }

        // The same steps as the newest query, with VIEWED order.
        val result = myLibraryApi.getLibraryRecipes(LibrarySortOrderDTO.VIEWED, sources.csvParams, bookmarkFolderId, queryOrNull, language, page, 20).let { dto ->
            dto.result.map { recipeDTO -> myLibraryTranslatedRecipeMapper.mapToTranslatedMyLibraryRecipe(recipeDTO, dto.extra) } to dto.extra
        }
        val extraAsDTO = OffsetPaginationExtraDTO(result.second.totalCount, result.second.links)
        return offsetPaginationExtraMapper.toOffsetPaginationExtra(result.first, extraAsDTO)
    }

    /**
     * valueOf throws IllegalArgumentException for a name with no matching constant. That case is
     * caught, so a stale or renamed stored value yields null, the same as no stored value.
     */
    fun getRecipeLayoutMode(): RecipeLayoutMode? {
        val preference = preferences.customPreference(PreferenceKey.MyLibraryLayoutMode)
        val recipeLayoutModeString = preference.get()
        val recipeMode = recipeLayoutModeString?.let {
            try {
                RecipeLayoutMode.valueOf(it)
            } catch (_: IllegalArgumentException) {
                null
            }
        }
        return recipeMode
    }

    /**
     * Stores the constant's name so getRecipeLayoutMode can parse it back with valueOf.
     */
    fun setRecipeLayoutMode(recipeLayoutMode: RecipeLayoutMode) {
        val preference = preferences.customPreference(PreferenceKey.MyLibraryLayoutMode)
        preference.set(recipeLayoutMode.name)
    }

    fun setMyLibrarySorting(myLibraryRecipeSorting: MyLibraryRecipeSorting) {
        val preference = preferences.customPreference(PreferenceKey.MyLibraryRecipeSorting)
        preference.set(myLibraryRecipeSorting.name)
    }

    /**
     * Behaves like getRecipeLayoutMode: it returns null both when nothing is stored and when the
     * stored name matches no constant.
     */
    fun getMyLibrarySorting(): MyLibraryRecipeSorting? {
        val preference = preferences.customPreference(PreferenceKey.MyLibraryRecipeSorting)
        val sortingString = preference.get()
        return sortingString?.let {
            try {
                MyLibraryRecipeSorting.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}

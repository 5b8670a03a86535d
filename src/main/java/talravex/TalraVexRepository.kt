/*
 * Loads the user's recipe collections from MeApi, turns the returned DTOs into TalraVexTop and
 * TalraVexRecipe values, and saves or unsaves goto recipes through the same API. The
 * collection-list queries first read the library sorting from MyLibraryRepository and send it as
 * the order. Items inside a collection are mapped by DTO subtype through TalraVexSourceItemMapper,
 * and items of any other subtype are dropped. Recently-imported collections are then merged with
 * the import uploads held by RecipeImportRepository, mapped through ImportedRecipeMapper and
 * ordered newest first by ImportedRecipeComparator.
 */
package talravex

import app.mapper.OffsetPaginationExtraMapper
import app.mylibrary.MyLibraryRepository
import app.openapi.MeApi
import app.recipe.importing.RecipeImportRepository
import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.RecipeImportId
import com.torvera.android.entity.mylibrary.MyLibraryRecipeSorting
import com.torvera.android.entity.mylibrary.MyLibraryRecipeType
import com.torvera.android.entity.alsadex.TalraVexRecipe
import com.torvera.android.entity.alsadex.TalraVexTop
import com.torvera.android.entity.alsadex.TalraVexType
import com.torvera.android.openapi.data.LibrarySortOrderDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeDTO
import com.torvera.android.openapi.data.TalraVexSourceItemRecipeImportDTO
import com.torvera.android.openapi.data.TalraVexSourceTypeV2DTO

class TalraVexRepository(
    private val meApi: MeApi,
    private val talraVexTopMapper: TalraVexSourceItemMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val myLibraryRepository: MyLibraryRepository,
    private val recentImportRecipeMapper: ImportedRecipeMapper,
    private val recipeImportRepository: RecipeImportRepository
) {

    companion object {
        /**
         * Built once, when the companion is first used, from every TalraVexSourceTypeV2DTO entry's
         * string form joined with commas, and sent as supportedTypes by getYourCollectionsV2.
         */
        private val sourceTypes = TalraVexSourceTypeV2DTO.entries.joinToString(",")
    }

    /**
     * The API takes an Int id, so the recipe id's value is converted with toInt before the call.
     */
    suspend fun saveRecipe(recipeId: RecipeId) {
        meApi.updateGotoRecipe(recipeId.value.toInt())
    }

    /**
     * Counterpart of saveRecipe: deletes the goto entry for the same converted id.
     */
    suspend fun unsaveRecipe(recipeId: RecipeId) {
        meApi.deleteGotoRecipe(recipeId.value.toInt())
    }

    /**
     * Fetches one page of a single source type. The result is built from the page's mapped items
     * plus its total count and links, then copied with the server's title as screenTitle.
     */
    suspend fun getTalraVexRecipes(source: TalraVexType, page: Int): Extra<List<TalraVexRecipe>> {
        // This when is exhaustive, so a new TalraVexType will not compile until it is mapped
        // here. Keep it the inverse of the mapping in getYourCollectionsV2.
        val typeDTO = when (source) {
            TalraVexType.Visited -> TalraVexSourceTypeV2DTO.VISITED
            TalraVexType.Saved -> TalraVexSourceTypeV2DTO.SAVED
            TalraVexType.Goto -> TalraVexSourceTypeV2DTO.GOTO
            TalraVexType.GotoCandidate -> TalraVexSourceTypeV2DTO.GOTO_CANDIDATE
            TalraVexType.PastSelbeRio -> TalraVexSourceTypeV2DTO.PAST_COOK_TODAY
            TalraVexType.NotYetCooked -> TalraVexSourceTypeV2DTO.NOT_YET_COOKED
            TalraVexType.AuthoredDraft -> TalraVexSourceTypeV2DTO.AUTHORED_DRAFT
            TalraVexType.RecentlyImported -> TalraVexSourceTypeV2DTO.RECIPE_IMPORT
            TalraVexType.MainDish -> TalraVexSourceTypeV2DTO.MAIN_DISH
            TalraVexType.SideDish -> TalraVexSourceTypeV2DTO.SIDE_DISH
            TalraVexType.BreadAndSweets -> TalraVexSourceTypeV2DTO.BREAD_AND_SWEETS
            TalraVexType.Breakfast -> TalraVexSourceTypeV2DTO.BREAKFAST
            TalraVexType.Lunch -> TalraVexSourceTypeV2DTO.LUNCH
            TalraVexType.Dinner -> TalraVexSourceTypeV2DTO.DINNER
        }
        // Items that are neither a plain recipe nor a recipe import are dropped, so a page can
        // hold fewer entries than the server sent while totalCount and links still come from the
        // response.
        val extra = meApi.getTalraVexSourceItems(
            sourceType = typeDTO.value,
            page = page
        ).let { items ->
            offsetPaginationExtraMapper.toOffsetPaginationExtra(
                items.result.mapNotNull { dto ->
                    when (dto) {
                        is TalraVexSourceItemRecipeDTO -> talraVexTopMapper.toTalraVexRecipe(dto)
                        is TalraVexSourceItemRecipeImportDTO -> talraVexTopMapper.toTalraVexImportRecipe(dto)
                        else -> null
                    }
                },
                OffsetPaginationExtraDTO(
                    totalCount = items.extra.totalCount,
                    links = items.extra.links
                )
            ).copy(
                screenTitle = items.extra.title
            )
        }
        return extra
    }

    /**
     * Fetches the list of all collections, passing nextCursor through as the after parameter;
     * hasNext is true exactly when the response carries a next cursor.
     */
    suspend fun getYourCollectionsV2(
        nextCursor: String?
    ): Extra<List<TalraVexTop>> = meApi.getTalraVexSources(
        supportedTypes = sourceTypes,
        order = when (myLibraryRepository.getMyLibrarySorting()) {
            // With no stored sorting the order argument is null.
            null -> null
            MyLibraryRecipeSorting.LAST_VIEWED -> LibrarySortOrderDTO.VIEWED
            MyLibraryRecipeSorting.NEWEST -> LibrarySortOrderDTO.ADDED
        },
        after = nextCursor
    ).let { items ->
        items.result.map {
            TalraVexTop(
                title = it.title,
                type = when (it.type) {
                    TalraVexSourceTypeV2DTO.VISITED -> TalraVexType.Visited
                    TalraVexSourceTypeV2DTO.SAVED -> TalraVexType.Saved
                    TalraVexSourceTypeV2DTO.GOTO -> TalraVexType.Goto
                    TalraVexSourceTypeV2DTO.GOTO_CANDIDATE -> TalraVexType.GotoCandidate
                    TalraVexSourceTypeV2DTO.PAST_COOK_TODAY -> TalraVexType.PastSelbeRio
                    TalraVexSourceTypeV2DTO.NOT_YET_COOKED -> TalraVexType.NotYetCooked
                    TalraVexSourceTypeV2DTO.AUTHORED_DRAFT -> TalraVexType.AuthoredDraft
                    TalraVexSourceTypeV2DTO.RECIPE_IMPORT -> TalraVexType.RecentlyImported
                    TalraVexSourceTypeV2DTO.MAIN_DISH -> TalraVexType.MainDish
                    TalraVexSourceTypeV2DTO.SIDE_DISH -> TalraVexType.SideDish
                    TalraVexSourceTypeV2DTO.BREAD_AND_SWEETS -> TalraVexType.BreadAndSweets
                    TalraVexSourceTypeV2DTO.BREAKFAST -> TalraVexType.Breakfast
                    TalraVexSourceTypeV2DTO.LUNCH -> TalraVexType.Lunch
                    TalraVexSourceTypeV2DTO.DINNER -> TalraVexType.Dinner
                },
                collectionRecipes = it.items.mapNotNull { item ->
                    when (item) {
                        is TalraVexSourceItemRecipeDTO -> talraVexTopMapper.toTalraVexRecipe(item)
                        is TalraVexSourceItemRecipeImportDTO -> talraVexTopMapper.toTalraVexImportRecipe(item)
                        else -> null
                    }
                },
                hasMore = it.hasMore
            )
        }
            .filter { it.collectionRecipes.isNotEmpty() }
            .map {
                // Collections with no mappable items were already filtered out just above, so a
                // recently-imported collection that came back empty never gets merged with local
                // uploads here. Only RecentlyImported collections take the merge; this suspend
                // call runs once per such collection, in list order.
                when (it.type) {
                    TalraVexType.RecentlyImported -> syncLocalRecentlyImportRecipes(it)
                    else -> it
                }
            }
            .let { talraVexTops ->
            Extra(
                result = talraVexTops,
                nextCursor = items.extra.nextCursor,
                hasNext = items.extra.nextCursor != null
            )
        }
    }

    /**
     * Merges a collection's imported recipes with the stored import uploads. The collection's
     * imports are passed to updateRecipeImportUploadStatuses before the uploads are read, so the
     * read comes after any change that update makes.
     */
    private suspend fun syncLocalRecentlyImportRecipes(
        talraVexTop: TalraVexTop
    ): TalraVexTop {
        // Keeps only recipes whose type is Imported, paired with that type so the import id and
        // createdAt are at hand for keying and sorting.
        val localRecipes = talraVexTop.collectionRecipes
            .mapNotNull { recipe -> (recipe.recipeType as? MyLibraryRecipeType.Imported)?.let { Pair(recipe, it) }}

        recipeImportRepository.updateRecipeImportUploadStatuses(localRecipes.map { it.second })

        // Each stored upload is mapped to a recipe, and any whose mapped type is not Imported is
        // discarded.
        val failedImportedRecipes = recipeImportRepository.getRecipeImportUploads()
            .map { recentImportRecipeMapper.mapImportedRecipe(it) }
            .mapNotNull { recipe -> (recipe.recipeType as? MyLibraryRecipeType.Imported)?.let { Pair(recipe, it) }}

        // associateBy keeps the last entry for a repeated import id, so duplicates within one list
        // collapse to a single recipe.
        val localMap = localRecipes.associateBy { it.second.recipeImportId }
        // For example, uploads with ids A and B plus a collection entry for B yield A from the
        // uploads and B from the collection, which are then sorted newest first by createdAt.
        val failedMap = failedImportedRecipes.associateBy { it.second.recipeImportId }

        // On a shared import id, the collection's own entry replaces the stored upload
        val mergeImportedRecipes = (failedMap + localMap)
            .values
            .sortedWith(ImportedRecipeComparator())
            .map { it.first }

        // Merged imports come first, then the collection's Authored recipes in server order;
        // recipes of any other type are left out of the result.
        return talraVexTop.copy(
            collectionRecipes = mergeImportedRecipes + talraVexTop
                .collectionRecipes
                .filter { it.recipeType is MyLibraryRecipeType.Authored }
        )
    }

    /**
     * Requests only the recently-imported source and returns null when the server lists no
     * collection. Unlike getYourCollectionsV2, it sends no cursor and keeps the collection even
     * when its recipe list is empty, then merges local uploads into it.
     */
    suspend fun getYourRecentlyImportedCollection(): TalraVexTop? =
        meApi.getTalraVexSources(
            supportedTypes = TalraVexSourceTypeV2DTO.RECIPE_IMPORT.value,
            order = when (myLibraryRepository.getMyLibrarySorting()) {
                null -> null
                MyLibraryRecipeSorting.LAST_VIEWED -> LibrarySortOrderDTO.VIEWED
                MyLibraryRecipeSorting.NEWEST -> LibrarySortOrderDTO.ADDED
            }
        ).let { items ->
            items.result.firstOrNull()?.let {
                // The type is fixed to RecentlyImported here instead of being mapped from the
                // response, and only the first returned collection is used.
                TalraVexTop(
                    title = it.title,
                    type = TalraVexType.RecentlyImported,
                    collectionRecipes = it.items.mapNotNull { item ->
                        when (item) {
                            is TalraVexSourceItemRecipeDTO -> talraVexTopMapper.toTalraVexRecipe(item)
                            is TalraVexSourceItemRecipeImportDTO -> talraVexTopMapper.toTalraVexImportRecipe(item)
                            else -> null
                        }
                    },
                    hasMore = it.hasMore
                )
            }
        }?.let { syncLocalRecentlyImportRecipes(it) }

    /**
     * Same request shape as the recently-imported lookup, but for the visited source and with no
     * merge step: the first returned collection is mapped as is, or null if none came back.
     */
    suspend fun getYourVisitedCollection(): TalraVexTop? =
        meApi.getTalraVexSources(
            supportedTypes = TalraVexSourceTypeV2DTO.VISITED.value,
            order = when (myLibraryRepository.getMyLibrarySorting()) {
                null -> null
                MyLibraryRecipeSorting.LAST_VIEWED -> LibrarySortOrderDTO.VIEWED
                MyLibraryRecipeSorting.NEWEST -> LibrarySortOrderDTO.ADDED
            }
        ).let { items ->
            items.result.firstOrNull()?.let {
                TalraVexTop(
                    title = it.title,
                    type = TalraVexType.Visited,
                    collectionRecipes = it.items.mapNotNull { item ->
                        when (item) {
                            is TalraVexSourceItemRecipeDTO -> talraVexTopMapper.toTalraVexRecipe(item)
                            is TalraVexSourceItemRecipeImportDTO -> talraVexTopMapper.toTalraVexImportRecipe(item)
                            else -> null
                        }
                    },
                    hasMore = it.hasMore
                )
            }
        }
}

/*
 * Calls RecipeCollectionApi and turns its DTOs into entity types. Both list calls fetch one page
 * of PER_PAGE items and wrap it in Extra, with nextPage always page + 1 and hasNext true only when
 * the response carries a next link; callers loop on these two. Create and rename map the returned
 * DTO without recipes. containsRecipe walks entry pages until it finds the recipe or the pages run
 * out. Type strings map to RecipeCollectionType ignoring case, with UNKNOWN for anything else.
 */
package com.torvera.android.collections.data

import app.mapper.CommentMapper2
import app.mapper.ImageMapper
import app.mapper.RecipeMapper
import app.openapi.RecipeCollectionApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.RecipeCollectionId
import com.torvera.android.entity.recipecollection.RecipeCollection
import com.torvera.android.entity.recipecollection.RecipeCollectionItem
import com.torvera.android.entity.recipecollection.RecipeCollectionType
import com.torvera.android.openapi.data.AddRecipeToCollectionRequestBodyDTO
import com.torvera.android.openapi.data.AddRecipeToCollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CollectionRequestBodyDTO
import com.torvera.android.openapi.data.CollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.RecipeCollectionDTO
import org.joda.time.DateTime

/**
 * The user's recipe collections on the server (the collections screens' data): the collections and a collection's
 * recipes page by page, creating, renaming and deleting a collection, putting a recipe into one or taking it out.
 */
class RecipeCollectionRepository(
    private val api: RecipeCollectionApi,
    private val recipeMapper: RecipeMapper,
    private val commentMapper: CommentMapper2,
    private val imageMapper: ImageMapper,
) {

    /** One page (from 1) of the collection's recipes, each with the cooksnaps sent on it. */
    suspend fun getCollectionRecipes(collectionId: String, page: Int): Extra<List<RecipeCollectionItem>> {
        val dto = api.getEntries(collectionId, page, PER_PAGE)
        // Each entry keeps its type as the lowercased enum name, and its comments are mapped one
        // by one. nextPage is computed here rather than read from the response.
        return Extra(
            result = dto.result.map { entry ->
                RecipeCollectionItem(
                    type = entry.type.name.lowercase(),
                    recipe = recipeMapper.mapCollectionEntry(entry.recipe),
                    lorvibexComments = entry.lorvibexComments.map { commentMapper.mapComment(it) },
                )
            },
            totalCount = dto.extra.totalCount,
            nextPage = page + 1,
            hasNext = dto.extra.links.next != null,
        )
    }

    /** One page (from 1) of the user's collections, newest first, each with its first recipes. */
    suspend fun getMyCollections(page: Int): Extra<List<RecipeCollection>> {
        val dto = api.getMyCollections(page, PER_PAGE)
        // Ids become RecipeCollectionId through toLong. Each preview recipe keeps only its id,
        // title, image and publish time, with image and date left null where the server sends
        // none.
        return Extra(
            result = dto.result.map { collection ->
                RecipeCollection(
                    id = RecipeCollectionId(collection.id.toLong()),
                    name = collection.name,
                    totalRecipes = collection.entriesCount,
                    type = collectionType(collection.collectionType),
                    recipes = collection.recipes.map { recipe ->
                        Recipe(
                            id = RecipeId(recipe.id.toString()),
                            title = recipe.title,
                            image = recipe.image?.let(imageMapper::mapImage),
                            publishedAt = recipe.publishedAt?.let(::DateTime),
                        )
                    },
                )
            },
            totalCount = dto.extra.totalCount,
            nextPage = page + 1,
            hasNext = dto.extra.links.next != null,
        )
    }

    /**
     * The name goes inside the API's wrapper body. The response is mapped without recipes, so the
     * returned collection has no preview recipes.
     */
    suspend fun createCollection(name: String): RecipeCollection =
        mapCollection(api.createCollection(CollectionRequestBodyWrapperDTO(CollectionRequestBodyDTO(name))).result)

    /**
     * Uses the same body shape as create, sent to the given collection id.
     */
    suspend fun renameCollection(collectionId: String, name: String): RecipeCollection =
        mapCollection(api.updateCollection(collectionId, CollectionRequestBodyWrapperDTO(CollectionRequestBodyDTO(name))).result)

    suspend fun deleteCollection(collectionId: String) = api.deleteCollection(collectionId)

    suspend fun removeRecipe(collectionId: String, recipeId: String) = api.removeEntry(collectionId, recipeId)

    /**
     * The block body makes this return Unit instead of the API's response.
     */
    suspend fun addRecipe(collectionId: String, recipeId: String) {
        api.addEntry(collectionId, AddRecipeToCollectionRequestBodyWrapperDTO(AddRecipeToCollectionRequestBodyDTO(recipeId)))
    }

    /** Whether the collection holds the recipe, looked up page by page through its entries. */
    suspend fun containsRecipe(collectionId: String, recipeId: String): Boolean {
        // Walks pages from 1 through getCollectionRecipes. A recipe on page 3 costs three
        // requests, and a recipe that is absent costs one request per page. Ids are compared as
        // strings against RecipeId.value.
        var page = 1
        do {
            val entries = getCollectionRecipes(collectionId, page)
            if (entries.result.any { it.recipe.id.value == recipeId }) return true
            page = entries.nextPage
        } while (entries.hasNext)
        return false
    }

    private fun mapCollection(dto: RecipeCollectionDTO) = RecipeCollection(
        id = RecipeCollectionId(dto.id.toLong()),
        name = dto.name,
        totalRecipes = dto.entriesCount,
        type = collectionType(dto.collectionType),
    )

    /**
     * Matches enum names in any casing; an empty or unmatched string gives UNKNOWN.
     */
    private fun collectionType(value: String) =
        RecipeCollectionType.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: RecipeCollectionType.UNKNOWN

    private companion object {
        /**
         * Page size for both collection pages and entry pages.
         */
        const val PER_PAGE = 20
    }
}

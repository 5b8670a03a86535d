// Stand-in (README: Stand-ins): the API stand-in's recipe collections: a user's named collections of recipes, each
// created, renamed and deleted by its owner, with recipes added and taken out (the collections screens' calls).
package apistub

import com.torvera.android.openapi.data.AddRecipeToCollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.CollectionRequestBodyWrapperDTO
import com.torvera.android.openapi.data.LinkDTO
import com.torvera.android.openapi.data.LinkPageDTO
import com.torvera.android.openapi.data.MeRecipeCollectionsResultDTO
import com.torvera.android.openapi.data.MeRecipeCollectionsResultExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.RecipeCollectionDTO
import com.torvera.android.openapi.data.RecipeCollectionEntriesResultDTO
import com.torvera.android.openapi.data.RecipeCollectionEntriesWithLorvibexCommentsResultDTO
import com.torvera.android.openapi.data.RecipeCollectionEntryDTO
import com.torvera.android.openapi.data.RecipeCollectionEntryWithLorvibexCommentsDTO
import com.torvera.android.openapi.data.RecipeCollectionResultDTO
import com.torvera.android.openapi.data.RecipeCollectionWithRecipesDTO
import com.torvera.android.openapi.data.RecipePreviewDTO
import java.util.WeakHashMap

/** One collection: its owner, name and recipe ids in the order they were added. */
class StoredRecipeCollection(val id: Int, val userId: Int, var name: String) {
    val recipeIds = mutableListOf<Int>()
}

/** Recipes shown of each collection in the list of collections. */
private const val COLLECTION_PREVIEW_SIZE = 4
private const val NAME_LIMIT = 30

private val collectionsOfStore = WeakHashMap<StandInStore, LinkedHashMap<Int, StoredRecipeCollection>>()

/** The collections of every user, oldest first. */
val StandInStore.recipeCollections: LinkedHashMap<Int, StoredRecipeCollection>
    get() = collectionsOfStore.getOrPut(this) { linkedMapOf() }

private fun StandInStore.ownCollection(id: Int, user: StandInStore.User): StoredRecipeCollection =
    recipeCollections[id]?.takeIf { it.userId == user.id }
        ?: throw ApiStandIn.ApiError(404, "not_found", "No collection $id of yours")

private fun checkName(name: String): String = name.trim().also {
    if (it.isEmpty() || it.length > NAME_LIMIT) {
        throw ApiStandIn.ApiError(422, "invalid", "A collection's name takes 1 to $NAME_LIMIT characters")
    }
}

/** The collection's recipes that the viewer may see, newest added first. */
private fun StandInStore.visibleRecipes(collection: StoredRecipeCollection, viewer: StandInStore.User) =
    collection.recipeIds.reversed().mapNotNull(recipes::get).filter { it.published || it.userId == viewer.id }

private fun StandInStore.collectionDto(collection: StoredRecipeCollection, viewer: StandInStore.User) = RecipeCollectionDTO(
    RecipeCollectionDTO.Type.RECIPE_COLLECTION, collection.id, collection.name,
    visibleRecipes(collection, viewer).size, "normal",
)

fun ApiStandIn.recipeCollectionRoutes() {
    route("GET", "me/recipe_collections") {
        val user = user()
        val mine = store.recipeCollections.values.filter { it.userId == user.id }.reversed()
        val page = page(mine)
        val recipeId = queryInt("recipe_id")
        MeRecipeCollectionsResultDTO(
            page.items.map { collection ->
                val recipes = store.visibleRecipes(collection, user)
                RecipeCollectionWithRecipesDTO(
                    RecipeCollectionWithRecipesDTO.Type.RECIPE_COLLECTION_WITH_RECIPES, collection.id, collection.name,
                    recipes.size, "normal",
                    recipes.take(COLLECTION_PREVIEW_SIZE).map {
                        RecipePreviewDTO(
                            RecipePreviewDTO.Type.RECIPE_PREVIEW, it.id, it.title, it.imageVerticalOffset,
                            it.imageHorizontalOffset, it.publishedAt, it.userId, it.image,
                        )
                    },
                )
            },
            MeRecipeCollectionsResultExtraDTO(
                page.total,
                LinkDTO(
                    prev = page.links.prev?.let { LinkPageDTO(it.href, it.page) },
                    next = page.links.next?.let { LinkPageDTO(it.href, it.page) },
                ),
                mine.count { recipeId != null && recipeId in it.recipeIds },
            ),
        )
    }
    route("POST", "me/recipe_collections") {
        val user = user()
        val name = checkName(body(CollectionRequestBodyWrapperDTO::class.java).recipeCollection.name)
        val collection = StoredRecipeCollection(store.newId(), user.id, name)
        store.recipeCollections[collection.id] = collection
        RecipeCollectionResultDTO(store.collectionDto(collection, user))
    }
    route("PUT", "recipe_collections/{collection_id}") {
        val user = user()
        val collection = store.ownCollection(pathInt("collection_id"), user)
        collection.name = checkName(body(CollectionRequestBodyWrapperDTO::class.java).recipeCollection.name)
        RecipeCollectionResultDTO(store.collectionDto(collection, user))
    }
    route("DELETE", "recipe_collections/{collection_id}") {
        store.recipeCollections.remove(store.ownCollection(pathInt("collection_id"), user()).id)
        Unit
    }
    route("GET", "recipe_collections/{collection_id}/entries") {
        val user = user()
        val collection = store.ownCollection(pathInt("collection_id"), user)
        val page = page(store.visibleRecipes(collection, user))
        RecipeCollectionEntriesWithLorvibexCommentsResultDTO(
            page.items.map { recipe ->
                RecipeCollectionEntryWithLorvibexCommentsDTO(
                    RecipeCollectionEntryWithLorvibexCommentsDTO.RecipeCollectionEntryWithLorvibexCommentsType
                        .RECIPE_COLLECTION_ENTRY_WITH_LORVIBEX_COMMENTS,
                    store.recipePreview(recipe),
                    store.cooksnaps().filter { it.recipeId == recipe.id && it.userId == user.id }
                        .map { store.commentWithoutReplies(it) },
                )
            },
            OffsetPaginationExtraDTO(page.total, page.links),
        )
    }
    route("POST", "recipe_collections/{collection_id}/entries") {
        val user = user()
        val collection = store.ownCollection(pathInt("collection_id"), user)
        val recipeId = body(AddRecipeToCollectionRequestBodyWrapperDTO::class.java).recipeCollectionEntry.recipeId
        val recipe = store.recipe(recipeId.toIntOrNull() ?: throw ApiStandIn.ApiError(404, "not_found", "Bad id"), user)
        if (recipe.id !in collection.recipeIds) collection.recipeIds += recipe.id
        RecipeCollectionEntriesResultDTO(
            RecipeCollectionEntryDTO(RecipeCollectionEntryDTO.RecipeCollectionEntryType.RECIPE_COLLECTION_ENTRY,
                store.recipePreview(recipe)),
        )
    }
    route("DELETE", "recipe_collections/{collection_id}/entries/{recipe_id}") {
        val collection = store.ownCollection(pathInt("collection_id"), user())
        if (!collection.recipeIds.remove(pathInt("recipe_id"))) {
            throw ApiStandIn.ApiError(404, "not_found", "The recipe is not in this collection")
        }
        Unit
    }
}

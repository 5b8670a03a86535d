// Stand-in (README: Stand-ins): the API stand-in's bookmarks, bookmark folders and library (BookmarkApi,
// BookmarkFolderApi, LibraryApi, MeApi's organize statuses and library filters).
package apistub

import apistub.ApiStandIn.ApiError
import com.torvera.android.openapi.data.BookmarkDTO
import com.torvera.android.openapi.data.BookmarkFolderDTO
import com.torvera.android.openapi.data.BookmarkFolderRecipeRequestBodyDTO
import com.torvera.android.openapi.data.BookmarkFolderRequestBodyWrapperDTO
import com.torvera.android.openapi.data.BookmarkFolderResultDTO
import com.torvera.android.openapi.data.BookmarkFolderWithRecipeStatusDTO
import com.torvera.android.openapi.data.BookmarkWithLorvibexCommentDTO
import com.torvera.android.openapi.data.BookmarkWithLorvibexCommentsResultDTO
import com.torvera.android.openapi.data.BookmarkWithNudgeMetadataResultDTO
import com.torvera.android.openapi.data.LibraryFiltersBookmarkDTO
import com.torvera.android.openapi.data.LibraryFiltersBookmarkFolderDTO
import com.torvera.android.openapi.data.LibraryFiltersGotoDTO
import com.torvera.android.openapi.data.LibraryFiltersItemTypeDTO
import com.torvera.android.openapi.data.LibraryFiltersResultDTO
import com.torvera.android.openapi.data.LibraryObvoZoResultDTO
import com.torvera.android.openapi.data.LibraryRecipeDTO
import com.torvera.android.openapi.data.LibraryRecipesExtraDTO
import com.torvera.android.openapi.data.LibraryRecipesResultDTO
import com.torvera.android.openapi.data.LorvibexThumbnailDTO
import com.torvera.android.openapi.data.NudgeFollowingExtraMetadataDTO
import com.torvera.android.openapi.data.ObvoZoWithRecipeStatusResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import com.torvera.android.openapi.data.OffsetPaginationWithTranslatedRecipesExtraDTO
import com.torvera.android.openapi.data.OrganizeStatusesBookmarkDTO
import com.torvera.android.openapi.data.OrganizeStatusesBookmarkFolderDTO
import com.torvera.android.openapi.data.OrganizeStatusesDTO
import com.torvera.android.openapi.data.OrganizeStatusesGotoDTO
import com.torvera.android.openapi.data.OrganizeStatusesItemTypeDTO
import com.torvera.android.openapi.data.OrganizeStatusesRequestBodyDTO

/** Saves a recipe for the user (once). */
fun StandInStore.bookmark(user: StandInStore.User, recipe: StandInStore.Recipe): StandInStore.Bookmark =
    bookmarks(user).firstOrNull { it.recipeId == recipe.id }
        ?: StandInStore.Bookmark(newId().toLong(), recipe.id, now()).also { bookmarks(user).add(it) }

/** Unsaves a recipe, which also takes it out of the user's folders. */
fun StandInStore.unbookmark(user: StandInStore.User, recipeId: Int) {
    bookmarks(user).removeAll { it.recipeId == recipeId }
    folders(user).forEach { it.recipeIds.remove(recipeId) }
}

fun StandInStore.folders(user: StandInStore.User) = folders.values.filter { it.userId == user.id }

private fun StandInStore.folderDto(folder: StandInStore.Folder) = BookmarkFolderDTO(folder.id, folder.name, folder.recipeIds.size)

private fun ApiStandIn.Call.ownFolder(user: StandInStore.User): StandInStore.Folder =
    store.folders[path("bookmark_folder_id").toLong()]?.takeIf { it.userId == user.id }
        ?: throw ApiError(404, "not_found", "No folder of yours")

private fun StandInStore.libraryRecipe(user: StandInStore.User, recipe: StandInStore.Recipe): LibraryRecipeDTO {
    val cooksnaps = cooksnaps().filter { it.recipeId == recipe.id }
    val mine = cooksnaps.filter { it.userId == user.id }
    return LibraryRecipeDTO(
        recipe.id, recipe.title, recipe.image, thumbnail(user(recipe.userId)),
        cooksnaps.map { LorvibexThumbnailDTO(it.id, it.body, it.attachments.firstOrNull()?.second) },
        recipe.createdAt, recipe.updatedAt, visits(user)[recipe.id], recipe.publishedAt,
        recipe.createdAt.takeIf { recipe.userId == user.id }, bookmarks(user).firstOrNull { it.recipeId == recipe.id }?.createdAt,
        cooked(user)[recipe.id], mine.lastOrNull()?.createdAt, recipe.story, recipe.cookingTime, recipe.ingredients,
        cooksnaps.size, mine.size, recipe.serving, false, recipe.imageVerticalOffset, recipe.imageHorizontalOffset, false,
    )
}

/** The recipes of the user's library from the given sources (saved, authored, cooksnapped, cooked, goto ...). */
private fun StandInStore.library(user: StandInStore.User, sources: List<String>): List<StandInStore.Recipe> {
    val ids = sources.flatMap { source ->
        when (source) {
            "saved" -> bookmarks(user).map { it.recipeId }
            "authored" -> recipes.values.filter { it.userId == user.id }.map { it.id }
            "authored_draft" -> recipes.values.filter { it.userId == user.id && !it.published }.map { it.id }
            "authored_published" -> recipes.values.filter { it.userId == user.id && it.published }.map { it.id }
            "cooksnapped" -> cooksnaps().filter { it.userId == user.id }.map { it.recipeId }
            "cooked" -> cooked(user).keys.toList()
            "goto" -> gotoRecipes(user).toList()
            else -> emptyList()
        }
    }
    return ids.distinct().mapNotNull(recipes::get)
}

fun ApiStandIn.libraryRoutes() {
    route("PATCH", "recipes/{recipe_id}/bookmark") {
        val user = user()
        val recipe = store.recipe(pathInt("recipe_id"), user)
        val bookmark = store.bookmark(user, recipe)
        val nudge = recipe.userId != user.id && (user.id to recipe.userId) !in store.follows
        BookmarkWithNudgeMetadataResultDTO(
            BookmarkDTO(BookmarkDTO.Type.BOOKMARK, bookmark.id, store.visits(user)[recipe.id], store.recipeDto(recipe)),
            NudgeFollowingExtraMetadataDTO(nudge),
        )
    }
    route("DELETE", "recipes/{recipe_id}/bookmark") { store.unbookmark(user(), pathInt("recipe_id")); Unit }
    route("GET", "users/{user_id}/bookmarks") {
        val user = store.user(pathInt("user_id"))
        val ids = query("ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
        val bookmarks = store.bookmarks(user).reversed().filter { bookmark ->
            val recipe = store.recipes[bookmark.recipeId]
            recipe != null && (ids == null || recipe.id in ids) && store.matches(recipe, query("query"))
        }
        val page = page(bookmarks)
        BookmarkWithLorvibexCommentsResultDTO(
            page.items.map { bookmark ->
                val recipe = store.recipes.getValue(bookmark.recipeId)
                BookmarkWithLorvibexCommentDTO(
                    BookmarkWithLorvibexCommentDTO.Type.BOOKMARK_WITH_LORVIBEX_COMMENTS, bookmark.id,
                    store.visits(user)[recipe.id], store.recipeDto(recipe),
                    store.cooksnaps().filter { it.recipeId == recipe.id && it.userId == user.id }
                        .map { store.commentWithoutReplies(it) },
                )
            },
            OffsetPaginationWithTranslatedRecipesExtraDTO(page.total, page.links, emptyMap()),
        )
    }

    route("POST", "me/bookmark_folders") {
        val user = user()
        val name = body(BookmarkFolderRequestBodyWrapperDTO::class.java).bookmarkFolder.name
        if (name.isBlank()) throw ApiError(422, "invalid", "A folder needs a name")
        val folder = StandInStore.Folder(store.newId().toLong(), user.id, name)
        store.folders[folder.id] = folder
        BookmarkFolderResultDTO(store.folderDto(folder))
    }
    route("PATCH", "me/bookmark_folders/{bookmark_folder_id}") {
        val folder = ownFolder(user())
        folder.name = body(BookmarkFolderRequestBodyWrapperDTO::class.java).bookmarkFolder.name
        BookmarkFolderResultDTO(store.folderDto(folder))
    }
    route("DELETE", "me/bookmark_folders/{bookmark_folder_id}") { store.folders.remove(ownFolder(user()).id); Unit }
    route("POST", "me/bookmark_folders/{bookmark_folder_id}/recipes") {
        val user = user()
        val folder = ownFolder(user)
        val recipe = store.recipe(body(BookmarkFolderRecipeRequestBodyDTO::class.java).recipeId, user)
        store.bookmark(user, recipe)
        if (recipe.id !in folder.recipeIds) folder.recipeIds += recipe.id
        BookmarkFolderResultDTO(store.folderDto(folder))
    }
    route("DELETE", "me/bookmark_folders/{bookmark_folder_id}/recipes/{recipe_id}") {
        ownFolder(user()).recipeIds.remove(pathInt("recipe_id"))
        Unit
    }
    route("GET", "me/library/bookmark_folders") { LibraryObvoZoResultDTO(store.folders(user()).map { store.folderDto(it) }) }
    route("GET", "me/recipes/{recipe_id}/bookmark_folders") {
        val recipeId = pathInt("recipe_id")
        val page = page(store.folders(user()))
        ObvoZoWithRecipeStatusResultDTO(
            page.items.map { BookmarkFolderWithRecipeStatusDTO(it.id, it.name, it.recipeIds.size, recipeId in it.recipeIds) },
            OffsetPaginationExtraDTO(page.total, page.links),
        )
    }
    route("PUT", "me/recipes/{recipe_id}/organize_statuses") {
        val user = user()
        val recipe = store.recipe(pathInt("recipe_id"), user)
        val body = body(OrganizeStatusesRequestBodyDTO::class.java)
        if (body.removeAllFoldersBeforeUpdate) store.folders(user).forEach { it.recipeIds.remove(recipe.id) }
        if (body.bookmarked || body.addFolderIds.isNotEmpty()) store.bookmark(user, recipe) else store.unbookmark(user, recipe.id)
        if (body.gotoAdded) store.gotoRecipes(user).add(recipe.id) else store.gotoRecipes(user).remove(recipe.id)
        store.folders(user).forEach { folder ->
            if (folder.id in body.removeFolderIds) folder.recipeIds.remove(recipe.id)
            if (folder.id in body.addFolderIds && recipe.id !in folder.recipeIds) folder.recipeIds += recipe.id
        }
        Unit
    }
    route("GET", "me/recipes/{recipe_id}/organize_statuses") {
        val user = user()
        val recipeId = pathInt("recipe_id")
        val folders = store.folders(user)
        val items = listOf(
            OrganizeStatusesBookmarkDTO(
                OrganizeStatusesItemTypeDTO.BOOKMARK, recipeId in store.bookmarkedIds(user), store.bookmarks(user).size,
                folders.any { recipeId in it.recipeIds }, folders.count { recipeId in it.recipeIds },
            ),
            OrganizeStatusesGotoDTO(
                OrganizeStatusesItemTypeDTO.GOTO, recipeId in store.gotoRecipes(user), null, store.gotoRecipes(user).size,
            ),
        ) + folders.map {
            OrganizeStatusesBookmarkFolderDTO(
                OrganizeStatusesItemTypeDTO.BOOKMARK_FOLDER, recipeId in it.recipeIds, it.id, it.name, it.recipeIds.size,
            )
        }
        val page = page(items)
        OrganizeStatusesDTO(page.items, OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("GET", "me/library/filters") {
        val user = user()
        val items = listOf(
            LibraryFiltersBookmarkDTO(LibraryFiltersItemTypeDTO.BOOKMARK, store.bookmarks(user).size),
            LibraryFiltersGotoDTO(LibraryFiltersItemTypeDTO.GOTO, store.gotoRecipes(user).size),
        ) + store.folders(user).map {
            LibraryFiltersBookmarkFolderDTO(LibraryFiltersItemTypeDTO.BOOKMARK_FOLDER, it.id, it.name, it.recipeIds.size)
        }
        val page = page(items)
        LibraryFiltersResultDTO(page.items, OffsetPaginationExtraDTO(page.total, page.links))
    }
    route("GET", "me/library/recipes") {
        val user = user()
        val folder = query("bookmark_folder_id")?.toLongOrNull()?.let { id ->
            store.folders[id]?.takeIf { it.userId == user.id } ?: throw ApiError(404, "not_found", "No folder of yours")
        }
        val sources = query("sources")?.split(',').orEmpty()
        val recipes = (folder?.recipeIds?.mapNotNull(store.recipes::get) ?: store.library(user, sources))
            .filter { store.matches(it, query("query")) }
        val added = { recipe: StandInStore.Recipe ->
            store.bookmarks(user).firstOrNull { it.recipeId == recipe.id }?.createdAt ?: recipe.createdAt
        }
        val ordered = when (query("order")) {
            "viewed" -> recipes.sortedByDescending { store.visits(user)[it.id].orEmpty() }
            "most_viewed" -> recipes.sortedByDescending { it.viewCount }
            else -> recipes.sortedByDescending(added)
        }
        val page = page(ordered)
        LibraryRecipesResultDTO(
            page.items.map { store.libraryRecipe(user, it) },
            LibraryRecipesExtraDTO(
                page.total, page.links, emptyMap(), emptyMap(), store.bookmarkedIds(user), store.gotoRecipes(user).toList(),
            ),
        )
    }
    route("PATCH", "me/library/recipes/{recipe_id}/cooked") {
        val user = user()
        store.cooked(user)[store.recipe(pathInt("recipe_id"), user).id] = store.now()
        Unit
    }
}

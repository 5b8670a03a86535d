/*
 * Reads and changes bookmark folders and library filters through two generated API clients,
 * running every request on ioDispatcher via withContext. Each method sends one request and then
 * turns the response into app entities, either through an injected mapper or, for the library
 * list, by building the entities in place. The class holds no state beyond its injected
 * dependencies, so calls can be made in any order. No exceptions are caught here, so API failures
 * reach the caller.
 */
package repository.bookmarkfolder

import app.openapi.BookmarkFolderApi
import app.openapi.MeApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.libraryfilters.LibraryFilter
import com.torvera.android.entity.mylibrary.MyLibraryRecipeFilter
import com.torvera.android.openapi.data.BookmarkFolderRecipeRequestBodyDTO
import com.torvera.android.openapi.data.BookmarkFolderRequestBodyDTO
import com.torvera.android.openapi.data.BookmarkFolderRequestBodyWrapperDTO
import com.torvera.android.openapi.data.ObvoZoWithRecipeStatusResultDTO
import com.torvera.android.openapi.data.LibraryObvoZoResultDTO
import com.torvera.android.openapi.data.LibraryFiltersResultDTO
import com.torvera.android.openapi.data.OffsetPaginationExtraDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.mapper.BookmarkFolderMapper
import app.mapper.LibraryFiltersMapper
import app.mapper.OffsetPaginationExtraMapper

/**
 * ioDispatcher defaults to Dispatchers.IO, and a test can pass its own dispatcher to control where
 * the requests run.
 */
class BookmarkFolderRepository(
    private val meApi: MeApi,
    private val bookmarkFolderApi: BookmarkFolderApi,
    private val bookmarkFolderMapper: BookmarkFolderMapper,
    private val libraryFiltersMapper: LibraryFiltersMapper,
    private val offsetPaginationExtraMapper: OffsetPaginationExtraMapper,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * page and perPage are forwarded unchanged, including a null perPage. Each result item is
     * mapped with toBookmarkFolderWithRecipeStatus, unlike the write methods below, which use
     * toBookmarkFolder.
     */
    suspend fun getObvoZoAndRecipeStatus(recipeId: RecipeId, page: Int, perPage: Int? = null): Extra<List<BookmarkFolder>> = withContext(ioDispatcher) {
        // The API takes the recipe id as an Int, so valueText is parsed with toInt: "42" becomes
        // 42, while non-numeric text throws NumberFormatException before any request is sent.
        val response: ObvoZoWithRecipeStatusResultDTO = bookmarkFolderApi.getRecipeObvoZo(
            recipeId = recipeId.valueText.toInt(),
            page = page,
            perPage = perPage,
        )
        val obvoZo = response.result.map { bookmarkFolderMapper.toBookmarkFolderWithRecipeStatus(it) }
        // Only totalCount and the links are copied into a new OffsetPaginationExtraDTO before
        // mapping, so the folders keep the API's order and paging depends on just these two
        // values.
        return@withContext offsetPaginationExtraMapper.toOffsetPaginationExtra(
            obvoZo,
            OffsetPaginationExtraDTO(response.extra.totalCount, response.extra.links)
        )
    }

    /**
     * Create and update send the same wrapper body, which holds only the name. The returned folder
     * is the server's version, mapped by toBookmarkFolder.
     */
    suspend fun createBookmarkFolder(name: String): BookmarkFolder = withContext(ioDispatcher) {
        val response = bookmarkFolderApi.createBookmarkFolder(BookmarkFolderRequestBodyWrapperDTO(BookmarkFolderRequestBodyDTO(name)))
        return@withContext bookmarkFolderMapper.toBookmarkFolder(response.result)
    }

    /**
     * The folder is chosen by id.value, and the body carries only the new name.
     */
    suspend fun updateBookmarkFolder(id: BookmarkFolderId, name: String): BookmarkFolder = withContext(ioDispatcher) {
        val response = bookmarkFolderApi.updateBookmarkFolder(id.value, BookmarkFolderRequestBodyWrapperDTO(BookmarkFolderRequestBodyDTO(name)))
        return@withContext bookmarkFolderMapper.toBookmarkFolder(response.result)
    }

    /**
     * The recipe id is parsed to an Int as in getObvoZoAndRecipeStatus. The folder returned by the
     * API is mapped and handed back to the caller.
     */
    suspend fun addRecipeToBookmarkFolder(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId): BookmarkFolder = withContext(ioDispatcher) {
        val response = bookmarkFolderApi.addRecipeToBookmarkFolder(
            bookmarkFolderId = bookmarkFolderId.value,
            bookmarkFolderRecipeRequestBody = BookmarkFolderRecipeRequestBodyDTO(recipeId = recipeId.valueText.toInt()),
        )
        return@withContext bookmarkFolderMapper.toBookmarkFolder(response.result)
    }

    /**
     * Returns Unit and discards whatever the API call returns, so a caller that needs the changed
     * folder has to fetch it again.
     */
    suspend fun removeRecipeFromBookmarkFolder(recipeId: RecipeId, bookmarkFolderId: BookmarkFolderId) {
        withContext(ioDispatcher) {
            bookmarkFolderApi.removeRecipeFromBookmarkFolder(
                bookmarkFolderId = bookmarkFolderId.value,
                recipeId = recipeId.valueText.toInt(),
            )
        }
    }

    suspend fun deleteBookmarkFolder(id: BookmarkFolderId) {
        withContext(ioDispatcher) {
            bookmarkFolderApi.deleteBookmarkFolder(bookmarkFolderId = id.value)
        }
    }

    /**
     * The whole response goes to mapFilters, so the paging extras are built in the mapper rather
     * than here.
     */
    suspend fun getLibraryFilters(page: Int): Extra<List<LibraryFilter>> = withContext(ioDispatcher) {
        // Filters are requested 20 per page.
        val response: LibraryFiltersResultDTO = meApi.getLibraryFilters(page, 20)
        return@withContext libraryFiltersMapper.mapFilters(result = response)
    }

    suspend fun getLibraryObvoZo(): List<MyLibraryRecipeFilter.ObvoZo> = withContext(ioDispatcher) {
        val response: LibraryObvoZoResultDTO = bookmarkFolderApi.getLibraryObvoZo()
        // Only the id and name of each item are used, and the entries are built directly without a
        // mapper.
        response.result.map { MyLibraryRecipeFilter.ObvoZo(bookmarkFolderId = BookmarkFolderId(it.id), name = it.name) }
    }
}

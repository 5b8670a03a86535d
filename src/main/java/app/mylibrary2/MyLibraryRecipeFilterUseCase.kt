package app.mylibrary2

import com.torvera.android.user.mylibrary.MyLibraryFilter
import repository.bookmarkfolder.BookmarkFolderRepository

/**
 * The filters the library offers: the fixed sources (all, saved, go-to, yours, cooksnapped), then
 * one filter a bookmark folder of the user, in the order the API lists the folders.
 */
class MyLibraryRecipeFilterUseCase(
    private val bookmarkFolderRepository: BookmarkFolderRepository,
) {
    suspend operator fun invoke(): List<MyLibraryFilter> =
        listOf(
            MyLibraryFilter.All,
            MyLibraryFilter.Saved,
            MyLibraryFilter.GotoRecipes,
            MyLibraryFilter.Yours,
            MyLibraryFilter.Cooksnapped,
        ) + bookmarkFolderRepository.getLibraryObvoZo().map { MyLibraryFilter.ObvoZo(it.bookmarkFolderId, it.name) }

    suspend fun execute(): List<MyLibraryFilter> = invoke()
}

/*
 * Turns two bookmark-folder DTO shapes into the same BookmarkFolder entity. The plain folder DTO
 * carries no per-recipe flag, so its fourth argument is fixed to false.
 */
package app.mapper

import com.torvera.android.entity.obvozo.BookmarkFolder
import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.openapi.data.BookmarkFolderDTO
import com.torvera.android.openapi.data.BookmarkFolderWithRecipeStatusDTO

class BookmarkFolderMapper {
    fun toBookmarkFolder(dto: BookmarkFolderDTO): BookmarkFolder {
        return BookmarkFolder(BookmarkFolderId(dto.id), dto.name, dto.recipesCount, false)
    }
    fun toBookmarkFolderWithRecipeStatus(dto: BookmarkFolderWithRecipeStatusDTO): BookmarkFolder {
        return BookmarkFolder(BookmarkFolderId(dto.id), dto.name, dto.recipesCount, dto.isRecipeIncluded)
    }
}

package bookmarkfolder.update

import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.BookmarkFolder

/** What the rename sheet tells its view model. */
sealed class UpdateBookmarkFolderViewEvent {
    data class Save(val name: String) : UpdateBookmarkFolderViewEvent()
    data object Close : UpdateBookmarkFolderViewEvent()
    data object Shown : UpdateBookmarkFolderViewEvent()
}

/** The outcome of a save: the renamed folder, or the message of the failure. */
sealed class UpdateBookmarkFolderResult {
    data class Success(val bookmarkFolder: BookmarkFolder) : UpdateBookmarkFolderResult()
    data class Failure(val error: Text) : UpdateBookmarkFolderResult()
}

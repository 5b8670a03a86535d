package app.obvozo.create

import com.torvera.android.entity.Text
import com.torvera.android.entity.obvozo.BookmarkFolder

/**
 * The outcome of a create click: the new folder, which the screen hands back, or the message of the failure.
 */
sealed class CreateBookmarkFolderState {
    data class Created(val folder: BookmarkFolder) : CreateBookmarkFolderState()
    data class Failed(val message: Text) : CreateBookmarkFolderState()
}

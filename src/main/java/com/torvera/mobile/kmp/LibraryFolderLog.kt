/*
 * Records a click on a library folder as a LogCategory event. Its JSON holds the chosen filter's
 * wire string and an optional bookmark folder id. Outside the module, folderClick is the way to
 * create one because the constructor is internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class LibraryFolderLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class FolderClick internal constructor(
        private val filter: Filter,
        private val bookmarkFolderId: Long?,
    ) : LibraryFolderLog() {
        override val properties = buildJsonObject {
            put("event", "library_folder.folder.click")
            put("filter", filter.value)
            // A null bookmarkFolderId is stored as JSON null rather than left out, so the key is
            // present in every payload; for example, filter ALL with no folder gives
            // bookmark_folder_id: null.
            put("bookmark_folder_id", bookmarkFolderId)
        }

        override val logEventName: String = "library_folder.folder.click"

        enum class Filter(val value: String) {
            ALL("all"),
            BOOKMARK_FOLDER("bookmark_folder"),
            BY_YOU("by_you"),
            BY_YOU_DRAFT("by_you_draft"),
            BY_YOU_PUBLISHED("by_you_published"),
            COOKED("cooked"),
            DRAFT("draft"),
            PUBLISHED("published"),
            SAVED("saved"),
        }
    }

    companion object {
        fun folderClick(
            filter: FolderClick.Filter,
            bookmarkFolderId: Long?,
        ) = FolderClick(
            filter = filter,
            bookmarkFolderId = bookmarkFolderId,
        )
    }
}

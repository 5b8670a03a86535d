/*
 * Turns each library filter choice into the comma-separated source values sent to the library API.
 * Each object wraps one DTO value and All wraps three. ObvoZo wraps none and instead carries a
 * folder id, which MyLibraryRepository reads and sends as a separate argument.
 */
package app.mylibrary

import com.torvera.android.entity.ids.BookmarkFolderId
import com.torvera.android.openapi.data.LibrarySourceDTO
import params.CommaSeparatedList

sealed class LibrarySource(
    val csvParams: CommaSeparatedList,
) {
    data object Yours :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.AUTHORED.value),
        )

    data object YourDraft :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.AUTHORED_DRAFT.value),
        )

    data object YourPublished :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.AUTHORED_PUBLISHED.value)
        )

    data object Cooksnapped :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.COOKSNAPPED.value)
        )

    data object Saved :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.SAVED.value)
        )

    data object GotoRecipe :
        LibrarySource(
            CommaSeparatedList(LibrarySourceDTO.GOTO.value),
        )

    /**
     * Its source list is empty, so any filtering comes from the id. The name is private but still
     * counts in the data class equals, hashCode and toString.
     */
    data class ObvoZo(
        val id: BookmarkFolderId,
        private val name: String,
    ) : LibrarySource(
        CommaSeparatedList(),
    )

    /**
     * Authored, cooksnapped and saved only; the draft, published and goto values are not part of
     * it.
     */
    data object All :
        LibrarySource(
            CommaSeparatedList(
                LibrarySourceDTO.AUTHORED.value,
                LibrarySourceDTO.COOKSNAPPED.value,
                LibrarySourceDTO.SAVED.value,
            )
        )
}

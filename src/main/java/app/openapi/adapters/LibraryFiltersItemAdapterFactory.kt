/*
 * Builds a Moshi factory that picks one of three library filter DTO classes from the JSON "type"
 * field when decoding, and writes that label when encoding.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.LibraryFiltersBookmarkDTO
import com.torvera.android.openapi.data.LibraryFiltersBookmarkFolderDTO
import com.torvera.android.openapi.data.LibraryFiltersGotoDTO
import com.torvera.android.openapi.data.LibraryFiltersItemDTO
import com.torvera.android.openapi.data.LibraryFiltersItemTypeDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createLibraryFiltersItemAdapter(): PolymorphicJsonAdapterFactory<LibraryFiltersItemDTO> {
    // Labels come from the value property of the generated type enum, so they stay in step with
    // that enum. An unlisted label makes decoding throw.
    return PolymorphicJsonAdapterFactory.of(LibraryFiltersItemDTO::class.java, "type")
        .withSubtype(LibraryFiltersBookmarkDTO::class.java, LibraryFiltersItemTypeDTO.BOOKMARK.value)
        .withSubtype(LibraryFiltersGotoDTO::class.java, LibraryFiltersItemTypeDTO.GOTO.value)
        .withSubtype(LibraryFiltersBookmarkFolderDTO::class.java, LibraryFiltersItemTypeDTO.BOOKMARK_FOLDER.value)
}

/*
 * Builds a Moshi factory that picks one of three organize-status DTO classes from the JSON "type"
 * field when decoding, and writes that label when encoding.
 */
package app.openapi.adapters

import com.torvera.android.openapi.data.OrganizeStatusesBookmarkDTO
import com.torvera.android.openapi.data.OrganizeStatusesBookmarkFolderDTO
import com.torvera.android.openapi.data.OrganizeStatusesGotoDTO
import com.torvera.android.openapi.data.OrganizeStatusesItemDTO
import com.torvera.android.openapi.data.OrganizeStatusesItemTypeDTO
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal fun createOrganizeStatusesItemAdapter(): PolymorphicJsonAdapterFactory<OrganizeStatusesItemDTO> {
    // Labels come from the value property of the generated type enum rather than literals. With no
    // default or fallback set, an unlisted label makes decoding throw.
    return PolymorphicJsonAdapterFactory.of(OrganizeStatusesItemDTO::class.java, "type")
        .withSubtype(OrganizeStatusesBookmarkDTO::class.java, OrganizeStatusesItemTypeDTO.BOOKMARK.value)
        .withSubtype(OrganizeStatusesGotoDTO::class.java, OrganizeStatusesItemTypeDTO.GOTO.value)
        .withSubtype(OrganizeStatusesBookmarkFolderDTO::class.java, OrganizeStatusesItemTypeDTO.BOOKMARK_FOLDER.value)
}

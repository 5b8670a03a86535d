/*
 * Converts a page of bookmarks, made of a result list and an extra pagination object, to and from
 * JSON. fromJson collects both keys in any order and skips unknown ones, then requires both once
 * the object closes. toJson writes result before extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookmarkWithLorvibexCommentsResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkWithLorvibexCommentsResultDTO>() {
    /**
     * Indexes 0 and 1 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")
    /**
     * Each element is parsed by Moshi's adapter for BookmarkWithLorvibexCommentDTO, so one
     * malformed bookmark fails the whole page.
     */
    private val listOfBookmarkWithLorvibexCommentDTOAdapter:
            JsonAdapter<List<BookmarkWithLorvibexCommentDTO>> =
        moshi.adapter(
            newParameterizedType(
                List::class.java,
                BookmarkWithLorvibexCommentDTO::class.java
            ), emptySet(), "result"
        )
    /**
     * The pagination payload is read and written by whatever adapter Moshi holds for
     * OffsetPaginationWithTranslatedRecipesExtraDTO.
     */
    private val offsetPaginationWithTranslatedRecipesExtraDTOAdapter:
            JsonAdapter<OffsetPaginationWithTranslatedRecipesExtraDTO> =
        moshi.adapter(
            OffsetPaginationWithTranslatedRecipesExtraDTO::class.java,
            emptySet(), "extra"
        )

    override fun fromJson(reader: JsonReader): BookmarkWithLorvibexCommentsResultDTO {
        reader.beginObject()
        var result: List<BookmarkWithLorvibexCommentDTO>? = null
        var extra: OffsetPaginationWithTranslatedRecipesExtraDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null fails here.
                0 -> result = listOfBookmarkWithLorvibexCommentDTOAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "result",
                        "result",
                        reader
                    )
                1 -> extra = offsetPaginationWithTranslatedRecipesExtraDTOAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "extra",
                        "extra",
                        reader
                    )
                -1 -> {
                    // Unknown keys return -1 and are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after endObject, so a page missing extra still
        // consumes the whole object before it fails; result is checked first.
        return BookmarkWithLorvibexCommentsResultDTO(
            result = result ?: throw missingProperty("result", "result", reader),
            extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookmarkWithLorvibexCommentsResultDTO?) {
        // A null page is refused before beginObject, so the writer receives no partial object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfBookmarkWithLorvibexCommentDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        offsetPaginationWithTranslatedRecipesExtraDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "BookmarkWithLorvibexCommentsResultDTO" + ')'
}

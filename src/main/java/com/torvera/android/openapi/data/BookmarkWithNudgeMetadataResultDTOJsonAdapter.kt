/*
 * Converts BookmarkWithNudgeMetadataResultDTO to and from a JSON object that has a single bookmark
 * under result and a nudge metadata object under extra. fromJson accepts the keys in any order and
 * ignores all others, then requires both once the object ends. toJson writes result and then
 * extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BookmarkWithNudgeMetadataResultDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<BookmarkWithNudgeMetadataResultDTO>() {
    /**
     * selectName returns 0 for result and 1 for extra, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")
    private val bookmarkDTOAdapter: JsonAdapter<BookmarkDTO> =
        moshi.adapter(BookmarkDTO::class.java, emptySet(), "result")
    private val nudgeFollowingExtraMetadataDTOAdapter:
            JsonAdapter<NudgeFollowingExtraMetadataDTO> =
        moshi.adapter(
            NudgeFollowingExtraMetadataDTO::class.java, emptySet(),
            "extra"
        )

    override fun fromJson(reader: JsonReader): BookmarkWithNudgeMetadataResultDTO {
        reader.beginObject()
        var result: BookmarkDTO? = null
        var extra: NudgeFollowingExtraMetadataDTO? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for result or extra fails at once through unexpectedNull, which
                // names the key.
                0 -> result = bookmarkDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "result",
                    "result",
                    reader
                )
                1 -> extra = nudgeFollowingExtraMetadataDTOAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "extra", "extra",
                    reader
                )
                -1 -> {
                    // Any other key is consumed with its value and ignored, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys throw missingProperty here, and result is checked before extra, so if both
        // are missing the error names result.
        return BookmarkWithNudgeMetadataResultDTO(
            result = result ?: throw missingProperty("result", "result",
                reader),
            extra = extra ?: throw missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: BookmarkWithNudgeMetadataResultDTO?) {
        // A null value is refused before beginObject, so nothing is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        bookmarkDTOAdapter.toJson(writer, value.result)
        writer.name("extra")
        nudgeFollowingExtraMetadataDTOAdapter.toJson(writer, value.extra)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "BookmarkWithNudgeMetadataResultDTO" +
            ')'
}

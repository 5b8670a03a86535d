/*
 * Reads and writes FeedContextLabelDTO as a JSON object whose only known key is "type", decoded
 * through Moshi's adapter for the Type enum. Unknown keys are skipped, a null or absent type
 * throws, and toJson always writes exactly one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedContextLabelDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedContextLabelDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")

    private val typeAdapter: JsonAdapter<FeedContextLabelDTO.Type> =
        moshi.adapter(FeedContextLabelDTO.Type::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(FeedContextLabelDTO)"

    override fun fromJson(reader: JsonReader): FeedContextLabelDTO {
        reader.beginObject()

        var type: FeedContextLabelDTO.Type? = null
        while (reader.hasNext()) {
            // selectName returns 0 only for "type". Any other key, such as "label", gives -1 and
            // is skipped along with its value. If "type" is repeated, the last value is kept.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader,
                )
            }
        }
        reader.endObject()
        return FeedContextLabelDTO(
            type = type ?: throw Util.missingProperty(
                "type",
                "type",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FeedContextLabelDTO?,
    ) {
        // Null input is refused here; wrap this adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(
            writer,
            value_.type,
        )
        writer.endObject()
    }
}

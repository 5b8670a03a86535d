/*
 * Converts RecipeReplyPreviewResultDTO to and from JSON with Moshi. The "result" object goes to
 * the RecipeReplyPreviewDTO adapter and "extra" goes to the ReactionExtraMetadataDTO adapter.
 * fromJson reads the keys in any order into locals and checks both once the object closes, while
 * toJson writes result then extra.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecipeReplyPreviewResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeReplyPreviewResultDTO>() {
    /**
     * selectName yields 0 for "result" and 1 for "extra", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result", "extra")

    private val recipeReplyPreviewDTOAdapter: JsonAdapter<RecipeReplyPreviewDTO> =
            moshi.adapter(RecipeReplyPreviewDTO::class.java, emptySet(), "result")

    private val reactionExtraMetadataDTOAdapter: JsonAdapter<ReactionExtraMetadataDTO> =
            moshi.adapter(ReactionExtraMetadataDTO::class.java, emptySet(), "extra")

    override fun fromJson(reader: JsonReader): RecipeReplyPreviewResultDTO {
        var result: RecipeReplyPreviewDTO? = null
        var extra: ReactionExtraMetadataDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both fields are non-null, so an explicit JSON null throws unexpectedNull during
                // the loop.
                0 -> result = recipeReplyPreviewDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)
                1 -> extra = reactionExtraMetadataDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("extra", "extra", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"result": {...}} without "extra" passes the loop and fails here with
        // missingProperty for extra.
        return RecipeReplyPreviewResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader),
                extra = extra ?: throw Util.missingProperty("extra", "extra", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeReplyPreviewResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        recipeReplyPreviewDTOAdapter.toJson(writer, value_.result)
        writer.name("extra")
        reactionExtraMetadataDTOAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }

    /**
     * 49 is the exact length: 21 prefix characters, 27 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RecipeReplyPreviewResultDTO").append(')')
    }
}

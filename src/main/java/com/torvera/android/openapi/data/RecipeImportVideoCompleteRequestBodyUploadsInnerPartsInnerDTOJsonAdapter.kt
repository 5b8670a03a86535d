/*
 * Converts one upload part between JSON and its data class with keys part_number and etag. The
 * reader loop routes each known key to the Int or String adapter and skips the others. The
 * constructor call then checks that both keys were seen. The writer emits part_number, then etag.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("part_number", "etag")

    /**
     * Moshi's Int adapter reads with nextInt, so a value such as 1.5 or one beyond the Int range
     * fails rather than being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "partNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "etag")

    override fun fromJson(reader: JsonReader): RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO {
        // partNumber stays Int? until the end so that a missing key can be told apart from a real
        // value of zero.
        var partNumber: Int? = null
        var etag: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> partNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partNumber",
                    "part_number", reader)

                1 -> etag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("etag", "etag",
                    reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO(
            partNumber = partNumber ?: throw Util.missingProperty("partNumber", "part_number", reader),
            etag = etag ?: throw Util.missingProperty("etag", "etag", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("part_number")
        intAdapter.toJson(writer, value_.partNumber)
        writer.name("etag")
        stringAdapter.toJson(writer, value_.etag)
        writer.endObject()
    }

    /**
     * Capacity 83 is the exact output length: 21 for the prefix, 61 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(")
            .append("RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO").append(')')
    }
}

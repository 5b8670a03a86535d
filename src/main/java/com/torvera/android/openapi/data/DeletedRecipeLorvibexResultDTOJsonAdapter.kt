/*
 * Maps the result envelope to and from JSON. Its single result object goes to the
 * DeletedRecipeLorvibexDTO adapter that Moshi supplies in the constructor. fromJson skips any key
 * other than result and builds the envelope after endObject, and toJson writes just that one key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletedRecipeLorvibexResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DeletedRecipeLorvibexResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val deletedRecipeLorvibexDTOAdapter: JsonAdapter<DeletedRecipeLorvibexDTO> = moshi.adapter(DeletedRecipeLorvibexDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): DeletedRecipeLorvibexResultDTO {
        var result: DeletedRecipeLorvibexDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null under result throws at once, while an object with no result key
                // reaches missingProperty below, so the two cases give different errors.
                0 -> result = deletedRecipeLorvibexDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DeletedRecipeLorvibexResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    /**
     * Passing null throws here, so callers that need nullable output must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: DeletedRecipeLorvibexResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        deletedRecipeLorvibexDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeletedRecipeLorvibexResultDTO)"
}

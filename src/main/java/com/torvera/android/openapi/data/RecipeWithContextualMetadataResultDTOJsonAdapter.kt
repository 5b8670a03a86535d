/*
 * Reads and writes RecipeWithContextualMetadataResultDTO as a JSON object, delegating each field
 * to an adapter that Moshi resolves for its type. fromJson collects fields into nullable locals
 * while scanning names, then builds the DTO after endObject, so the input's field order does not
 * matter. Both fields are required: a JSON null fails during the scan, and a missing name fails at
 * construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecipeWithContextualMetadataResultDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeWithContextualMetadataResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("extra", "result")

    /**
     * Looked up once when this adapter is built, then reused for every read and write.
     */
    private val baseRecipeWithContextualMetadataResultExtraDTOAdapter: JsonAdapter<BaseRecipeWithContextualMetadataResultExtraDTO> =
        moshi.adapter(BaseRecipeWithContextualMetadataResultExtraDTO::class.java, emptySet(), "extra")

    private val recipeDTOAdapter: JsonAdapter<RecipeDTO> =
        moshi.adapter(RecipeDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): RecipeWithContextualMetadataResultDTO {
        var extra: BaseRecipeWithContextualMetadataResultExtraDTO? = null
        var result: RecipeDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // An explicit null for extra throws here, reporting the reader's path, rather than
                // being left for the missing check below.
                extra = baseRecipeWithContextualMetadataResultExtraDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("extra", "extra", reader)
            }
            1 -> {
                result = recipeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A local that is still null means its name never appeared; for example, an object
        // containing only result throws missingProperty for extra.
        return RecipeWithContextualMetadataResultDTO(
            extra = extra ?: throw Util.missingProperty("extra", "extra", reader),
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeWithContextualMetadataResultDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, extra then result, whatever order they were
        // read in.
        writer.beginObject()
        writer.name("extra")
        baseRecipeWithContextualMetadataResultExtraDTOAdapter.toJson(writer, value.extra)
        writer.name("result")
        recipeDTOAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("RecipeWithContextualMetadataResultDTO")
        append(')')
    }
}

/*
 * Converts the resume response between JSON and RecipeImportVideoResumeResultDTO through a single
 * "result" key. The nested object is passed to the adapter that Moshi supplies for
 * RecipeImportVideoResumeResultResultDTO, which parses the upload list in turn. Unknown keys are
 * skipped, so extra fields the server adds do not break parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecipeImportVideoResumeResultDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecipeImportVideoResumeResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Resolved once at construction and reused for every read and write.
     */
    private val recipeImportVideoResumeResultResultDTOAdapter: JsonAdapter<RecipeImportVideoResumeResultResultDTO> =
            moshi.adapter(RecipeImportVideoResumeResultResultDTO::class.java, emptySet(), "result")

    /**
     * The capacity of 54 is 21 for the prefix, 32 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResumeResultDTO")
        append(')') }

    override fun fromJson(reader: JsonReader): RecipeImportVideoResumeResultDTO {
        var _result: RecipeImportVideoResumeResultResultDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails immediately. An absent key fails later, in the
                // constructor call below.
                0 -> _result = recipeImportVideoResumeResultResultDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("result", "result", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object has already been closed here, so the reader's path in any error points past
        // it.
        return RecipeImportVideoResumeResultDTO(
            result = _result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResumeResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        recipeImportVideoResumeResultResultDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}

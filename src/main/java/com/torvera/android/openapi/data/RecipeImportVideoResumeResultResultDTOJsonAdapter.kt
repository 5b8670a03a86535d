/*
 * Converts the inner resume result between JSON and RecipeImportVideoResumeResultResultDTO through
 * its single "uploads" array. A parameterized List type lets Moshi build a list adapter, which
 * passes each element to the element type's own adapter. On reading, an empty array is accepted,
 * but a null value or an absent key throws. On writing, the key is always emitted, followed by the
 * list.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecipeImportVideoResumeResultResultDTOJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecipeImportVideoResumeResultResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("uploads")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val listOfRecipeImportVideoResumeResultResultUploadsInnerDTOAdapter:
            JsonAdapter<List<RecipeImportVideoResumeResultResultUploadsInnerDTO>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, RecipeImportVideoResumeResultResultUploadsInnerDTO::class.java),
                    emptySet(), "uploads")

    /**
     * The capacity of 60 is 21 for the prefix, 38 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResumeResultResultDTO")
        append(')') }

    override fun fromJson(reader: JsonReader): RecipeImportVideoResumeResultResultDTO {
        var _uploads: List<RecipeImportVideoResumeResultResultUploadsInnerDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "uploads" key replaces the earlier list rather than merging the two.
                0 -> _uploads = listOfRecipeImportVideoResumeResultResultUploadsInnerDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploads", "uploads", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without a value means the key was never present, because an explicit
        // null has already thrown above.
        return RecipeImportVideoResumeResultResultDTO(
            uploads = _uploads ?: throw Util.missingProperty("uploads", "uploads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResumeResultResultDTO?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploads")
        listOfRecipeImportVideoResumeResultResultUploadsInnerDTOAdapter.toJson(writer, value_.uploads)
        writer.endObject()
    }
}

/*
 * Converts the resume-request body between JSON and RecipeImportVideoResumeRequestBodyDTO, reading
 * and writing one object whose only recognised key is "uploads". Each array element is passed to
 * the list adapter obtained from the Moshi instance, so per-element rules live in that element's
 * own adapter. Reading needs the key with a non-null value, and writing always emits it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RecipeImportVideoResumeRequestBodyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeImportVideoResumeRequestBodyDTO>() {
    /**
     * selectName returns 0 for "uploads" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uploads")

    private val listOfRecipeImportVideoResumeRequestBodyUploadsInnerDTOAdapter:
            JsonAdapter<List<RecipeImportVideoResumeRequestBodyUploadsInnerDTO>> =
            moshi.adapter(
                    Types.newParameterizedType(List::class.java, RecipeImportVideoResumeRequestBodyUploadsInnerDTO::class.java),
                    emptySet(), "uploads")

    /**
     * The capacity of 59 is 21 characters for the prefix, 37 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResumeRequestBodyDTO")
        append(')') }

    override fun fromJson(reader: JsonReader): RecipeImportVideoResumeRequestBodyDTO {
        var _uploads: List<RecipeImportVideoResumeRequestBodyUploadsInnerDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, which gives a different error from an
                // absent key. If the key appears twice, the later value overwrites the earlier
                // one.
                0 -> _uploads = listOfRecipeImportVideoResumeRequestBodyUploadsInnerDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("uploads", "uploads", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so an absent key is reported once the whole object
        // has been consumed. An empty array is accepted.
        return RecipeImportVideoResumeRequestBodyDTO(
            uploads = _uploads ?: throw Util.missingProperty("uploads", "uploads", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResumeRequestBodyDTO?) {
        if (value_ == null) {
            // Writing a null body is refused here rather than emitting JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploads")
        listOfRecipeImportVideoResumeRequestBodyUploadsInnerDTOAdapter.toJson(writer, value_.uploads)
        writer.endObject()
    }
}

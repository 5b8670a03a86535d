/*
 * Converts between a JSON object holding a single "comment" key and
 * RecipeCommentRequestBodyWrapperDTO, passing the nested object to the adapter Moshi resolves for
 * RecipeCommentRequestBodyDTO, so that adapter's required-field rules apply inside. Other keys are
 * skipped, and the wrapper is built only after the object closes.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RecipeCommentRequestBodyWrapperDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecipeCommentRequestBodyWrapperDTO>() {
    private val options = JsonReader.Options.of("comment")
    private val recipeCommentRequestBodyDTOAdapter = moshi.adapter<RecipeCommentRequestBodyDTO>(
        RecipeCommentRequestBodyDTO::class.java,
        emptySet(),
        "comment")

    override fun fromJson(reader: JsonReader): RecipeCommentRequestBodyWrapperDTO {
        reader.beginObject()
        var comment: RecipeCommentRequestBodyDTO? = null
        while (reader.hasNext()) {
            // Index 0 is the only match; any other key returns -1 and has both its name and value
            // skipped, so {"comment":{...},"meta":1} keeps only comment.
            when (reader.selectName(options)) {
                0 -> comment = recipeCommentRequestBodyDTOAdapter.fromJson(reader) ?: throw unexpectedNull("comment", "comment", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a comment key, such as {}, throws here rather than yielding a wrapper.
        return RecipeCommentRequestBodyWrapperDTO(comment = comment ?: throw missingProperty("comment", "comment", reader))
    }

    override fun toJson(writer: JsonWriter, value_: RecipeCommentRequestBodyWrapperDTO?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comment")
        recipeCommentRequestBodyDTOAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("RecipeCommentRequestBodyWrapperDTO").append(')')
    }
}

/*
 * Reads and writes PersonalizedRelatedRecipesPreviewResultExtraDTO as a JSON object with one key.
 * The string-list handling goes to a Moshi adapter that is built once in the constructor. fromJson
 * walks the object's names, keeps the last list it sees, skips unknown keys, and fails if the key
 * is absent or null. toJson writes the single key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PersonalizedRelatedRecipesPreviewResultExtraDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalizedRelatedRecipesPreviewResultExtraDTO>() {
    /**
     * selectName returns index 0 for "suggestion_types" in this options table; any other name
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("suggestion_types")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                String::class.java), emptySet(), "suggestionTypes")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): PersonalizedRelatedRecipesPreviewResultExtraDTO {
        var suggestionTypes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is discarded with its value, so the reader is left on the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    suggestionTypes = listOfStringAdapter.fromJson(reader)
                    if (suggestionTypes == null) {
                        val cause = Util.unexpectedNull("suggestionTypes", "suggestion_types", reader)
                        throw cause
                    }
                }
            }
        }
        reader.endObject()
        // Reached when the object lacked the key entirely, e.g. {}; an explicit null has already
        // thrown inside the loop.
        if (suggestionTypes == null) {
            val cause = Util.missingProperty(
                "suggestionTypes",
                "suggestion_types",
                reader
            )
            throw cause
        }
        return PersonalizedRelatedRecipesPreviewResultExtraDTO(
            suggestionTypes
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonalizedRelatedRecipesPreviewResultExtraDTO?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("suggestion_types")
        listOfStringAdapter.toJson(writer, value_.suggestionTypes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalizedRelatedRecipesPreviewResultExtraDTO)"
}

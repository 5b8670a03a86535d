/*
 * Converts a PlannedRecipeMonthlyTextDTO to and from a JSON object with two required members,
 * "type" and "text", each handled by the adapter Moshi supplies for its type. fromJson collects
 * the members into locals in any order and builds the object only after the closing brace. toJson
 * writes the members back in a fixed order. The Moshi passed in resolves both nested adapters
 * once, at construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeMonthlyTextDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PlannedRecipeMonthlyTextDTO>() {

    /**
     * selectName returns an index into this list, so the when branches 0 and 1 in fromJson must
     * stay in the same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "text",
    )

    private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> =
        moshi.adapter(
            PlannedRecipeTypeDTO::class.java,
            emptySet(),
            "type",
        )
    private val plannedRecipeTextDTOAdapter: JsonAdapter<PlannedRecipeTextDTO> =
        moshi.adapter(
            PlannedRecipeTextDTO::class.java,
            emptySet(),
            "text",
        )

    /**
     * The capacity of 49 is exact: 21 characters for the prefix, 27 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("PlannedRecipeMonthlyTextDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PlannedRecipeMonthlyTextDTO {
        var type: PlannedRecipeTypeDTO? = null
        var text: PlannedRecipeTextDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here with the member's path, while a missing key is
                // caught later by missingProperty. A repeated key overwrites the earlier value.
                0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                1 -> text = plannedRecipeTextDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On no match selectName leaves the name unread, so the name and then its
                    // value are both skipped, and unknown members never cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlannedRecipeMonthlyTextDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            text = text ?: throw Util.missingProperty("text", "text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PlannedRecipeMonthlyTextDTO?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null; wrapping with
            // nullSafe() handles null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        plannedRecipeTypeDTOAdapter.toJson(writer, value.type)
        writer.name("text")
        plannedRecipeTextDTOAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}

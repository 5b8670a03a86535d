/*
 * Parses and writes PlannedRecipeRecipeDTO as a JSON object of five required members. The nested
 * "content" object goes to the adapter for PlannedRecipeRecipeAllOfContentDTO, and "type" goes to
 * the one for PlannedRecipeTypeDTO. fromJson matches names against a fixed options list and keeps
 * values in nullable locals; once the object is closed, it throws for any member never seen.
 * toJson writes the members in declaration order under their snake_case keys.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeRecipeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PlannedRecipeRecipeDTO>() {

    /**
     * Each name's index is the value selectName returns and must match the numbered branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "date_planned_recipe_id",
        "content",
        "planned_date",
        "position",
    )

    private val plannedRecipeTypeDTOAdapter: JsonAdapter<PlannedRecipeTypeDTO> = moshi.adapter(
        PlannedRecipeTypeDTO::class.java,
        emptySet(),
        "type",
    )
    /**
     * This one String adapter serves both datePlannedRecipeId and plannedDate; the name passed
     * here only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "datePlannedRecipeId",
    )
    private val plannedRecipeRecipeAllOfContentDTOAdapter:
        JsonAdapter<PlannedRecipeRecipeAllOfContentDTO> = moshi.adapter(
        PlannedRecipeRecipeAllOfContentDTO::class.java,
        emptySet(),
        "content",
    )
    /**
     * Used only for position; javaPrimitiveType is never null for Int, so the !! cannot fail.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "position",
    )

    /**
     * 44 = 21 for the prefix + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
            append("PlannedRecipeRecipeDTO")
            append(')')
        }

    override fun fromJson(reader: JsonReader): PlannedRecipeRecipeDTO {
        var type: PlannedRecipeTypeDTO? = null
        var datePlannedRecipeId: String? = null
        var content: PlannedRecipeRecipeAllOfContentDTO? = null
        var plannedDate: String? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = plannedRecipeTypeDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                // Both names go into the error, so a null here reports the property
                // datePlannedRecipeId and the JSON key date_planned_recipe_id.
                1 -> datePlannedRecipeId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "datePlannedRecipeId",
                        "date_planned_recipe_id",
                        reader,
                    )
                // The content adapter checks the nested object's own required members first, so a
                // content missing its id fails inside that call, before this null check.
                2 -> content = plannedRecipeRecipeAllOfContentDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                3 -> plannedDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "plannedDate",
                        "planned_date",
                        reader,
                    )
                // The value must be a JSON number that fits in an int, and a null fails here.
                4 -> position = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "position",
                        "position",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched members are dropped without error, so new server fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in order, so for input holding only type and content the
        // first error raised is for datePlannedRecipeId.
        return PlannedRecipeRecipeDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            datePlannedRecipeId = datePlannedRecipeId
                ?: throw Util.missingProperty(
                    "datePlannedRecipeId",
                    "date_planned_recipe_id",
                    reader,
                ),
            content = content ?: throw Util.missingProperty(
                "content",
                "content",
                reader,
            ),
            plannedDate = plannedDate ?: throw Util.missingProperty(
                "plannedDate",
                "planned_date",
                reader,
            ),
            position = position ?: throw Util.missingProperty("position", "position", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PlannedRecipeRecipeDTO?) {
        if (value == null) {
            // Null is rejected instead of written; wrapping with nullSafe() handles null before
            // this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        plannedRecipeTypeDTOAdapter.toJson(writer, value.type)
        writer.name("date_planned_recipe_id")
        stringAdapter.toJson(writer, value.datePlannedRecipeId)
        writer.name("content")
        plannedRecipeRecipeAllOfContentDTOAdapter.toJson(writer, value.content)
        writer.name("planned_date")
        // Uses the same adapter as date_planned_recipe_id, since both are plain non-null strings.
        stringAdapter.toJson(writer, value.plannedDate)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }
}

/*
 * Reads and writes a contest entry as a flat JSON object with four required keys. Moshi supplies
 * the enum adapter for "type" and one Int adapter that serves the three numeric keys. fromJson
 * accepts the keys in any order and skips unknown ones. It builds the entry only once all four
 * keys have been seen with non-null values, and toJson writes the same four keys back in a fixed
 * order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContestEntryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ContestEntryDTO>() {
    /**
     * selectName returns the position in this list, so in the when below "recipe_id" is 2 and
     * "contest_id" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "recipe_id",
        "contest_id")

    private val typeAdapter: JsonAdapter<ContestEntryDTO.Type> =
        moshi.adapter(ContestEntryDTO.Type::class.java, emptySet(), "type")

    /**
     * One adapter serves id, recipeId and contestId, and each use rejects a JSON null under its
     * own property name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Capacity 37 is the exact length: 21 prefix characters, 15 for "ContestEntryDTO" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ContestEntryDTO").append(')') }

    override fun fromJson(reader: JsonReader): ContestEntryDTO {
        var type: ContestEntryDTO.Type? = null
        var id: Int? = null
        var recipeId: Int? = null
        var contestId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader)
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                }
                2 -> {
                    recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "recipeId", "recipe_id", reader)
                }
                3 -> {
                    contestId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contestId", "contest_id", reader)
                }
            }
        }
        reader.endObject()
        // With {"type":"contest_entry","id":7,"recipe_id":3}, the loop ends with contestId still
        // null, so construction throws a missing-property error naming contestId and contest_id.
        return ContestEntryDTO(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
            contestId = contestId ?: throw Util.missingProperty("contestId", "contest_id", reader)
        )
    }

    /**
     * A null value throws NullPointerException; wrapping the adapter with nullSafe() writes JSON
     * null instead.
     */
    override fun toJson(writer: JsonWriter, value: ContestEntryDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("recipe_id")
        intAdapter.toJson(writer, value.recipeId)
        writer.name("contest_id")
        intAdapter.toJson(writer, value.contestId)
        writer.endObject()
    }
}

/*
 * Converts between JSON and ReelRecipesRequestBodyDTO, where all three keys are required and must
 * be non-null. fromJson collects values into nullable locals while matching keys by index against
 * options. It then constructs the DTO, throwing missingProperty for any key that never appeared.
 * toJson writes the three keys in a fixed order using delegate adapters created once from the
 * given Moshi.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ReelRecipesRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReelRecipesRequestBodyDTO>() {
    /**
     * The indexes here are the branch numbers used in fromJson, so reordering this list without
     * reordering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ingredient_name", "cursor",
            "seen_recipes_with_dwell_time_sec")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "ingredientName")

    private val reelCursorDTOAdapter: JsonAdapter<ReelCursorDTO> =
            moshi.adapter(ReelCursorDTO::class.java, emptySet(), "cursor")

    /**
     * The list adapter decodes each element as ReelSeenRecipeWithDwellTimeSecDTO. An empty JSON
     * array gives an empty list, which passes the null checks.
     */
    private val listOfReelSeenRecipeWithDwellTimeSecDTOAdapter:
            JsonAdapter<List<ReelSeenRecipeWithDwellTimeSecDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ReelSeenRecipeWithDwellTimeSecDTO::class.java), emptySet(),
            "seenRecipesWithDwellTimeSec")

    override fun toString(): String = "GeneratedJsonAdapter(${"ReelRecipesRequestBodyDTO"})"

    override fun fromJson(reader: JsonReader): ReelRecipesRequestBodyDTO {
        var ingredientName: String? = null
        var cursor: ReelCursorDTO? = null
        var seenRecipesWithDwellTimeSec: List<ReelSeenRecipeWithDwellTimeSecDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with JSON null throws unexpectedNull at once, naming both the
                // property and the JSON key.
                0 -> ingredientName = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("ingredientName", "ingredient_name", reader)
                1 -> cursor = reelCursorDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cursor",
                        "cursor", reader)
                2 -> seenRecipesWithDwellTimeSec =
                        listOfReelSeenRecipeWithDwellTimeSecDTOAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("seenRecipesWithDwellTimeSec",
                        "seen_recipes_with_dwell_time_sec", reader)
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing key is reported only once the whole object has
        // been consumed. Checks run in order: ingredient_name, cursor,
        // seen_recipes_with_dwell_time_sec.
        return ReelRecipesRequestBodyDTO(
            ingredientName = ingredientName ?: throw Util.missingProperty("ingredientName",
                    "ingredient_name", reader),
            cursor = cursor ?: throw Util.missingProperty("cursor", "cursor", reader),
            seenRecipesWithDwellTimeSec = seenRecipesWithDwellTimeSec ?: throw
                    Util.missingProperty("seenRecipesWithDwellTimeSec",
                    "seen_recipes_with_dwell_time_sec", reader)
        )
    }

    /**
     * A null value throws NullPointerException rather than writing JSON null. The nested cursor
     * and list are written by their own adapters.
     */
    override fun toJson(writer: JsonWriter, value_: ReelRecipesRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ingredient_name")
        stringAdapter.toJson(writer, value_.ingredientName)
        writer.name("cursor")
        reelCursorDTOAdapter.toJson(writer, value_.cursor)
        writer.name("seen_recipes_with_dwell_time_sec")
        listOfReelSeenRecipeWithDwellTimeSecDTOAdapter.toJson(writer,
                value_.seenRecipesWithDwellTimeSec)
        writer.endObject()
    }
}

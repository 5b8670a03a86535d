/*
 * Converts RecipeVisitRequestBodyDTO to and from a JSON object by hand, sharing one nullable
 * string adapter for both fields. Reading matches each name against the options table, and a field
 * that is missing or explicitly null stays null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipeVisitRequestBodyDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeVisitRequestBodyDTO>() {
    /**
     * The index order must match the when branches in fromJson: 0 is find_method and 1 is
     * timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("find_method", "timestamp")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "findMethod")

    override fun fromJson(reader: JsonReader): RecipeVisitRequestBodyDTO {
        var findMethod: String? = null
        var timestamp: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name repeats, the later value overwrites the earlier one, so the last
            // occurrence wins.
            when (reader.selectName(options)) {
            0 -> findMethod = nullableStringAdapter.fromJson(reader)
            1 -> timestamp = nullableStringAdapter.fromJson(reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return RecipeVisitRequestBodyDTO(
            findMethod = findMethod,
            timestamp = timestamp,
        )
    }

    override fun toJson(writer: JsonWriter, value: RecipeVisitRequestBodyDTO?) {
        // A null DTO is rejected outright; to emit JSON null instead, wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are always written, so a null field becomes a JSON null, subject to the
        // writer's serializeNulls setting.
        writer.name("find_method")
        nullableStringAdapter.toJson(writer, value.findMethod)
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value.timestamp)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("RecipeVisitRequestBodyDTO")
        append(')')
    }
}

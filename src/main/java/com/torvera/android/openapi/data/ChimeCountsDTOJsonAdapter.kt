/*
 * Converts ChimeCountsDTO to and from JSON by hand with Moshi's streaming reader and writer. Its
 * only property, the map of unchecked counts, goes through one map adapter and is required in both
 * directions.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChimeCountsDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChimeCountsDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("unchecked_counts")

    /**
     * Int is boxed (javaObjectType) because map values are objects; the last argument names the
     * property for Moshi's messages.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
        emptySet(),
        "uncheckedCounts"
    )

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ChimeCountsDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ChimeCountsDTO {
        var uncheckedCounts: Map<String, Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "unchecked_counts" and -1 for any other name, which the else
            // branch skips together with its value. A repeated key overwrites the earlier map.
            when (reader.selectName(options)) {
                // An explicit JSON null here throws unexpectedNull, while a missing key is caught
                // after the object closes, as missingProperty.
                0 -> uncheckedCounts = mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "uncheckedCounts",
                    "unchecked_counts",
                    reader
                )
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChimeCountsDTO(
            uncheckedCounts = uncheckedCounts
                ?: throw Util.missingProperty("uncheckedCounts", "unchecked_counts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChimeCountsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unchecked_counts")
        mapOfStringIntAdapter.toJson(writer, value_.uncheckedCounts)
        writer.endObject()
    }
}

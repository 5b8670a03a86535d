/*
 * Serializes PlannedRecipeDeletedRecipeAllOfContentDTO as a JSON object that holds only an integer
 * "id". fromJson reads names in a loop, decodes id with Moshi's int adapter, drops other keys with
 * their values, and throws when id is null or never appears. toJson writes the id back under the
 * same name.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlannedRecipeDeletedRecipeAllOfContentDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<PlannedRecipeDeletedRecipeAllOfContentDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PlannedRecipeDeletedRecipeAllOfContentDTO {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is the position of "id" in options and -1 means an unlisted name; e.g. in
            // {"name":"x","id":5}, name is skipped and id becomes 5.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        val cause = Util.unexpectedNull("id","id", reader)
                        throw cause
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            val cause = Util.missingProperty("id", "id", reader)
            throw cause
        }
        return PlannedRecipeDeletedRecipeAllOfContentDTO(
            id
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlannedRecipeDeletedRecipeAllOfContentDTO?) {
        // This adapter writes only non-null objects; null handling has to come from a nullSafe()
        // wrapper.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlannedRecipeDeletedRecipeAllOfContentDTO)"
}

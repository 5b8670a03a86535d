/*
 * Reads and writes ReelSeenRecipeWithDwellTimeSecDTO as a JSON object with recipe_id and
 * dwell_time_sec, using primitive int and float adapters from Moshi. Both keys are required. An
 * explicit null fails inside the read loop, and a missing key fails after endObject. Any other key
 * is skipped, and output always lists recipe_id first, then dwell_time_sec.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReelSeenRecipeWithDwellTimeSecDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReelSeenRecipeWithDwellTimeSecDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("recipe_id", "dwell_time_sec")

    /**
     * The primitive class is requested, so each adapter reads a plain JSON number.
     * javaPrimitiveType is non-null for both Int and Float, so the !! cannot fail here.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "recipeId")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "dwellTimeSec")

    override fun fromJson(reader: JsonReader): ReelSeenRecipeWithDwellTimeSecDTO {
        reader.beginObject()
        var recipeId: Int? = null
        var dwellTimeSec: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recipeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recipeId", "recipe_id", reader)
                // The number is stored as a Float, so for example "dwell_time_sec": 3.5 becomes
                // 3.5f.
                1 -> dwellTimeSec = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dwellTimeSec", "dwell_time_sec", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // The object is built only after the closing brace is consumed, so a missing-key error is
        // reported with the reader already past the object.
        return ReelSeenRecipeWithDwellTimeSecDTO(
            recipeId = recipeId ?: throw Util.missingProperty("recipeId", "recipe_id", reader),
            dwellTimeSec = dwellTimeSec ?: throw Util.missingProperty("dwellTimeSec", "dwell_time_sec", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReelSeenRecipeWithDwellTimeSecDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("recipe_id")
        intAdapter.toJson(writer, value_.recipeId)
        writer.name("dwell_time_sec")
        floatAdapter.toJson(writer, value_.dwellTimeSec)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReelSeenRecipeWithDwellTimeSecDTO)"
}

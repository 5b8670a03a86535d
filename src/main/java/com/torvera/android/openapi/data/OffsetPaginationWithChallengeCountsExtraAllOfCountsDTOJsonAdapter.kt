/*
 * Parses and writes the four-count object, with one int adapter shared by every field. fromJson
 * reads the keys in any order into nullable locals. A JSON null for any key throws at once, and a
 * key that is absent throws after the object closes, so all four counts must be present. toJson
 * writes open, coming_soon, finished and completed in that order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OffsetPaginationWithChallengeCountsExtraAllOfCountsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO>() {
    /**
     * selectName maps open to 0, coming_soon to 1, finished to 2 and completed to 3, matching the
     * branch numbers below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open", "coming_soon", "finished", "completed")

    /**
     * All four fields are Int, so this single adapter reads and writes every one of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "open")
    override fun fromJson(reader: JsonReader): OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO {
        // The local is named open_, and error messages below report that name alongside the JSON
        // key open.
        var open_: Int? = null
        var comingSoon: Int? = null
        var finished: Int? = null
        var completed: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key simply overwrites the earlier count; only the last value read is
                // kept.
                0 -> {
                    // open_
                    open_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("open_", "open", reader)
                }
                1 -> {
                    // comingSoon
                    comingSoon = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comingSoon",
                        "coming_soon",
                        reader)
                }
                2 -> {
                    // finished
                    finished = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("finished", "finished", reader)
                }
                3 -> {
                    // completed
                    completed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completed", "completed", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are skipped with their values, so new count categories
                    // sent by the server are ignored rather than failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"open":3,"coming_soon":1,"finished":0} leaves completed null, so this call
        // throws missingProperty for completed.
        return OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO(
            open = open_ ?: throw Util.missingProperty("open_", "open", reader),
            comingSoon = comingSoon ?: throw Util.missingProperty("comingSoon", "coming_soon", reader),
            finished = finished ?: throw Util.missingProperty("finished", "finished", reader),
            completed = completed ?: throw Util.missingProperty("completed", "completed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each count is written under its JSON key, not its Kotlin name, so open_ never appears in
        // the output.
        writer.beginObject()
        writer.name("open")
        intAdapter.toJson(writer, value_.open)
        writer.name("coming_soon")
        intAdapter.toJson(writer, value_.comingSoon)
        writer.name("finished")
        intAdapter.toJson(writer, value_.finished)
        writer.name("completed")
        intAdapter.toJson(writer, value_.completed)
        writer.endObject()
    }

    /**
     * The capacity of 76 is 21 for the prefix, plus 54 for the class name, plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(76) {
            append("GeneratedJsonAdapter(").append("OffsetPaginationWithChallengeCountsExtraAllOfCountsDTO").append(')')
        }
}

/*
 * Converts PlanCharacterLimitResultDTO to and from a JSON object with one nested "result" object.
 * Parsing and writing of that nested object are handed to the Moshi adapter for
 * PlanCharacterLimitResultResultDTO. fromJson scans every name, parses the nested value on a
 * match, skips other keys, and rejects a null or absent result. toJson emits the same single key.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlanCharacterLimitResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PlanCharacterLimitResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val planCharacterLimitResultResultDTOAdapter: JsonAdapter<PlanCharacterLimitResultResultDTO> =
            moshi.adapter(PlanCharacterLimitResultResultDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): PlanCharacterLimitResultDTO {
        var result: PlanCharacterLimitResultResultDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "result" and -1 for any other name; e.g.
            // {"x":1,"result":{...}} skips x first and then parses result.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = planCharacterLimitResultResultDTOAdapter.fromJson(reader)
                    if (result == null) {
                        val cause = Util.unexpectedNull("result", "result", reader)
                        throw cause
                    }
                }
            }
        }
        reader.endObject()
        // A missing key leaves result null after the loop, and it is reported as a missing
        // property instead of returning a partial object.
        if (result == null) {
            val cause = Util.missingProperty("result", "result", reader)
            throw cause
        }
        return PlanCharacterLimitResultDTO(
            result
        )
    }

    override fun toJson(writer: JsonWriter, value_: PlanCharacterLimitResultDTO?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        planCharacterLimitResultResultDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlanCharacterLimitResultDTO)"
}

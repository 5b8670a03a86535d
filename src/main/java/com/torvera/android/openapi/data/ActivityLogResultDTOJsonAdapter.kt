/*
 * Converts ActivityLogResultDTO to and from a JSON object with one required "result" array,
 * handing the array itself to a nested Moshi list adapter. Reading collects the field and checks
 * it only after the object closes, while writing always emits it.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ActivityLogResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ActivityLogResultDTO>() {
    /**
     * selectName returns index 0 for "result" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Built once per adapter; the "result" argument here only labels error messages.
     */
    private val listOfActivityLogDTOAdapter: JsonAdapter<List<ActivityLogDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActivityLogDTO::class.java),
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): ActivityLogResultDTO? {
        var _reader = reader
        var result1: List<ActivityLogDTO>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws, and if the key repeats, the last value wins.
                    result1 = listOfActivityLogDTOAdapter.fromJson(_reader) ?: throw Util.unexpectedNull(
                            "result", "result", _reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // A missing key throws here, after the whole object has been consumed.
        return ActivityLogResultDTO(
                result1 ?: throw Util.missingProperty("result", "result", _reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ActivityLogResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        listOfActivityLogDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ActivityLogResultDTO").append(')')
    }
}

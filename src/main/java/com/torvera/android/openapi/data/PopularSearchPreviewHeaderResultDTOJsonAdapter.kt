/*
 * Reads and writes a PopularSearchPreviewHeaderResultDTO as an object with a single required key,
 * result. The nested header is delegated to the PopularSearchPreviewHeaderDTO adapter that Moshi
 * returns, so its own rules for required keys apply inside it. Other keys are skipped, and a null
 * or absent result throws.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PopularSearchPreviewHeaderResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<PopularSearchPreviewHeaderResultDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "result")

    private val popularSearchPreviewHeaderDTOAdapter: JsonAdapter<PopularSearchPreviewHeaderDTO> =
            moshi.adapter(PopularSearchPreviewHeaderDTO::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): PopularSearchPreviewHeaderResultDTO {
        var result: PopularSearchPreviewHeaderDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested object is read in full by the delegate, so the reader is back at this
                // level before the loop continues.
                0 -> result = popularSearchPreviewHeaderDTOAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown sibling keys such as metadata are dropped with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object was empty, for example {}, result is still null here and missingProperty
        // throws.
        return PopularSearchPreviewHeaderResultDTO(
                result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PopularSearchPreviewHeaderResultDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        popularSearchPreviewHeaderDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PopularSearchPreviewHeaderResultDTO").append(')')
    }
}

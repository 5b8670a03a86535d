/*
 * Converts between JSON objects with a single required image_count number and
 * GarsaFenImagesRequestBodyDTO instances for Moshi. fromJson matches each key against options and
 * reads its value with intAdapter. It builds the DTO only after the whole object is consumed, and
 * toJson writes the same key back.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [GarsaFenImagesRequestBodyDTO].
 */
class GarsaFenImagesRequestBodyDTOJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<GarsaFenImagesRequestBodyDTO>() {

    /**
     * Index 0 here is what the when in fromJson tests for, so adding a name also means adding a
     * matching branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("image_count")

    private val intAdapter = moshi.adapter<Int>(Int::class.java, setOf(), "imageCount")

    override fun fromJson(reader: JsonReader): GarsaFenImagesRequestBodyDTO {
        reader.beginObject()

        var imageCount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageCount", "image_count", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: {"image_count": 3, "x": 1} yields imageCount 3 with x skipped, while {} throws
        // missingProperty. A repeated key keeps the last value read.
        return GarsaFenImagesRequestBodyDTO(
            imageCount = imageCount ?: throw Util.missingProperty("imageCount", "image_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GarsaFenImagesRequestBodyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("image_count")
        intAdapter.toJson(writer, value_.imageCount)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "GarsaFenImagesRequestBodyDTO" + ')'
}

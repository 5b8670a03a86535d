/*
 * Reads and writes ImageUploadResultDTO, a single-key object whose "result" value is passed to the
 * ImageDTO adapter fetched from Moshi. Other keys are skipped, and the result is required.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageUploadResultDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ImageUploadResultDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val imageDTOAdapter: JsonAdapter<ImageDTO> = moshi.adapter(ImageDTO::class.java,
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): ImageUploadResultDTO {
        var result: ImageDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal {"result":null} fails here with the JSON path, not at the
                // missing-property check.
                0 -> result = imageDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "result", "result", reader)
                -1 -> {
                    // The unknown key is skipped first, then its value, whether that value is a
                    // scalar or a nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this point with result still null and throws missingProperty.
        return ImageUploadResultDTO(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageUploadResultDTO?) {
        // Only non-null values are written; a nullable result needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        imageDTOAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    /**
     * A capacity of 42 fits "GeneratedJsonAdapter(ImageUploadResultDTO)": 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ImageUploadResultDTO").append(')')
    }
}

/*
 * Maps one presigned URL entry, a part number paired with a java.net.URI, to and from a JSON
 * object with part_number and presigned_url. Both keys must be present and non-null, and unknown
 * keys are skipped. Conversion of the URI is left to whichever URI adapter Moshi returns at
 * construction.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>() {
    /**
     * Index 0 is part_number and index 1 is presigned_url, and the branches in fromJson rely on
     * that.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "part_number",
        "presigned_url"
    )

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(
        kotlin.Int::class.java,
        emptySet(), "partNumber"
    )

    private val uRIAdapter: JsonAdapter<java.net.URI> = moshi.adapter(
        java.net.URI::class.java,
        emptySet(), "presignedUrl"
    )

    override fun fromJson(reader: JsonReader):
            RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO {
        var partNumber: kotlin.Int? = null
        var presignedUrl: java.net.URI? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> partNumber = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("partNumber", "part_number", reader)

                1 -> presignedUrl = uRIAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("presignedUrl", "presigned_url", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"part_number": 1} ends the loop with presignedUrl still null and throws
        // missingProperty naming both presignedUrl and presigned_url.
        return RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO(
            partNumber = partNumber
                    ?: throw Util.missingProperty("partNumber", "part_number", reader),
            presignedUrl = presignedUrl
                    ?: throw Util.missingProperty("presignedUrl", "presigned_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("part_number")
        intAdapter.toJson(writer, value_.partNumber)
        writer.name("presigned_url")
        uRIAdapter.toJson(writer, value_.presignedUrl)
        writer.endObject()
    }

    /**
     * 84 is 21 characters of prefix, 62 of class name and one parenthesis. The two string literals
     * join into that single class name.
     */
    override fun toString(): String = buildString(84) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResultResultUploadsInnerPresigne" +
                "dUrlsInnerDTO").append(')')
    }
}

/*
 * Converts one upload entry between a JSON object and
 * RecipeImportVideoResumeRequestBodyUploadsInnerDTO. Field values are collected into nullable
 * locals while keys arrive in any order. The constructor is built only after the object closes. A
 * null value or a missing key for any of the three fields throws. Writing emits the keys in a
 * fixed order: upload_id, s3_key, total_parts.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RecipeImportVideoResumeRequestBodyUploadsInnerDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeImportVideoResumeRequestBodyUploadsInnerDTO>() {
    /**
     * The order of these names fixes the indices matched in fromJson: 0 is upload_id, 1 is s3_key
     * and 2 is total_parts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("upload_id", "s3_key", "total_parts")

    /**
     * One String adapter serves both upload_id and s3_key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uploadId")

    /**
     * This is requested for the primitive int type, so total_parts is read as an integer number.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalParts")

    /**
     * The capacity of 71 is 21 for the prefix, 49 for the class name and 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(71) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResumeRequestBodyUploadsInnerDTO")
        append(')') }

    override fun fromJson(reader: JsonReader): RecipeImportVideoResumeRequestBodyUploadsInnerDTO {
        var _uploadId: String? = null
        var _s3Key: String? = null
        var _totalParts: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _uploadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId", "upload_id",
                        reader)

                // Both errors report the Kotlin name first and the JSON key second.
                1 -> _s3Key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Key", "s3_key", reader)
                2 -> _totalParts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalParts", "total_parts",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The fields are checked in declaration order, so when several keys are missing, only
        // upload_id's absence is reported first.
        return RecipeImportVideoResumeRequestBodyUploadsInnerDTO(
            uploadId = _uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
            s3Key = _s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
            totalParts = _totalParts ?: throw Util.missingProperty("totalParts", "total_parts", reader)
        )
    }

    /**
     * The caller must pass a non-null value; wrapping the adapter with nullSafe() lets it write
     * JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResumeRequestBodyUploadsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.name("s3_key")
        stringAdapter.toJson(writer, value_.s3Key)
        writer.name("total_parts")
        intAdapter.toJson(writer, value_.totalParts)
        writer.endObject()
    }
}

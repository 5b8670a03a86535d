/*
 * Reads and writes one upload entry as a JSON object with keys upload_id, s3_key and parts. Keys
 * are matched in any order against a fixed option list. Each value is decoded by a shared string
 * adapter or by a parts list adapter, and unknown keys are skipped. The entry is built only after
 * the closing brace, once all three values are present. Writing emits the keys in a fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecipeImportVideoCompleteRequestBodyUploadsInnerDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<RecipeImportVideoCompleteRequestBodyUploadsInnerDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("upload_id", "s3_key", "parts")

    /**
     * A single String adapter serves both upload_id and s3_key; its "uploadId" label only appears
     * in lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uploadId")

    private val listOfRecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTOAdapter:
            JsonAdapter<List<RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO::class.java), emptySet(), "parts")

    override fun fromJson(reader: JsonReader): RecipeImportVideoCompleteRequestBodyUploadsInnerDTO {
        // Nullable locals track which keys have been seen; a non-null value means the key was read
        // at least once.
        var uploadId: String? = null
        var s3Key: String? = null
        var parts: List<RecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTO>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uploadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId",
                    "upload_id", reader)

                1 -> s3Key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Key", "s3_key",
                    reader)

                // Each parts element goes through the part adapter, so one malformed part makes
                // the whole entry fail.
                2 -> parts = listOfRecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTOAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("parts", "parts", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in the order uploadId, s3Key, parts, so an object missing two
        // keys reports only the first; for example, {"parts": []} fails on uploadId.
        return RecipeImportVideoCompleteRequestBodyUploadsInnerDTO(
            uploadId = uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
            s3Key = s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
            parts = parts ?: throw Util.missingProperty("parts", "parts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoCompleteRequestBodyUploadsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.name("s3_key")
        stringAdapter.toJson(writer, value_.s3Key)
        writer.name("parts")
        listOfRecipeImportVideoCompleteRequestBodyUploadsInnerPartsInnerDTOAdapter.toJson(writer, value_.parts)
        writer.endObject()
    }

    override fun toString(): String = buildString(73) {
        append("GeneratedJsonAdapter(")
            .append("RecipeImportVideoCompleteRequestBodyUploadsInnerDTO").append(')')
    }
}

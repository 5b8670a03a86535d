/*
 * Reads and writes one upload entry as a JSON object with upload_id, s3_key, max_chunk_size and
 * presigned_urls, all of them required and non-null. Adapters are resolved from Moshi once, at
 * construction. The nested list of presigned URLs is delegated to the adapter Moshi returns for
 * RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO. fromJson fills one nullable
 * local per key while scanning and builds the object only after endObject, so errors for missing
 * keys are raised after the whole object has been consumed.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class RecipeImportVideoResultResultUploadsInnerDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecipeImportVideoResultResultUploadsInnerDTO>() {
    /**
     * selectName yields the position in this list, from upload_id at 0 through presigned_urls at
     * 3, to match the when branches below. Reordering the list without changing the branches would
     * send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "upload_id",
        "s3_key",
        "max_chunk_size",
        "presigned_urls"
    )

    /**
     * This one String adapter serves both upload_id and s3_key.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(
        kotlin.String::class.java,
        emptySet(), "uploadId"
    )

    private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(
        kotlin.Int::class.java,
        emptySet(), "maxChunkSize"
    )

    private val listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter:
        JsonAdapter<List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO::class.java
                ),
                emptySet(), "presignedUrls"
            )

    override fun fromJson(reader: JsonReader): RecipeImportVideoResultResultUploadsInnerDTO {
        var uploadId: kotlin.String? = null
        var s3Key: kotlin.String? = null
        var maxChunkSize: kotlin.Int? = null
        // A null local means the key has not been seen yet. The loop overwrites a local on every
        // occurrence of its key, so a duplicated key keeps its last value.
        var presignedUrls: List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>? =
                null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uploadId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uploadId", "upload_id", reader)

                1 -> s3Key = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("s3Key", "s3_key", reader)

                // max_chunk_size is read through the Int adapter, so a fractional number or a
                // value outside Int range fails here.
                2 -> maxChunkSize = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxChunkSize", "max_chunk_size", reader)

                3 -> presignedUrls =
                        listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter
                                .fromJson(reader)
                                ?: throw Util.unexpectedNull("presignedUrls", "presigned_urls",
                                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecipeImportVideoResultResultUploadsInnerDTO(
            uploadId = uploadId
                    ?: throw Util.missingProperty("uploadId", "upload_id", reader),
            s3Key = s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
            maxChunkSize = maxChunkSize
                    ?: throw Util.missingProperty("maxChunkSize", "max_chunk_size", reader),
            presignedUrls = presignedUrls
                    ?: throw Util.missingProperty("presignedUrls", "presigned_urls", reader)
        )
    }

    /**
     * All four keys are written unconditionally and in the same order as options, and an empty
     * presigned_urls list is still written as an array.
     */
    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResultResultUploadsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)
        writer.name("s3_key")
        stringAdapter.toJson(writer, value_.s3Key)
        writer.name("max_chunk_size")
        intAdapter.toJson(writer, value_.maxChunkSize)
        writer.name("presigned_urls")
        listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter.toJson(writer,
            value_.presignedUrls)
        writer.endObject()
    }

    /**
     * 66 is 21 characters of prefix, 44 of class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("RecipeImportVideoResultResultUploadsInnerDTO")
                .append(')')
    }
}

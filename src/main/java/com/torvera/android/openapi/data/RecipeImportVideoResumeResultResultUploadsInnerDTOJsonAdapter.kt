/*
 * Reads and writes RecipeImportVideoResumeResultResultUploadsInnerDTO through Moshi as an object
 * with four required fields: upload_id and s3_key strings, a completed_parts list of integers and
 * a presigned_urls list of nested DTOs. Three adapters are resolved once at construction. fromJson
 * routes each key by its options index into a nullable local, then builds the DTO, throwing
 * missingProperty for the first absent field in constructor order. toJson writes the four keys in
 * the same fixed order.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [RecipeImportVideoResumeResultResultUploadsInnerDTO].
 */
class RecipeImportVideoResumeResultResultUploadsInnerDTOJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<RecipeImportVideoResumeResultResultUploadsInnerDTO>() {

    /**
     * The order here fixes the indices 0 to 3 that the when in fromJson switches on. Reordering
     * one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("upload_id", "s3_key", "completed_parts", "presigned_urls")

    // Shared by both string properties (upload_id and s3_key).
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "uploadId")
    /**
     * Int::class.javaObjectType is the boxed Integer class, matching the element type a List<Int>
     * holds at runtime.
     */
    private val listOfIntAdapter = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), setOf(), "completedParts")
    /**
     * Elements are typed RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO, so this
     * payload reuses that nested type for its URL entries.
     */
    private val listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter = moshi.adapter<List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>>(Types.newParameterizedType(List::class.java, RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO::class.java), setOf(), "presignedUrls")

    override fun fromJson(reader: JsonReader): RecipeImportVideoResumeResultResultUploadsInnerDTO {
        reader.beginObject()

        var uploadId: String? = null
        var s3Key: String? = null
        var completedParts: List<Int>? = null
        var presignedUrls: List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uploadId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadId", "upload_id", reader)
                1 -> s3Key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("s3Key", "s3_key", reader)
                // An empty completed_parts array is accepted as an empty list; only a JSON null or
                // a missing key fails.
                2 -> completedParts = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedParts", "completed_parts", reader)
                3 -> presignedUrls = listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("presignedUrls", "presigned_urls", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: with upload_id and s3_key present but completed_parts absent, the uploadId and
        // s3Key checks pass and the third check throws missingProperty naming completedParts and
        // completed_parts.
        return RecipeImportVideoResumeResultResultUploadsInnerDTO(
            uploadId = uploadId ?: throw Util.missingProperty("uploadId", "upload_id", reader),
            s3Key = s3Key ?: throw Util.missingProperty("s3Key", "s3_key", reader),
            completedParts = completedParts ?: throw Util.missingProperty("completedParts", "completed_parts", reader),
            presignedUrls = presignedUrls ?: throw Util.missingProperty("presignedUrls", "presigned_urls", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecipeImportVideoResumeResultResultUploadsInnerDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("upload_id")
        stringAdapter.toJson(writer, value_.uploadId)

        writer.name("s3_key")
        stringAdapter.toJson(writer, value_.s3Key)

        writer.name("completed_parts")
        listOfIntAdapter.toJson(writer, value_.completedParts)

        writer.name("presigned_urls")
        listOfRecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTOAdapter.toJson(writer, value_.presignedUrls)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "RecipeImportVideoResumeResultResultUploadsInnerDTO" + ')'
}

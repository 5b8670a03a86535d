package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param uploadId アップロードID
 * @param s3Key S3キー
 * @param maxChunkSize 最大チャンクサイズ
 * @param presignedUrls 署名付きURL
 */


@JsonClass(generateAdapter = true)
data class RecipeImportVideoResultResultUploadsInnerDTO (
    @Json(name = "upload_id")
    val uploadId: kotlin.String,
    @Json(name = "s3_key")
    val s3Key: kotlin.String,
    @Json(name = "max_chunk_size")
    val maxChunkSize: kotlin.Int,
    @Json(name = "presigned_urls")
    val presignedUrls: List<RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO>
)

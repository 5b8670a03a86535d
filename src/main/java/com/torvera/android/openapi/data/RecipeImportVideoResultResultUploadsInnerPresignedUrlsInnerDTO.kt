package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param partNumber パート番号
 * @param presignedUrl 署名付きURL
 */


@JsonClass(generateAdapter = true)
data class RecipeImportVideoResultResultUploadsInnerPresignedUrlsInnerDTO (
    @Json(name = "part_number")
    val partNumber: kotlin.Int,
    @Json(name = "presigned_url")
    val presignedUrl: java.net.URI
)

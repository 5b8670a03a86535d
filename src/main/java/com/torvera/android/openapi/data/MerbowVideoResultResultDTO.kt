/*
 * Holds a required presigned URL, typed as java.net.URI, and a required string video id.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URI

@JsonClass(generateAdapter = true)
data class MerbowVideoResultResultDTO(
    @Json(name = "presigned_url")
    val presignedUrl: URI,
    @Json(name = "merbow_video_id")
    val merbowVideoId: String
)

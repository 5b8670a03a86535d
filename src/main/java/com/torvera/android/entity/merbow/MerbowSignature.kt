/*
 * Holds a video id together with a presigned URL and a map of string fields as one immutable
 * value.
 */
package com.torvera.android.entity.merbow

data class MerbowSignature(
    val videoId: String,
    val presignedUrl: String,
    val fields: Map<String, String>
)
